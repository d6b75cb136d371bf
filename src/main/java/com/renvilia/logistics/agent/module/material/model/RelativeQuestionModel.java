/*
 * Builds, without sending, a GET request for a product's FAQ entries, passing product_id and
 * faq_type as query parameters; unlike the other models it adds no Authorization header.
 */
package com.renvilia.logistics.agent.module.material.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.material.contract.RelativeQuestionContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class RelativeQuestionModel implements RelativeQuestionContract.IModel{
    @Override
    public RequestCall loadFaqList(int productId, String faq_type) {
        return OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl+"/v1/cmn/service/product/faq/list")
                .addParams("product_id", String.valueOf(productId))
                .addParams("faq_type",faq_type)
                .build();
    }
}
