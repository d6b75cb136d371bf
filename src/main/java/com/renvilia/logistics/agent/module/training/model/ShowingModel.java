/*
 * Loads data for the training showcase screen: one media item, a paged training list for a
 * category, and the column categories under a parent name. Every method executes its request at
 * once and answers through a CallBack. On success the callback gets a parsed object or list.
 * Server error codes, transport errors and malformed JSON each lead to a single onFail. The three
 * replies are unpacked differently: the media from the data field, the training list from the
 * whole body, and the categories from the rows array.
 */
package com.renvilia.logistics.agent.module.training.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.training.contract.IShowingContract;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.BaseUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowingModel implements IShowingContract.IModel {

    public static final String TAG = ShowingModel.class.getSimpleName();

    /**
     * The media id is not a parameter; it always comes from AppConstant.TRAINNING_ID.
     */
    @Override
    public void requestVideoData(String token, final CallBack callBack) {
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/media/info")
                .addParams("id", String.valueOf(AppConstant.TRAINNING_ID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error is logged before the failure is passed on, so the raw exception text
                // remains visible even though the user sees a mapped message.
                Log.e(TAG, "onError: " + e.getMessage());
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (ErrorCode.getErrorCode(jo) == 0) {
                        Gson gson = new Gson();
                        // getString throws JSONException if data is absent, which sends the call
                        // to the 80002 branch below.
                        String data = jo.getString("data");
                        Media media = gson.fromJson(data, Media.class);
                        callBack.onSuccess(media);
                    } else {
                        callBack.onFail(ErrorCode.getErrorMessage(jo));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    callBack.onFail(ErrorCode.getErrorMessage(80002));
                }

            }
        });
    }

    @Override
    public void requestTrainingList(String token, int categoryId, int pageIndex, final CallBack<TrainingBean> callback) {
        // This request sends the bearer token, the category id and the page, with the page size
        // fixed at 10 rows.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/train/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("category_id", String.valueOf(categoryId))
                .addParams("page", String.valueOf(pageIndex))
                .addParams("rows", String.valueOf(10))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (ErrorCode.getErrorCode(jo) == 0) {
                        Gson gson = new Gson();
                        // The whole response is mapped onto TrainingBean, as in the search model,
                        // rather than only its data field.
                        TrainingBean bean = gson.fromJson(response, TrainingBean.class);
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail(ErrorCode.getErrorMessage(jo));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    // Malformed JSON is reported with the fixed code 80002.
                    callback.onFail(ErrorCode.getErrorMessage(80002));
                }
            }
        });
    }

    @Override
    public void requestColumnData(String token, String parentName, final CallBack callBack) {
        // The try block wraps the request build because BaseUtil.toUtf8 declares
        // UnsupportedEncodingException. If it throws, no request is sent and only the 80003
        // failure below is reported.
        try {
            OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/category/list")
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("parent_name", BaseUtil.toUtf8(parentName))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (ErrorCode.getErrorCode(jo) == 0) {
                            Gson gson = new Gson();
                            // The rows array is first read into generic JsonObject elements
                            // through a TypeToken for ArrayList, then each element is converted to
                            // Category on its own.
                            ArrayList<JsonObject> jsonObjects = gson.fromJson(
                                    jo.getString("rows"),
                                    new TypeToken<ArrayList<JsonObject>>() {
                                    }.getType());
                            List<Category> list = new ArrayList<>();
                            // An empty rows array gives an empty list, and onSuccess is still
                            // called with it. A missing rows field raises JSONException and ends
                            // in the 80002 failure instead.
                            for (JsonObject jsonObject : jsonObjects) {
                                list.add(gson.fromJson(jsonObject, Category.class));
                            }
                            callBack.onSuccess(list);
                        } else {
                            callBack.onFail(ErrorCode.getErrorMessage(jo));
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onResponse: " + e.getMessage());
                        callBack.onFail(ErrorCode.getErrorMessage(80002));
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "onResponse: " + e.getMessage());
            // The encoding failure uses code 80003 so it is told apart from the 80002 used for
            // unreadable replies.
            callBack.onFail(ErrorCode.getErrorMessage(80003));
        }
    }
}
