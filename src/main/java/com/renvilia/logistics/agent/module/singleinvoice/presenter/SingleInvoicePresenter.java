/*
 * Drives the product list screen. It reads the saved agent's token when created, and on request it
 * fetches one page of invoice settings. It parses the reply with Gson and passes either the rows
 * or the error message to the activity. Once onDestroy clears the activity, responses are ignored.
 */
package com.renvilia.logistics.agent.module.singleinvoice.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.singleinvoice.contract.ISingleInvoiceContract;
import com.renvilia.logistics.agent.module.singleinvoice.model.ProductEntity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class SingleInvoicePresenter extends BasePresenter implements ISingleInvoiceContract.IPresenter {
    /**
     * Cleared in onDestroy; both callbacks return early when it is null.
     */
    private SingleInvoiceActivity activity;
    /**
     * Stays null when no agent is saved under "agent", which makes the header "Bearer null".
     */
    private String token;

    @Override
    public void onCreate() {
        this.activity = (SingleInvoiceActivity) mView;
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
    public void getProduct(int page, int rows) {
        // page and rows are sent as strings in the query, for example page=1&rows=20 for
        // getProduct(1, 20).
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/setting/list").
                addHeader("Authorization", "Bearer " + token).
                addParams("page", String.valueOf(page)).
                addParams("rows", String.valueOf(rows)).
                build().execute(new StringCallback() {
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
                ProductEntity productEntity = new Gson().fromJson(response, ProductEntity.class);
                // err_code 0 means success; any other value sends the server's err_msg to the
                // view.
                if (productEntity.getErr_code() == 0) {
                    activity.showProductSuccessful(productEntity.getRows());
                } else {
                    activity.showError(productEntity.getErr_msg());
                }
            }
        });
    }
}
