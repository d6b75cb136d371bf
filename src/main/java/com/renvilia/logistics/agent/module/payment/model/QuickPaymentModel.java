/*
 * Model half of the quick-payment contract: it forwards SMS-code requests to the shared SMS model
 * and posts the prepare body as JSON with a bearer token. setToken must be called before
 * requestBaoFuPreparePay, because the header is built from the field when the request is made.
 * Replies reach the caller only through the CallBack: on success with the parsed result, on
 * failure with a message.
 */
package com.renvilia.logistics.agent.module.payment.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.payment.contract.IQuickPaymentContract;
import com.renvilia.logistics.agent.module.payment.pojo.PrePayParam;
import com.renvilia.logistics.agent.module.payment.pojo.PrePayResult;
import com.renvilia.logistics.agent.module.setpwd.model.RecaptureSmsModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * model class of QuickPayment: legacy Baofu pre-payment
 */
public class QuickPaymentModel implements IQuickPaymentContract.IModel {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void requestSmsCode(String phone, CallBack<Integer> callBack) {
        // A fresh RecaptureSmsModel is made for each call, so no SMS state is kept here.
        new RecaptureSmsModel().requestSmsCode(phone, callBack);
    }

    @Override
    public void requestBaoFuPreparePay(PrePayParam prePayParam, final CallBack<PrePayResult> callBack) {
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/baofu/pay/prepare")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(prePayParam))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors carry no err_code, so the message is looked up from the
                // exception text instead.
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                PrePayResult result = new Gson().fromJson(response, PrePayResult.class);
                // Only err_code 0 counts as success, and any other code becomes a failure message.
                if (result.getErr_code() == 0) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFail(ErrorCode.getErrorMessage(result.getErr_code()));
                }
            }
        });
    }
}
