/*
 * Loads the product list for a category and turns the outcome into calls on the view. The
 * loadState argument picks between two ways of showing progress. On a first load, the view's
 * network state is set to 1 before the request, 2 on success and 3 on failure. On a refresh, the
 * view's refresh is ended instead and failures are shown as a message.
 */
package com.renvilia.logistics.agent.module.products.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.products.contract.IProductListContract;
import com.renvilia.logistics.agent.module.products.entity.CategoryProductResult;
import com.renvilia.logistics.agent.module.products.model.ProductListModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ProductListPresenter extends BasePresenter<IProductListContract.IView> implements IProductListContract.IPresenter {
    /**
     * Created in onCreate, so onCreate must run before getCategoryProducts or this call has no
     * model to use.
     */
    private IProductListContract.IModel model;

    @Override
    public void onCreate() {
        model = new ProductListModel();
    }

    @Override
    public void getCategoryProducts(final int categoryId, final int loadState) {
        //loadState = 0：第一次加载；其他：刷新
        if (loadState == 0)
            mView.setNetworkStateView(1);
        // The unexecuted request from the model goes through addRequest and is then executed with
        // a callback that sees the response body as a string.
        addRequest(model.getCategoryProducts(categoryId)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures follow the same split as server failures: a first load shows
                // state 3, while a refresh is ended and the error is reported.
                if (loadState == 0)
                    mView.setNetworkStateView(3);
                else {
                    mView.refreshComplete();
                    // The text shown comes from ErrorCode, which maps the exception's message to a
                    // user message.
                    mView.loadError(ErrorCode.getErrorMessage(e.getMessage()));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                CategoryProductResult result = new Gson().fromJson(response, CategoryProductResult.class);
                // Only err_code 0 counts as success; any other code, even with rows present, is
                // handled as a failure.
                if (result.getErr_code() == 0) {//加载成功
                    if (loadState == 0)
                        mView.setNetworkStateView(2);
                    else
                        mView.refreshComplete();
                    // The rows are delivered only after the state view or the refresh has been
                    // updated, in both load modes.
                    mView.loadSuccess(result.getRows());
                } else {//加载失败
                    if (loadState == 0)
                        mView.setNetworkStateView(3);
                    else {
                        mView.refreshComplete();
                        // On a refresh, a server-side failure shows this fixed message rather than
                        // any text from the server.
                        mView.loadError("加载数据失败，请重试！");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
