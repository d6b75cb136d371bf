/*
 * Builds, without sending, the HTTP requests for the card payment flow. Each method returns a
 * RequestCall that the presenter registers with addRequest and then executes. Every request uses
 * UrlConstant.baseHttpsUrl as its base and carries the agent token as a Bearer Authorization
 * header. The prepare and confirm bodies are posted as UTF-8 JSON made by Gson, while the status
 * check is a GET with the order id as a query parameter.
 */
package com.renvilia.logistics.agent.module.orderpay.modle;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.orderpay.contract.IBaofuBankPayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuConfirmBody;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuPrepareBody;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import okhttp3.MediaType;

public class BaofuBankPayModle implements IBaofuBankPayContract.IModel {

    @Override
    public RequestCall baofuPrepare(String token, BaofuPrepareBody body) {
        // Posts BaofuPrepareBody as JSON; the response is parsed by the presenter as
        // BaofuPrepareResponse.
        return OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/baofu/agreementpay/pay/prepare")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(body))
                .build();
    }

    @Override
    public RequestCall baofuConfirmPay(String token, BaofuConfirmBody confirmBody) {
        // Same shape as the prepare call, but the body is the order id plus the SMS code.
        return OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/baofu/agreementpay/pay/confirm")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(confirmBody))
                .build();
    }

    @Override
    public RequestCall requestPayStatus(String token, int Id) {
        // The int id becomes the string query parameter baofu_order_id, so 42 is sent as
        // baofu_order_id=42.
        return OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/baofu/agreementpay/pay/status")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("baofu_order_id", String.valueOf(Id))
                .build();
    }
}
