/*
 * Loads the details of one invoice by id over HTTP and forwards the data section of the reply to
 * the invoice-detail activity. onCreate has to run first: it takes the activity from mView and
 * reads the bearer token from the stored agent. onDestroy clears the activity so both callbacks
 * drop replies arriving after the screen closes. The reply is parsed with Gson into
 * InvoiceDetailBean, whose err_code chooses between showDetailSuccessful and showError.
 */
package com.renvilia.logistics.agent.module.invoicedetail.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.incomedetail.model.InvoiceDetailBean;
import com.renvilia.logistics.agent.module.invoicedetail.contract.IInvoiceDetailContract;
import com.renvilia.logistics.agent.module.invoicedetail.view.InvoiceDetailActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

/**
 * <br> ClassName:   InvoiceDetailPresenter
 */

public class InvoiceDetailPresenter extends BasePresenter implements IInvoiceDetailContract.IPresenter {

    /**
     * Set only between onCreate and onDestroy; each callback checks it for null first.
     */
    private InvoiceDetailActivity activity;
    private String token;

    @Override
    public void onCreate() {
        activity = (InvoiceDetailActivity) mView;
        // The agent is read through SpUtil under the "agent" key with the activity as context, so
        // the cast above must have succeeded.
        Agent mAgent = (Agent) SpUtil.readObject(activity, "agent");
        if (mAgent != null) {
            token = mAgent.getToken();
        }
    }

    @Override
    public void getDetail(int id) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl+"/v1/cmn/invoice/common/history/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (activity == null) {
                            return;
                        }
                        // Transport failures are turned into a user message by ErrorCode from the
                        // exception text.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (activity == null) {
                            return;
                        }
                        InvoiceDetailBean entity = new Gson().fromJson(response, InvoiceDetailBean.class);
                        // Only the data section reaches the view on success; a nonzero code passes
                        // err_msg instead.
                        if (entity.getErr_code() == 0){
                            activity.showDetailSuccessful(entity.getData());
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
