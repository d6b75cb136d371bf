/*
 * Fetches the policyholder list over HTTP and hands the parsed result to the activity. onCreate
 * takes the activity from the base view and the bearer token from the stored agent, so
 * getPolicyHolder relies on it having run first. Responses arrive in callbacks that parse the JSON
 * with Gson and choose showPolicyHolder or showError by the error code. onDestroy clears the
 * activity so that late callbacks do nothing.
 */
package com.renvilia.logistics.agent.module.policyholder.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.policyholder.contract.IPolicyHolderContract;
import com.renvilia.logistics.agent.module.policyholder.model.PolicyHolderEntity;
import com.renvilia.logistics.agent.module.policyholder.view.PolicyHolderActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class PolicyHolderPresenter extends BasePresenter implements IPolicyHolderContract.IPresenter {
    private String token;
    private PolicyHolderActivity activity;

    @Override
    public void onCreate() {
        // mView must be a PolicyHolderActivity, or this cast throws ClassCastException.
        activity = (PolicyHolderActivity) mView;
        Agent agent = (Agent) SpUtil.readObject(activity,"agent");
        if(agent != null){
            token = agent.getToken();
        }
    }

    @Override
    public void getPolicyHolder(int invoiceSettingId, String policyholder) {
        // Sends invoice_setting_id and policyholder as query parameters; an empty policyholder is
        // what the activity passes for its first full listing.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/policyholder/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("invoice_setting_id", String.valueOf(invoiceSettingId))
                .addParams("policyholder", policyholder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // activity is null after onDestroy, so a response that arrives after the
                        // screen has closed is dropped.
                        if (activity == null) {
                            return;
                        }
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (activity == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        PolicyHolderEntity entity = gson.fromJson(response, PolicyHolderEntity.class);
                        // An err_code of 0 marks success; any other code shows the server's
                        // err_msg instead.
                        if (entity.getErr_code() == 0) {
                            activity.showPolicyHolder(entity);
                        } else {
                            activity.showError(entity.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

}
