/*
 * Builds unsent GET requests for the open class screen: a paged video list filtered by category
 * id, and the details of one category looked up by name with a bearer token. Each method returns
 * the RequestCall for the caller to execute and parse.
 */
package com.renvilia.logistics.agent.module.training.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.training.contract.IOpenClassContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class OpenClassModel implements IOpenClassContract.IModel {

    @Override
    public RequestCall requestVideoData(int page, int rows, int categoryId) {

        // The category id, page and rows are all turned into strings; category 5, page 1, 10 rows
        // becomes category_id=5, page=1, rows=10.
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/video/list")
                .addParams("category_id", String.valueOf(categoryId))
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build();
    }

    @Override
    public RequestCall requestVideoCategory(String token, String name) {
        // Unlike the video list, this lookup carries the Authorization header built from the
        // token.
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/category/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("name", name)
                .build();
    }
}
