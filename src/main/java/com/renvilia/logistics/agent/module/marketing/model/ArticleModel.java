/*
 * Fetches data for the article detail screen over HTTPS GET: one article, a short list of related
 * articles and a short training list. Each request sends the token as a Bearer Authorization
 * header, and every response handler takes the same path. The body is parsed as JSON, and a code
 * of 0 from ErrorCode.getErrorCode is mapped with Gson and passed to onSuccess. Any other code
 * sends ErrorCode's message to onFail, and a body that is not valid JSON fails with the fixed code
 * 80002. Results reach the caller only through CallBack, never as return values.
 */
package com.renvilia.logistics.agent.module.marketing.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.IArticleContract;
import com.renvilia.logistics.agent.module.marketing.pojo.ArticleBean;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.builder.GetBuilder;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleModel implements IArticleContract.IMode{
    public static final String TAG = "ArticleModel";
    @Override
    public void requestRelativeArticle(final String token, int products_id,int category_id, int page, boolean isIndex,final CallBack callBack) {
        // is_index goes out as "true" or as an empty string, never as "false".
        String index = isIndex ? "true": "";
        if (!TextUtils.isEmpty(token)) {
            GetBuilder builder = OkHttpUtils .get()
                    .url(UrlConstant.baseHttpsUrl+ "/v1/cmn/biz/article/list");
            // 没有产品id时按分类查询，否则按产品查询
            if(products_id == 0){
               // Category mode pages through results: filter_id carries the page value and rows is
               // fixed at 2, so page 3 sends category_id, filter_id=3, rows=2 and is_index.
               builder.addHeader("Authorization","Bearer " + token).addParams("category_id",String.valueOf(category_id)).addParams("filter_id", String.valueOf(page))
                    .addParams("rows", String.valueOf(2)).addParams("is_index", index);
            }else {
                // Product mode sends only product_id, so page, category_id and isIndex do not
                // change the request.
                builder.addHeader("Authorization","Bearer " + token).addParams("product_id", String.valueOf(products_id));
            }
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(TAG, "onError: " + e.getMessage());
                    // A transport failure becomes an onFail message built from the exception's
                    // text.
                    callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                }

                @Override
                public void onResponse(String s, int i) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = ErrorCode.getErrorCode(object);
                        if (code == 0) {
                            Gson gson = new Gson();
                            // The whole body is mapped to ArticleBean, not just a data member.
                            ArticleBean article = gson.fromJson(s, ArticleBean.class);
                            callBack.onSuccess(article);
                        } else {
                            callBack.onFail(ErrorCode.getErrorMessage(object));
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "onResponse: " + e.getMessage());
                        // Reached when the body cannot be parsed as a JSON object.
                        callBack.onFail(ErrorCode.getErrorMessage(80002));
                    }
                }
            });
        }
    }

    @Override
    public void requestArticleDetail(String token, int id,final CallBack<Article> callBack) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.get()
                    .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/article/info")
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("id",String.valueOf(id))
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
                                int errorCode = ErrorCode.getErrorCode(object);
                                if (errorCode == 0) {
                                    Gson gson = new Gson();
                                    // Only the data member is mapped to Article; getString throws
                                    // JSONException when data is absent, which leads to the catch
                                    // below.
                                    Article articleBean = gson.fromJson(object.getString("data"), Article.class);
                                    callBack.onSuccess(articleBean);
                                } else {
                                    callBack.onFail(ErrorCode.getErrorMessage(object));
                                }
                            } catch (JSONException e) {
                                // Here a JSONException prints the stack trace and is reported
                                // with the fixed code 80002.
                                e.printStackTrace();
                                callBack.onFail(ErrorCode.getErrorMessage(80002));
                            }
                        }
                    });
        }
    }

    @Override
    public void requestTrainingList(String token, int products_id, int page, boolean isIndex, final CallBack<TrainingBean> callBack) {
        String index = isIndex ? "true": "";
            OkHttpUtils .get()
                .url(UrlConstant.baseHttpsUrl+ "/v1/cmn/biz/train/list")
                    .addHeader("Authorization","Bearer " + token)
                    .addParams("category_id",String.valueOf(products_id)).addParams("filter_id", String.valueOf(page))
                    .addParams("rows", String.valueOf(2)).addParams("is_index", index)
                .build().execute(new StringCallback() {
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
                        // As with the related list, the whole body is mapped, here to
                        // TrainingBean.
                        TrainingBean training = gson.fromJson(s, TrainingBean.class);
                        callBack.onSuccess(training);
                    } else {
                        callBack.onFail(ErrorCode.getErrorMessage(object));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage() );
                    callBack.onFail(ErrorCode.getErrorMessage(80002));
                }
            }
        });
    }
}
