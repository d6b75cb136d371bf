/*
 * Confirms a prepared card payment with the SMS code. When the server reports the payment as still
 * in progress, it hands over to repeated status queries until a final answer arrives. The same
 * baofu_order_id flows from BaofuConfirmBody into every status query. onCreate must run before
 * baofuConfirmPay, because it creates the model and loads the token.
 */
package com.renvilia.logistics.agent.module.orderpay.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.orderpay.contract.IBaofuBankPayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuConfirmBody;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuConfirmResponse;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuPayStatus;
import com.renvilia.logistics.agent.module.orderpay.modle.BaofuBankPayModle;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class BaofuConfirmPayPresenter extends BasePresenter<IBaofuBankPayContract.IConfirmView> implements IBaofuBankPayContract.IConfirmPresenter {

    /**
     * Created in onCreate; null before then.
     */
    private IBaofuBankPayContract.IModel model;
    /**
     * Bearer token from the stored agent. It stays null when no agent is saved.
     */
    private String token;

    @Override
    public void onCreate() {
        model = new BaofuBankPayModle();
        // Uses mView's context, so the view must be attached before onCreate.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null)
            token = agent.getToken();
    }

    @Override
    public void baofuConfirmPay(BaofuConfirmBody confirmBody) {
        addRequest(model.baofuConfirmPay(token, confirmBody))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaofuConfirmResponse baofuResponse = new Gson().fromJson(response, BaofuConfirmResponse.class);
                        // Three outcomes. err_code 0 finishes at once. 1117 moves to status
                        // polling with the same order id. Any other code shows the server's own
                        // err_msg text, whereas polling errors are mapped through ErrorCode.
                        if (baofuResponse.getErr_code() == 0)
                            mView.showSuccess();
                        else if (baofuResponse.getErr_code() == 1117) //支付中
                        {
                            // confirmBody can be read inside the anonymous callback because the
                            // parameter is never reassigned and so is effectively final.
                            getPayStatus(confirmBody.getBaofu_order_id());
                        } else {
                            mView.showError(baofuResponse.getErr_msg());
                        }
                    }
                });
    }

    /**
     * Each status of 1117 sends another query straight away, with no delay. Polling stops at
     * status 0 (success), at a non-zero err_code, or at any other status. Any other status reaches
     * the view as an error.
     */
    private void getPayStatus(int baofu_order_id) {
        addRequest(model.requestPayStatus(token, baofu_order_id))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed status query ends polling and shows the mapped exception
                        // message.
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaofuPayStatus baofuPayStatus = new Gson().fromJson(response, BaofuPayStatus.class);
                        // There are two levels of code here: err_code describes the query itself,
                        // and data.status describes the payment. The status is read only when the
                        // query succeeded.
                        if (baofuPayStatus.getErr_code() == 0) {
                            if (baofuPayStatus.getData().getStatus() == 0)
                                mView.showSuccess();
                            else if (baofuPayStatus.getData().getStatus() == 1117)
                                getPayStatus(baofu_order_id);
                            else
                                mView.showError("支付失败");
                        } else
                            mView.showError(ErrorCode.getErrorMessage(baofuPayStatus.getErr_code()));
                    }
                });
    }

    /**
     * Nothing to release, since this presenter keeps no subscription of its own.
     */
    @Override
    public void onDestroy() {

    }


}
