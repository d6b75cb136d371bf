/*
 * Creates one AppHttpService when the class first loads, from the Retrofit instance
 * RetrofitFactory gives for UrlConstant.baseHttpsUrl, and hands that same instance to every
 * caller.
 */
package com.renvilia.logistics.agent.base.rxhttp;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.lib.http.RetrofitFactory;

public class HttpFactory {

    private static AppHttpService appHttpService;

    static {
        appHttpService = RetrofitFactory
                .getInstance(UrlConstant.baseHttpsUrl)
                .create(AppHttpService.class);
    }

    public static AppHttpService getAppHttpService() {
        return appHttpService;
    }
}
