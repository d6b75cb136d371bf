/*
 * Loads the list of product categories for the view as soon as the presenter is created. onCreate
 * reads the saved agent to get the auth token, creates the model and calls loadType right away.
 * loadType sets the view's network state to 1, then to 2 and delivers the categories when err_code
 * is 0, or to 3 on any error.
 */
package com.renvilia.logistics.agent.module.products.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.products.contract.IProductsContract;
import com.renvilia.logistics.agent.module.products.entity.CategoryBean;
import com.renvilia.logistics.agent.module.products.model.ProductsModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class ProductsPresenter extends BasePresenter<IProductsContract.IView> implements IProductsContract.IPresenter {
    private IProductsContract.IModel model;
    /**
     * Stays null when no agent object is saved, and in that case the request is still sent.
     */
    private String token;
    @Override
    public void onCreate() {
        // Reads through mView, so the view must be attached before onCreate runs.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null)
            token = agent.getToken();

        model = new ProductsModel();
        // Loading begins inside onCreate, so the view has to be ready to take state changes and
        // results at that point.
        loadType();

    }

    @Override
    public void loadType() {
        mView.setNetworkStateView(1);
        // The category type is always the PRODUCTS_TYPE constant; the caller cannot choose it.
        addRequest(model.loadType(token,AppConstant.PRODUCTS_TYPE)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.setNetworkStateView(3);
            }

            @Override
            public void onResponse(String response, int id) {
                CategoryBean bean = new Gson().fromJson(response, CategoryBean.class);
                if (bean.getErr_code() == 0) {//加载成功
                    mView.setNetworkStateView(2);
                    mView.loadCategorySuccess(bean.getRows());

                } else {//加载失败
                    // A server-side failure only switches the state view; no error message is
                    // shown, unlike the list presenter's refresh path.
                    mView.setNetworkStateView(3);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
