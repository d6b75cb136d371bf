/*
 * Model half of the result contract: it posts the pay body as JSON with the bearer token set
 * through setToken and hands the parsed reply back through the CallBack. setToken must run first,
 * since the header reads the field when the request is built.
 */
package com.renvilia.logistics.agent.module.payment.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.payment.contract.IResultContract;
import com.renvilia.logistics.agent.module.payment.pojo.PayParam;
import com.renvilia.logistics.agent.module.payment.pojo.PayResult;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * model class of Result: legacy Baofu payment confirm. Every parsed reply goes to onSuccess,
 * since the presenter reads its err_code (0 and 1109 are success).
 */
public class ResultModel implements IResultContract.IModel {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void requestBaoFuPay(PayParam r, final CallBack<PayResult> callBack) {
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/baofu/pay/confirm")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(r))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only transport errors reach onFail, with a message derived from the exception
                // text; error codes sent by the server never do.
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike the prepare call, there is no err_code check here: a reply with code 1109
                // is passed through for the presenter to decide.
                callBack.onSuccess(new Gson().fromJson(response, PayResult.class));
            }
        });
    }
}
