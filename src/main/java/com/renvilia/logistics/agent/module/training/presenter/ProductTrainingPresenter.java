/*
 * Fetches the child categories of a given parent for the product training screen and hands them to
 * the view. onCreate reads the saved agent's token, which getCategoryList sends in a bearer
 * Authorization header, so onCreate must run first. Unlike the other training presenters, this one
 * builds the request directly rather than through a model. Both a network error and a nonzero
 * err_code put the view into network state 3.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.training.contract.IProductTrainingContract;
import com.renvilia.logistics.agent.module.training.pojo.CategoryListResponse;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class ProductTrainingPresenter extends BasePresenter<IProductTrainingContract.IView> implements IProductTrainingContract.IPresenter {
    private String token;

    @Override
    public void onCreate() {
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void getCategoryList(int parentId) {
        // GET to the category list endpoint; the parent id is added as the parent_id parameter in
        // its decimal string form.
        addRequest(OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/category/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("parent_id", String.valueOf(parentId))
                .build()).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // State 3 is shared by both failure paths, and no message is shown.
                mView.setNetworkStateView(3);
            }

            @Override
            public void onResponse(String response, int id) {
                CategoryListResponse listBean = new Gson().fromJson(response, CategoryListResponse.class);
                // Only a zero err_code counts as success, and the rows are passed on as received,
                // without filtering.
                if (listBean.getErr_code() == 0) {
                    mView.loadCategoriesSuccess(listBean.getRows());
                } else {
                    mView.setNetworkStateView(3);
                }
            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
