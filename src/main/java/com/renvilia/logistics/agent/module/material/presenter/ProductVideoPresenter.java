/*
 * Loads product videos page by page and hands the courses to the view. onCreate reads the stored
 * agent's token and creates the model, so it must run before any load. Each load works out the
 * target page from the load state, executes the model's request through addRequest, and parses the
 * body into a CourseBean. The committed page field advances only on a successful response, so a
 * failed load-more retries the same page.
 */
package com.renvilia.logistics.agent.module.material.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.material.contract.ProductVideoContract;
import com.renvilia.logistics.agent.module.material.model.ProductVideoModel;
import com.renvilia.logistics.agent.module.training.pojo.CourseBean;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class ProductVideoPresenter extends BasePresenter<ProductVideoContract.IView> implements ProductVideoContract.IPresenter {
    private ProductVideoContract.IModel iModel;
    private String token;
    /**
     * page holds the last page loaded successfully; loadPage is scratch space for working out the
     * next request.
     */
    private int loadPage=1,page=1;
    /**
     * Page size sent as the rows parameter.
     */
    public static final int ROWS=10;
    @Override
    public void onCreate() {
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent!=null)
            token=agent.getToken();
        iModel=new ProductVideoModel();
    }

    @Override
    public void getProductVideoList(int productId, final int loadState) {
        loadPage=page;
        // States 0 and 1 restart at page 1, and state 2 moves one past the last successful page:
        // with page at 2, the request is for page 3. Other states repeat the current page.
        switch (loadState){
            case 0:
                loadPage=1;
                break;
            case 1:
                loadPage=1;
                break;
            case 2:
                loadPage++;
                break;
        }
        // Held as a final local so the callback commits the page this request asked for.
        final int requestPage=loadPage;
        addRequest(iModel.getProductVideoList(token, productId, ROWS, requestPage)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()),loadState);
            }

            @Override
            public void onResponse(String body, int id) {
                CourseBean bean=new Gson().fromJson(body,CourseBean.class);
                if (bean.getErr_code()==0){
                    page=requestPage;
                    mView.loadVideosSuccess(bean.getRows(),loadState);
                }else{
                    // A nonzero error code shows a fixed message; transport failures in onError
                    // use ErrorCode's mapping instead.
                    mView.showError("数据请求失败，请重试",loadState);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
