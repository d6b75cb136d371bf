/*
 * Fetches one page of invoice history over HTTP and hands the result to InvoiceHistoryActivity.
 * onCreate takes the attached view and reads the stored agent's token, so getHistoryList relies on
 * it having run first. onDestroy clears the activity, and the callbacks return early when it is
 * null, so responses that arrive late touch no view.
 */
package com.renvilia.logistics.agent.module.history.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.history.contract.IInvoiceHistoryContract;
import com.renvilia.logistics.agent.module.history.model.InvoiceHistoryBean;
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class InvoiceHistoryPresenter extends BasePresenter implements IInvoiceHistoryContract.IPresenter {
    private InvoiceHistoryActivity activity;
    /**
     * Stays null when no agent is stored, in which case the header is sent as the text "Bearer
     * null".
     */
    private String token;

    @Override
    public void onCreate() {
        // The cast ties this presenter to InvoiceHistoryActivity; any other view type throws
        // ClassCastException here.
        activity = (InvoiceHistoryActivity) mView;
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");

        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void getHistoryList(int platform, int page, int rows) {
        // All query values are sent as strings. The result is delivered back to the activity
        // while it is attached, either as the row list or as an error message.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/history")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("invoice_platform_type", platform + "")
                .addParams("page", page + "")
                .addParams("rows", rows + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (activity == null) {
                            return;
                        }
                        // The exception message is turned into user-facing text by ErrorCode
                        // before being shown.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (activity == null) {
                            return;
                        }
                        // The body is parsed as InvoiceHistoryBean; err_code 0 delivers the rows,
                        // and any other code shows the server's err_msg.
                        InvoiceHistoryBean historyBean = new Gson().fromJson(response, InvoiceHistoryBean.class);
                        switch (historyBean.getErr_code()) {
                            case 0:
                                activity.showHistorySuccessful(historyBean.getRows());
                                break;
                            default:
                                activity.showError(historyBean.getErr_msg());
                                break;
                        }
                    }
                });
    }

}
