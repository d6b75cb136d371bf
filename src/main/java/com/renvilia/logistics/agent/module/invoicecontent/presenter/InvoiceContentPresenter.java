/*
 * Fetches the entries belonging to one invoice over HTTP and hands the result to the
 * invoice-content activity. onCreate must run before getPolicyList, since it takes the activity
 * from mView and reads the bearer token from the stored agent. onDestroy clears the activity, and
 * both callbacks check it so a reply arriving after the screen is gone is dropped. Replies are
 * parsed with Gson into PolicyEntity, and err_code picks the success or error path.
 */
package com.renvilia.logistics.agent.module.invoicecontent.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.invoicecontent.contract.IInvoiceContentContract;
import com.renvilia.logistics.agent.module.invoicecontent.view.InvoiceContentActivity;
import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

/**
 * <br> ClassName:   InvoiceContentPresenter
 */

public class InvoiceContentPresenter extends BasePresenter implements IInvoiceContentContract.IPresenter {

    /**
     * Null before onCreate and after onDestroy; the callbacks test it before touching the view.
     */
    private InvoiceContentActivity activity;
    /**
     * Stays null when no agent object is stored under the "agent" key.
     */
    private String token;

    @Override
    public void onCreate() {
        // The cast requires the attached view to be an InvoiceContentActivity; any other view type
        // throws ClassCastException.
        activity = (InvoiceContentActivity) mView;
        Agent mAgent = (Agent) SpUtil.readObject(activity, "agent");
        if (mAgent != null) {
            token = mAgent.getToken();
        }
    }

    @Override
    public void getPolicyList(int id) {
        //发票详情
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/history/orderinfo")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        PolicyEntity entity = new Gson().fromJson(response, PolicyEntity.class);
                        // Zero means success; any other code sends err_msg through the same
                        // showError path as a transport failure.
                        if (entity.getErr_code() == 0) {
                            activity.showPolicySuccessful(entity);
                            return;
                        }
                        activity.showError(entity.getErr_msg());
                    }
                });
    }

    @Override
    public void onDestroy() {
        activity = null;
    }
}
