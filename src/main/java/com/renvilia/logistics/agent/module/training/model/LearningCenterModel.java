/*
 * Builds two GET requests for the learning center without sending them: a paged video list limited
 * to top entries, and the category list under a named parent, sent with a bearer token. Each
 * method returns the built RequestCall, so the caller decides when to execute it and how to parse
 * the reply.
 */
package com.renvilia.logistics.agent.module.training.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.training.contract.ILearningCenterContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class LearningCenterModel implements ILearningCenterContract.IModel {

    @Override
    public RequestCall requestVideoData(int page, int rows) {
        // The page and row counts are sent as decimal strings; page 2 with 10 rows becomes page=2,
        // rows=10 alongside is_top=true.
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/video/list")
                .addParams("is_top", "true")
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build();
    }

    @Override
    public RequestCall requestCategoryList(String token, String parentName) {
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/category/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("parent_name", parentName)
                .build();
    }
}
