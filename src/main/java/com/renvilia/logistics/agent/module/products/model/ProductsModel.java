/*
 * Builds the authorised request that lists service categories of a given type.
 */
package com.renvilia.logistics.agent.module.products.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.products.contract.IProductsContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class ProductsModel implements IProductsContract.IModel {
    @Override
    public RequestCall loadType(String token,int type) {
        // The request is returned unexecuted; the token is sent as "Bearer " + token, and the type
        // goes in the query string in decimal form.
        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/service/category/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("type", String.valueOf(type))
                .build();

    }
}
