/*
 * Builds the two requests for the weixin payment flow and returns them unsent for the presenter to
 * execute. The first posts WxPayRequestBody as UTF-8 JSON to get pay data. The second is a GET of
 * the pay status, keyed by weixin_order_id. Both add the agent token as a Bearer Authorization
 * header.
 */
package com.renvilia.logistics.agent.module.orderpay.modle;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.orderpay.contract.PayWayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayRequestBody;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import okhttp3.MediaType;

public class PayWayModel implements PayWayContract.IModel {
    @Override
    public RequestCall requestPayUrl(String token, WxPayRequestBody requestBody) {
        // The JSON body comes from Gson, so its keys follow the WxPayRequestBody field names.
        return OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/weixin/payurl")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(requestBody))
                .build();
    }

    @Override
    public RequestCall getWxPayStatus(String token, int weixin_order_id) {
        // The order id travels as a string query parameter named weixin_order_id.
        return OkHttpUtils.get()
                .addHeader("Authorization", "Bearer " + token)
                .url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/weixin/pay/status")
                .addParams("weixin_order_id", String.valueOf(weixin_order_id))
                .build();
    }
}
