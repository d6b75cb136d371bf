/*
 * Builds, without sending, the GET request for one page of courses tied to a product, with a
 * bearer token header and product_id, rows and page query parameters. The path is joined to the
 * shared base HTTPS URL, and the caller executes the returned RequestCall.
 */
package com.renvilia.logistics.agent.module.material.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.material.contract.ProductVideoContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class ProductVideoModel implements ProductVideoContract.IModel {

    @Override
    public RequestCall getProductVideoList(String token, int productId, int rows, int page) {
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/course/list")
                .addHeader("Authorization","Bearer "+token)
                .addParams("product_id", String.valueOf(productId))
                .addParams("rows", String.valueOf(rows))
                .addParams("page", String.valueOf(page))
                .build();
    }
}
