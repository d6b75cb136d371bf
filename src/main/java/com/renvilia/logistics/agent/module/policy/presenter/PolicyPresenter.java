/*
 * Fetches the order list for an invoice setting and reports the outcome to the PolicyActivity it
 * serves. onCreate must run before getPolicyList, since it binds the view and reads the bearer
 * token from the stored Agent; onDestroy drops the view so that responses arriving later are
 * ignored. Results flow from the HTTP callback, through Gson parsing, to either
 * showPolicySuccessful or showError.
 */
package com.renvilia.logistics.agent.module.policy.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.policy.contract.IPolicyContract;
import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;
import com.renvilia.logistics.agent.module.policy.view.PolicyActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class PolicyPresenter extends BasePresenter implements IPolicyContract.IPresenter {

    /**
     * Stays null when no Agent is stored under the key agent.
     */
    private String token;
    private PolicyActivity activity;

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void onCreate() {
        activity = (PolicyActivity)mView;
        Agent agent = (Agent) SpUtil.readObject(activity,"agent");
        if (agent!=null){
            token=agent.getToken();
        }
    }

    @Override
    public void getPolicyList(int invoiceSettingId, int platformType, String policyholderName) {

        // String.valueOf turns a null name into the text null, so the policyholder parameter is
        // always sent.
        OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/order/list")
                .addHeader("Authorization","Bearer " + token)
                .addParams("invoice_setting_id", String.valueOf(invoiceSettingId))
                .addParams("invoice_platform_type", String.valueOf(platformType))
                .addParams("policyholder", String.valueOf(policyholderName))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // Skips reporting once onDestroy has cleared the view, so a request that
                        // outlives the screen touches nothing.
                        if (activity == null) {
                            return;
                        }
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        if (activity == null) {
                            return;
                        }
                        PolicyEntity policyEntity = new Gson().fromJson(response,PolicyEntity.class);
                        // An err_code of 0 means success; any other code sends the server's
                        // err_msg to the view instead.
                        if (policyEntity.getErr_code()==0){
                            activity.showPolicySuccessful(policyEntity);
                        }else {
                            activity.showError(policyEntity.getErr_msg());
                        }
                    }
                });
    }
}
