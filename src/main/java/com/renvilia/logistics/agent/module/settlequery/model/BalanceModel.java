/*
 * Fetches one page of settlement records over HTTPS with a bearer token and hands either the
 * parsed SettlementBean or an error message to the caller's CallBack. Results reach the caller
 * only through the StringCallback methods, not as a return value.
 */
package com.renvilia.logistics.agent.module.settlequery.model;

import android.util.Log;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.settlequery.contract.IBalanceContract;
import com.renvilia.logistics.agent.module.settlequery.pojo.SettlementBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceModel implements IBalanceContract.IModel {

    public static final String TAG = "BalanceModel";

    @Override
    public void requestBalanceData(String token, int status, int requestPage, final CallBack<SettlementBean> callBack) {
        String url = UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/settlementrecord/list";

        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("status", String.valueOf(status))
                .addParams("page", String.valueOf(requestPage))
                .addParams("rows", String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are mapped from the exception message to a display
                        // message.
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body is first read as a JSONObject only to check the error code;
                            // on code 0 Gson parses the whole response again into SettlementBean.
                            JSONObject jsonObject = new JSONObject(response);
                            if (ErrorCode.getErrorCode(jsonObject) == 0) {
                                SettlementBean settlementBean = new Gson().fromJson(response, SettlementBean.class);
                                callBack.onSuccess(settlementBean);
                            } else {
                                // A nonzero code takes its message from the response body.
                                callBack.onFail(ErrorCode.getErrorMessage(jsonObject));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: " +e.getMessage() );
                            // A body that is not valid JSON reports the fixed code 80002 instead
                            // of the parser's message, which is only logged.
                            callBack.onFail(ErrorCode.getErrorMessage(80002));
                        }
                    }
                });
    }

}
