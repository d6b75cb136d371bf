/*
 * Builds, without sending, an authorized GET request for one order: the token goes into a Bearer
 * Authorization header and the int id is sent as a string parameter; the caller executes it.
 */
package com.renvilia.logistics.agent.module.zxb.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.zxb.contract.IZxbConfirmContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class ZxbConfirmModel implements IZxbConfirmContract.IModel {

    @Override
    public RequestCall getOrderInfo(String token, int id) {

        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zxb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(id))
                .build();
    }
}
