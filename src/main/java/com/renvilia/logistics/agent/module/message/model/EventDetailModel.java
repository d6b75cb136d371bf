/*
 * Fetches one event's detail with an HTTP GET by id, sending the token as a bearer Authorization
 * header.
 */
package com.renvilia.logistics.agent.module.message.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.message.contract.IEventDetailContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

public class EventDetailModel implements IEventDetailContract.IModel {
    @Override
    public void loadEventDetail(String token, int id, StringCallback callback) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/promotion/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id",String.valueOf(id))
                .build()
                .execute(callback);
    }
}
