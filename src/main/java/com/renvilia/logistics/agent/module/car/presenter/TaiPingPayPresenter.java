/*
 * Presenter for the payment web view screen that checks a deposit's payment status for an order.
 * onCreate binds the view as the web view activity and reads the bearer token from the stored
 * agent. getTaipingInfo then sends that token with the order id and maps the reply's status to
 * either a success callback or an error message.
 */
package com.renvilia.logistics.agent.module.car.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.car.contract.ITaipingPayContract;
import com.renvilia.logistics.agent.module.car.model.TaipingResultModel;
import com.renvilia.logistics.agent.module.car.view.TaipingWebViewActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class TaiPingPayPresenter extends BasePresenter implements ITaipingPayContract.IPresenter {

    private TaipingWebViewActivity activity;

    String token;

    @Override
    public void onCreate() {
        activity = ((TaipingWebViewActivity) mView);
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        token = agent.getToken();
    }

    @Override
    public void onDestroy() {

    }
    public void getTaipingInfo(int order_id) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zcb/deposit/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("order_id", String.valueOf(order_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The raw exception message is shown, without mapping through ErrorCode.
                        activity.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        TaipingResultModel model = new Gson().fromJson(response, TaipingResultModel.class);
                        // The status is read only when err_code is 0; any other err_code shows a
                        // fixed not-paid message instead of the server's err_msg.
                        if (model.getErr_code() == 0) {
                            // Only status 2 counts as paid and passes the whole model to the view.
                            // Statuses 1, 3 and 4 show fixed messages for unpaid, payment failed
                            // and order expired, and any other status value produces no callback
                            // at all.
                            switch (model.getData().getStatus()) {
                                case 1:
                                    activity.showError("未支付");
                                    break;
                                case 2:
                                    activity.showInfoSuccessful(model);
                                    break;
                                case 3:
                                    activity.showError("支付失败");
                                    break;
                                case 4:
                                    activity.showError("订单过期");
                                    break;
                            }
                        } else {
                            activity.showError("订单未支付");
                        }
                    }
                });
    }
}
