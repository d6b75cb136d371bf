/*
 * Builds, without sending, a GET request for a paged video list filtered by category id, and
 * returns the RequestCall for the caller to execute and parse.
 */
package com.renvilia.logistics.agent.module.training.model;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.training.contract.ITrainingListContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public class TrainingListModel implements ITrainingListContract.IModel {

    @Override
    public RequestCall requestVideoData(int page, int rows, int categoryId) {

        // The three numbers go out as strings; category 2, page 1, 20 rows becomes category_id=2,
        // page=1, rows=20.
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/video/list")
                .addParams("category_id", String.valueOf(categoryId))
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build();
    }
}
