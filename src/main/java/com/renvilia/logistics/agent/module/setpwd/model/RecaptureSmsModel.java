/*
 * Requests a new SMS verification code for one mobile number and reports the outcome through a
 * CallBack. The number is wrapped in a Phone object, serialised with Gson and posted as UTF-8
 * JSON. The reply is parsed into a VerifyCodeBean, and its err_code decides which callback method
 * runs.
 */
package com.renvilia.logistics.agent.module.setpwd.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.agent.module.setpwd.contract.IRecaptureSmsContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * model class of RecaptureSms, posts the sms request
 */

public class RecaptureSmsModel implements IRecaptureSmsContract.IModel {

    @Override
    public void requestSmsCode(String mobile, final CallBack callBack) {
        // The URL is UrlConstant.baseHttpsUrl plus the SMS send path, which is the same endpoint
        // SetPwdPresenter.getCode posts to.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/biz/sms/send").mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new Phone(mobile)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors never reach onSuccess; the exception message is passed through
                // ErrorCode.getErrorMessage before it goes to onFail.
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                VerifyCodeBean verifyCodeBean = new Gson().fromJson(response, VerifyCodeBean.class);
                // An err_code of 0 counts as success and is the value handed to onSuccess. Any
                // other code, for example a non-zero rejection, is turned into text by
                // ErrorCode.getErrorMessage and passed to onFail.
                if (verifyCodeBean.getErr_code() == 0) {
                    callBack.onSuccess(verifyCodeBean.getErr_code());
                } else {
                    callBack.onFail(ErrorCode.getErrorMessage(verifyCodeBean.getErr_code()));
                }
            }
        });
    }
}
