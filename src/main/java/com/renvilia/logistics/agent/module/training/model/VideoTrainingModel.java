/*
 * Fetches data for the video training screen: one media item, a short video list for a category, a
 * single video's details, and a course's details. The media and course methods execute at once and
 * answer through a CallBack after checking the reply code and parsing the data field. The video
 * list and video info methods only return built RequestCalls, which the caller must execute and
 * parse.
 */
package com.renvilia.logistics.agent.module.training.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.training.contract.IVideoTrainingContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTrainingModel implements IVideoTrainingContract.IModel {
    public static final String TAG = VideoTrainingModel.class.getSimpleName();

    @Override
    public void requestMediaData(String token, int id, final CallBack callback) {
        // If the token is null or empty, nothing is sent and the callback is never called, so a
        // caller waiting on it gets no answer.
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/media/info")
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("id", String.valueOf(id))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport failure becomes a user message built from the exception text.
                    callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (ErrorCode.getErrorCode(jo) == 0) {
                            Gson gson = new Gson();
                            // Only the data field is mapped to Media; if it is missing, getString
                            // throws and the 80002 branch reports the failure.
                            Media media = gson.fromJson(jo.getString("data"), Media.class);
                            callback.onSuccess(media);
                        } else {
                            callback.onFail(ErrorCode.getErrorMessage(jo));
                        }
                    } catch (JSONException e) {
                        // Unreadable JSON is reported with the fixed code 80002, without logging.
                        callback.onFail(ErrorCode.getErrorMessage(80002));
                    }

                }
            });
        }
    }

    @Override
    public RequestCall requestVideoData(int categoryId) {

        // Page and row count are fixed, so this always asks for at most the first 4 videos of the
        // category.
        return OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/video/list")
                .addParams("page", "1")
                .addParams("rows", "4")
                .addParams("category_id", String.valueOf(categoryId))
                .build();
    }

    @Override
    public RequestCall requestVideoInfo(int id) {

        // Only the video id is sent, with no Authorization header.
        return OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/video/info")
                .addParams("id", String.valueOf(id))
                .build();
    }

    @Override
    public void requestCourseDetail(int courseId, final CallBack<Course> callback) {
        // The course lookup sends just the id and no token. The reply's data field is mapped to
        // Course.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/course/info")
                .addParams("id", String.valueOf(courseId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // A code of 0 counts as success. Any other code passes the server's JSON to
                    // ErrorCode for the message.
                    if (ErrorCode.getErrorCode(jo) == 0) {
                        Gson gson = new Gson();
                        Course course = gson.fromJson(jo.getString("data"), Course.class);
                        callback.onSuccess(course);
                    } else {
                        callback.onFail(ErrorCode.getErrorMessage(jo));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or one with no data field, ends here with the
                    // fixed code 80002.
                    callback.onFail(ErrorCode.getErrorMessage(80002));
                }
            }
        });
    }
}
