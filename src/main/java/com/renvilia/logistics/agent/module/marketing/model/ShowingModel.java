/*
 * Loads the data behind the marketing showcase screen: one media item for the video, the category
 * columns under a parent name, and a page of articles for a chosen category. Each method issues an
 * HTTPS GET through OkHttpUtils and reports through a raw CallBack. The reply is parsed as JSON,
 * and an ErrorCode value of 0 means success. Other codes go to onFail with ErrorCode's message,
 * and a body that is not JSON fails with the fixed code 80002.
 */
package com.renvilia.logistics.agent.module.marketing.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.marketing.contract.IShowingContract;
import com.renvilia.logistics.agent.module.marketing.pojo.ArticleBean;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.BaseUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 营销推广模块下的展示界面中相关的请求数据
 */

public class ShowingModel implements IShowingContract.IModel {
    public static final String TAG = "ShowingModel";


    @Override
    public void requestVideoData(String accessToken,final CallBack callBack) {
           OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/media/info")
                .addParams("id", String.valueOf(AppConstant.MARKETING_ID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int errorCode = ErrorCode.getErrorCode(object);
                            if(errorCode == 0){
                                Gson gson = new Gson();
                                // Only the data member becomes a Media; a missing data member
                                // raises JSONException and ends in the 80002 branch.
                                callBack.onSuccess(gson.fromJson(object.getString("data"),Media.class));
                            }else{
                                callBack.onFail(ErrorCode.getErrorMessage(object));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: " + e.getMessage());
                            callBack.onFail(ErrorCode.getErrorMessage(80002));
                        }
                    }
                });
    }

    @Override
    public void requestColumnData(String token,String title, final CallBack callBack) {
        // This outer try catches anything thrown while the request is built, including from
        // BaseUtil.toUtf8. The catch only prints the exception and never calls callBack.
        try {
            OkHttpUtils.get()
                    .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/category/list")
                    .addHeader("Authorization","Bearer " + token)
                    .addParams("parent_name", BaseUtil.toUtf8(title))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try{
                                JSONObject object = new JSONObject(s);
                                int errorCode = ErrorCode.getErrorCode(object);
                                if(errorCode == 0){
                                    Gson gson = new Gson();
                                    // The rows array is first read as generic JsonObject elements,
                                    // then each is mapped to a Category in the same order. An
                                    // empty rows array yields an empty list, which still goes to
                                    // onSuccess.
                                    Type type = new TypeToken<ArrayList<JsonObject>>() {}
                                            .getType();
                                    ArrayList<JsonObject> list = gson.
                                            fromJson(object.getString("rows"), type);
                                    List<Category> categories = new ArrayList<>();
                                    for(JsonObject jsonObject : list){
                                        Category category = gson.fromJson(jsonObject,Category.class);
                                        categories.add(category);
                                    }
                                    // The callback receives a List of Category, not a bean
                                    // wrapping the response.
                                    callBack.onSuccess(categories);
                                }else{
                                    callBack.onFail(ErrorCode.getErrorMessage(object));
                                }
                            } catch (JSONException e){
                                Log.e(TAG, "onResponse: " + e.getMessage());
                                // A missing rows member also ends up here, because getString
                                // throws JSONException.
                                callBack.onFail(ErrorCode.getErrorMessage(80002));
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void requestProductInfoData(String token, int category_id, int page, final CallBack callBack) {
           OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/article/list")
                .addHeader("Authorization", "Bearer " + token)
                   .addParams("category_id",String.valueOf(category_id))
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
                                // As in SearchModel, the whole body maps to ArticleBean.
                                ArticleBean article = gson.fromJson(s, ArticleBean.class);
                                callBack.onSuccess(article);
                            } else {
                                callBack.onFail(ErrorCode.getErrorMessage(object));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: " + e.getMessage());
                            callBack.onFail(ErrorCode.getErrorMessage(80002));
                        }
                    }
                });
    }
}
