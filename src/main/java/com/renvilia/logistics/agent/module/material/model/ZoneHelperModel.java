/*
 * Builds, without sending, the two requests behind the zone helper screen. loadZoneItems is a
 * paged GET with a bearer token and product_id, page and rows parameters. shareZone is a POST of a
 * JSON body built from a ShareBean holding the item id. Both paths join the shared base HTTPS URL,
 * and callers execute the returned RequestCall.
 */
package com.renvilia.logistics.agent.module.material.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.material.contract.ZoneHelperContract;
import com.renvilia.logistics.agent.module.zone.entity.ShareBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import okhttp3.MediaType;

public class ZoneHelperModel implements ZoneHelperContract.IModel {

    @Override
    public RequestCall loadZoneItems(String token, int productId, int page, int rows) {
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/moments/list")
                .addHeader("Authorization","Bearer "+token)
                .addParams("product_id", String.valueOf(productId))
                .addParams("page", String.valueOf(page))
                .addParams("rows",String.valueOf(rows))
                .build();
    }

    @Override
    public RequestCall shareZone(String token, int zone_id) {
        // The body is Gson's serialisation of ShareBean, sent as UTF-8 JSON, rather than form
        // parameters.
        return OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/moments/share")
                .addHeader("Authorization","Bearer "+token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new ShareBean(zone_id)))
                .build();
    }
}
