/*
 * Fetches an order's details and requests a payment URL over authenticated HTTP calls, passing
 * each parsed reply back to DchyConfirmActivity. onCreate must run first, since it sets the
 * activity and the bearer token that both requests read. Transport failures become text through
 * ErrorCode.getErrorMessage on the exception message, while server replies are parsed with Gson
 * and checked for err_code 0.
 */
package com.renvilia.logistics.agent.module.dchy.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.contract.IDchyConfirmContract;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.dchy.view.DchyConfirmActivity;
import com.renvilia.logistics.agent.module.tonglianpay.model.TongLianRequestModel;
import com.renvilia.logistics.agent.module.tonglianpay.model.TongLianResultModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class DchyConfirmPresenter extends BasePresenter implements IDchyConfirmContract.IPresenter {

    private DchyConfirmActivity activity;
    String token;

    @Override
    public void onCreate() {
        activity = (DchyConfirmActivity) mView;
        // The token is read once here and reused, so a token replaced in storage afterwards is not
        // picked up; if readObject returns null, the getToken call throws NullPointerException.
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
    }

    @Override
    public void getInfo(int orderId) {
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/dchyb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(orderId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                InsureResultModel model = gson.fromJson(response,InsureResultModel.class);
                // Only err_code 0 counts as success, and then only the data part goes to the view;
                // otherwise the server's own err_msg is shown.
                if (model.getErr_code() == 0) {
                    activity.showInfoSuccessful(model.getData());
                }else {
                    activity.showError(model.getErr_msg());
                }
            }
        });
    }

    @Override
    public void getPayUrl(TongLianRequestModel model) {
        // Unlike getInfo, the built call is passed through addRequest before execute, and the
        // request model travels as a Gson JSON body rather than as query parameters.
        addRequest(OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/dchyb/order/pay")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(model))
                .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // This local model shadows the method's request parameter of the same name
                        // inside the callback.
                        TongLianResultModel model = gson.fromJson(response, TongLianResultModel.class);
                        if (model.getErr_code() == 0) {
                            activity.showPayUrlSuccessful(model);
                        } else {
                            // A failure here maps the numeric err_code through ErrorCode instead
                            // of showing the server's err_msg as getInfo does.
                            activity.showError(ErrorCode.getErrorMessage(model.getErr_code()));
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
