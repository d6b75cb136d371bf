/*
 * Fetches the approval history of one settlement record by id and delivers it to the CallBack as a
 * list of SettlementProgress. Unlike the list request, only the response's rows field is
 * deserialized, not the whole body. Failures are reported as display messages from ErrorCode.
 */
package com.renvilia.logistics.agent.module.settlequery.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.settlequery.contract.IBalanceProgressContract;
import com.renvilia.logistics.agent.module.settlequery.pojo.SettlementProgress;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceProgressModel implements IBalanceProgressContract.IModel {

    public static final String TAG = "BalanceProgressModel";

    /**
     * Holds no state; every request carries its own token and id.
     */
    public BalanceProgressModel()
    {
    }

    @Override
    public void requestBalanceQueryData(String token, int orderId, final CallBack<List<SettlementProgress>> callBack)
    {
        String url = UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/settlementrecord/approvalhistory/list";

        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(orderId))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Transport errors map the exception message through ErrorCode, as in
                        // BalanceModel.
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            if (ErrorCode.getErrorCode(jsonObject) == 0)
                            {
                                // getString returns the rows value as text, so an array comes back
                                // in its JSON form; a missing rows field throws JSONException and
                                // ends in the 80002 branch.
                                String rows = jsonObject.getString("rows");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the List element type,
                                // which Gson needs to build SettlementProgress objects instead of
                                // generic maps.
                                List<SettlementProgress> data = gson.fromJson(rows, new TypeToken<List<SettlementProgress>>(){}.getType());
                                callBack.onSuccess(data);
                            }
                            else
                            {
                                // Nonzero codes report the message carried in the response body.
                                callBack.onFail(ErrorCode.getErrorMessage(jsonObject));
                            }
                        }
                        catch (JSONException e)
                        {
                            Log.e(TAG, "onResponse: " +e.getMessage() );
                            // Invalid JSON is logged and reported with the fixed code 80002.
                            callBack.onFail(ErrorCode.getErrorMessage(80002));
                        }
                    }
                });
    }
}
