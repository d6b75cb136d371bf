/*
 * Loads one order's details for the confirmation screen and hands them to the view. onCreate must
 * run first, because it binds the attached view as a HynbConfirmActivity and reads the stored
 * agent's token, which getInfo sends as a Bearer header. getInfo shows loading, issues a GET with
 * the order id, parses the reply with Gson, then calls either showInfoSuccessful or showError.
 */
package com.renvilia.logistics.agent.module.hynb.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.hynb.contract.IHynbConfirmContract;
import com.renvilia.logistics.agent.module.hynb.model.HynbResultModel;
import com.renvilia.logistics.agent.module.hynb.view.HynbConfirmActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class HynbConfirmPresenter extends BasePresenter implements IHynbConfirmContract.IPresenter {

    private HynbConfirmActivity activity;
    private String token;

    @Override
    public void onCreate() {
        // The cast throws ClassCastException if the attached view is any other class.
        this.activity = (HynbConfirmActivity)mView;

        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        // With no stored agent, token stays null.
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void getInfo(int order_id) {

        activity.showLoading();
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/hynb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(order_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures arrive here instead of onResponse, so err_code is
                        // never read on this path.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HynbResultModel resultModel = new Gson().fromJson(response, HynbResultModel.class);
                        // err_code 0 marks success; any other value, for example 1, sends err_msg
                        // to showError instead.
                        if (resultModel.getErr_code() == 0) {
                            activity.showInfoSuccessful(resultModel);
                        } else {
                            activity.showError(resultModel.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
