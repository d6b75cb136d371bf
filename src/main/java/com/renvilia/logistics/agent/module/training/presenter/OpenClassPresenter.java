/*
 * Loads paged course videos of one category for the open class screen and reports them to the view
 * along with the load state that started the request. onCreate creates the model and reads the
 * saved agent's token, and must run before getVideoData, which uses the model. The page field
 * holds the last page that loaded successfully; a request computes its page from it, and only a
 * successful reply stores the new value, so a failed load-more is retried on the same page.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.training.contract.IOpenClassContract;
import com.renvilia.logistics.agent.module.training.model.OpenClassModel;
import com.renvilia.logistics.agent.module.training.pojo.CourseBean;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class OpenClassPresenter extends BasePresenter<IOpenClassContract.IView> implements IOpenClassContract.IPresenter {
    public static final int ROWS = 5;
    private IOpenClassContract.IModel model;
    private int page = 1;
    private String token;
    private int loadPage;

    @Override
    public void onCreate() {
        model = new OpenClassModel();
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void getVideoData(final int category_id, final int loadState) {
        loadPage = page;
        // Load states 0 and 1 restart at page 1, while 2 requests the next page, e.g. after page 2
        // it asks for 3; other values repeat the saved page.
        switch (loadState) {
            case 0:
                loadPage = 1;
                break;
            case 1:
                loadPage = 1;
                break;
            case 2:
                loadPage += 1;
                break;
        }
        final int requestPage = loadPage;
        // The category id is passed through unchanged, together with the page and a page size of
        // 5.
        addRequest(model.requestVideoData(requestPage, ROWS, category_id))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()), loadState);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CourseBean bean = new Gson().fromJson(response, CourseBean.class);
                        if (bean.getErr_code() == 0) {
                            // The page is committed only on success, so paging never skips a page
                            // that failed.
                            page = requestPage;
                            mView.loadVideosSuccess(bean.getRows(), loadState);
                        } else {
                            // A nonzero err_code is shown with a fixed message and the same load
                            // state, like a network error in onError.
                            mView.showError("数据请求失败，请重试", loadState);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
