/*
 * Serializes an Email to JSON, posts it to an authorized mail-sending endpoint and reports the
 * parsed Result to a CallBack. setToken must be called first, because the token is read each time
 * a request is built.
 */
package com.renvilia.logistics.agent.module.person.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.person.contract.IDownloadContract;
import com.renvilia.logistics.agent.module.person.pojo.Email;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class DownloadModel implements IDownloadContract.IModel
{
    /**
     * Bearer token for the Authorization header. It is concatenated as is, so an unset token is
     * sent as the text null.
     */
    private String token;

    public void setToken(String token)
    {
        this.token = token;
    }

    @Override
    public void requestSendEmail(Email param, final CallBack<Result> callBack)
    {
        OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/email/send")
                .addHeader("Authorization", "Bearer " + this.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(param))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Network-level failures land here, with the exception message translated
                        // by ErrorCode.
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Result result = new Gson().fromJson(response, Result.class);
                        // Only err_code 0 counts as sent. Any other code is reported through
                        // onFail with the server's err_msg.
                        if (result.getErr_code() == 0)
                        {
                            callBack.onSuccess(result);
                        } else
                        {
                            callBack.onFail(result.getErr_msg());
                        }
                    }
                });
    }
}
