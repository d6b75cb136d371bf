/*
 * Searches articles by title for the search screen with one HTTPS GET to the article list
 * endpoint. The request carries the token as a Bearer header, the title, the page number and a
 * fixed page size. The JSON reply is checked with ErrorCode: code 0 is mapped to an ArticleBean
 * for onSuccess, other codes become an onFail message, and a body that is not JSON fails with the
 * fixed code 80002.
 */
package com.renvilia.logistics.agent.module.marketing.model;

import android.util.Log;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.marketing.contract.ISearchContract;
import com.renvilia.logistics.agent.module.marketing.pojo.ArticleBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 营销推广模块下的搜索方式
 */

public class SearchModel implements ISearchContract.IModel {
    public static final String TAG = "SearchModel";

    @Override
    public void requestProductInfoData(String accessToken, String title, int page, final CallBack callBack) {
        OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/article/list")
                .addHeader("Authorization", "Bearer " + accessToken)
                 .addParams("title", title)
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = ErrorCode.getErrorCode(object);
                            if (code == 0) {
                                Gson gson = new Gson();
                                // The full response body is mapped to ArticleBean, the same type
                                // the related-article list produces.
                                ArticleBean article = gson.fromJson(s, ArticleBean.class);
                                callBack.onSuccess(article);
                            } else {
                                callBack.onFail(ErrorCode.getErrorMessage(object));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: " + e.getMessage());
                            // Reached when the body is not a JSON object; the parse error is only
                            // logged, and the caller sees the generic message for code 80002.
                            callBack.onFail(ErrorCode.getErrorMessage(80002));
                        }
                    }
                });
    }
}
