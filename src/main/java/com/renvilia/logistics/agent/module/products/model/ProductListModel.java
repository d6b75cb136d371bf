/*
 * Builds the request that fetches the service products belonging to one category.
 */
package com.renvilia.logistics.agent.module.products.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.products.contract.IProductListContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class ProductListModel implements IProductListContract.IModel {
    @Override
    public RequestCall getCategoryProducts(int categoryId) {
        // Returns a built GET request without running it, so the caller decides when to execute
        // it; for categoryId 7 the query is category_id=7, and no Authorization header is sent.
        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/service/product/list")
                .addParams("category_id", String.valueOf(categoryId))
                .build();
    }
}
