/*
 * Posts a user update as JSON to the channel update endpoint with a bearer token, and reports the
 * outcome to a CallBack. GettingSmsModel extends this class and reuses updateUserInfo for the
 * payment password. setToken must run first, or the header is sent as "Bearer null" because the
 * null token is concatenated into it.
 */
package com.renvilia.logistics.agent.module.setpwd.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.setpwd.contract.IResetPaymentContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * model class of ResetPayment, saves the payment password through the user update
 */
public class ResetPaymentModel implements IResetPaymentContract.IModel {

    /**
     * Set from outside and read on each request, with no check for null or empty.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void updateUserInfo(UpdateUserInfo updateUserInfo, final CallBack callBack) {
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/update")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(updateUserInfo))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures are reported through the exception's message, as mapped by
                // ErrorCode.
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed as the shared BaseModel, and only its err_code is read.
                BaseModel model = new Gson().fromJson(response, BaseModel.class);
                // Code 0 is success and is passed on as is. Any other code becomes a message
                // through ErrorCode, so onSuccess only ever receives 0.
                if (model.getErr_code() == 0) {
                    callBack.onSuccess(model.getErr_code());
                } else {
                    callBack.onFail(ErrorCode.getErrorMessage(model.getErr_code()));
                }
            }
        });
    }
}
