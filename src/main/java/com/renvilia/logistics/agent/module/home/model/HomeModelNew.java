/*
 * Builds, but does not send, the three GET requests the home screen needs, each against
 * UrlConstant.baseHttpsUrl. Callers get a RequestCall back and execute it themselves.
 */
package com.renvilia.logistics.agent.module.home.model;

import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.home.contract.IHomeContractNew;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class HomeModelNew implements IHomeContractNew.IModel {
    @Override
    public RequestCall requestBannerData() {
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/banner/list")
                .addParams("show_type", String.valueOf(4)).build();
    }

    @Override
    public RequestCall requestRefinedProduct() {
        return OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/service/refinedproduct/list")
                .addParams("app_id", String.valueOf(AppConstant.APP_ID))
                .addParams("os_type", String.valueOf(AppConstant.OS_TYPE))
                .addParams("is_index", String.valueOf(true))
                .build();
    }

    @Override
    public RequestCall requestMessageList(String token) {
        return OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/message/list")
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }
}
