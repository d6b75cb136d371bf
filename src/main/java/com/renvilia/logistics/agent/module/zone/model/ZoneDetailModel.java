/*
 * Builds the two requests that ZoneDetailPresenter executes: a paged GET of moments in one poster
 * category, and a JSON POST that records a share of one moment. Both send the token as a Bearer
 * Authorization header.
 */
package com.renvilia.logistics.agent.module.zone.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.zone.contract.ZoneDetailContract;
import com.renvilia.logistics.agent.module.zone.entity.ShareBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import okhttp3.MediaType;

public class ZoneDetailModel implements ZoneDetailContract.IModel {


    @Override
    public RequestCall loadZoneItems(String token, int zid, int page, int rows) {

        // page and rows are sent as given; the presenter passes a page that starts at 1 and uses
        // ROWS as the page size.
        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/moments/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("biz_poster_category_id", String.valueOf(zid))
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build();
    }

    @Override
    public RequestCall shareZone(String token, int id) {

        // The body is the Gson serialization of a ShareBean built from the moment id, sent with a
        // UTF-8 JSON media type.
        return OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/moments/share")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new ShareBean(id)))
                .build();

    }

}
