/*
 * Requests weixin pay data for an order and later checks whether that payment went through.
 * getPayUrl always asks for trade type H5_PAY and passes the returned data to the view.
 * checkWxPayStatus reports only success or failure: network errors, server error codes and unpaid
 * statuses all end in payFail. onCreate must run first, because it creates the model and loads the
 * token from the stored agent.
 */
package com.renvilia.logistics.agent.module.orderpay.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.orderpay.contract.PayWayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayRequestBody;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayResult;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayStatus;
import com.renvilia.logistics.agent.module.orderpay.modle.PayWayModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class PayWayPresenter extends BasePresenter<PayWayContract.IView> implements PayWayContract.IPresenter {

    /**
     * Trade-type values for WxPayRequestBody. Only H5_PAY is sent by this presenter.
     */
    public static final int SCAN_PAY = 1;
    public static final int H5_PAY = 2;
    private PayWayContract.IModel model;
    /**
     * Bearer token from the stored agent. It stays null when no agent is saved.
     */
    private String token;

    @Override
    public void getPayUrl(int amount, int product_type, int order_id) {
        WxPayRequestBody body = new WxPayRequestBody();
        body.setAmount(amount);
        body.setProduct_type(product_type);
        body.setOrder_id(order_id);
        // The trade type is fixed here, whatever the caller passes in.
        body.setTrade_type(H5_PAY);
        addRequest(model.requestPayUrl(token, body))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WxPayResult wxPayResult = new Gson().fromJson(response, WxPayResult.class);
                        // err_code 0 passes the data to the view; any other code is turned into
                        // text through ErrorCode.
                        if (wxPayResult.getErr_code() == 0) {
                            mView.showWxPay(wxPayResult.getData());
                        } else {
                            mView.showError(ErrorCode.getErrorMessage(wxPayResult.getErr_code()));
                        }
                    }
                });
    }

    @Override
    public void checkWxPayStatus(int weixin_order_id) {
        addRequest(model.getWxPayStatus(token, weixin_order_id))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike getPayUrl, a network error here is reported as a failed payment,
                        // with no message.
                        mView.payFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WxPayStatus wxPayStatus = new Gson().fromJson(response, WxPayStatus.class);
                        if (wxPayStatus.getErr_code() == 0) {
                            // Only status 4 counts as paid. Any other status, such as 0 or 2,
                            // takes the payFail branch.
                            if (wxPayStatus.getData().getStatus() == 4) {
                                mView.showPaySuccess();
                            } else {
                                mView.payFail();
                            }
                        } else {
                            mView.payFail();
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        model = new PayWayModel();
        // Uses mView's context, so the view must be attached before onCreate.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null)
            token = agent.getToken();
    }

    /**
     * Nothing to release, since this presenter keeps no subscription of its own.
     */
    @Override
    public void onDestroy() {

    }
}
