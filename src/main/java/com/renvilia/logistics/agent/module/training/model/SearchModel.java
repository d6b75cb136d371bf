/*
 * Searches training entries by title and sends the outcome to the caller through a CallBack. The
 * request is executed right away. The reply is checked for a success code before being mapped to a
 * TrainingBean, and each failure path ends in exactly one onFail call.
 */
package com.renvilia.logistics.agent.module.training.model;

import android.util.Log;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.training.contract.ISearchContract;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchModel implements ISearchContract.IModel {

    public static final String TAG = SearchModel.class.getSimpleName();

    @Override
    public void requestProductInfoData(String token, String title, int page, final CallBack callBack) {
        // The page size is fixed at 10 rows, so page 3 asks for entries 21 to 30 of the matches.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/train/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("title", title)
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(10))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures are turned into a user message from the exception text.
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // A result of 0 from ErrorCode.getErrorCode counts as success, and the whole
                    // response, not just a data field, is mapped onto TrainingBean.
                    if (ErrorCode.getErrorCode(jo) == 0) {
                        Gson gson = new Gson();
                        TrainingBean bean = gson.fromJson(response, TrainingBean.class);
                        callBack.onSuccess(bean);
                    } else {
                        // Any non-zero code passes the server's JSON to ErrorCode so the message
                        // comes from the reply itself.
                        callBack.onFail(ErrorCode.getErrorMessage(jo));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    // A body that is not valid JSON is logged and reported with the fixed code
                    // 80002 instead of the server's message.
                    callBack.onFail(ErrorCode.getErrorMessage(80002));
                }
            }
        });
    }
}
