/*
 * Builds, without sending, the GET request for the poster category list filtered by a numeric
 * type.
 */
package com.renvilia.logistics.agent.module.zone.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.zone.contract.JubaoZoneContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class JubaoZoneModel implements JubaoZoneContract.IModel {


    @Override
    public RequestCall loadType(String token, int type) {

        // The token goes in a Bearer Authorization header; the presenter executes the returned
        // call and parses the reply.
        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/poster/category/list")
                .addHeader("Authorization","Bearer "+token)
                .addParams("type",String.valueOf(type))
                .build();
    }


}
