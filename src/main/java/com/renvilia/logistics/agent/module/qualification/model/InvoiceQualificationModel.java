/*
 * Posts an Email to the backend's send endpoint as a JSON body, authorized by a bearer token. Gson
 * serializes the Email and parses the JSON reply into Result. An err_code of 0 means success; any
 * other value passes the server's err_msg to onFail. Request failures never reach parsing;
 * ErrorCode turns the exception message into display text.
 */
package com.renvilia.logistics.agent.module.qualification.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.person.pojo.Email;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.agent.module.qualification.contract.IInvoiceQualificationContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class InvoiceQualificationModel implements IInvoiceQualificationContract.IModel {


    @Override
    public void requestSendEmail(Email email, final CallBack<Result> callBack, String authorization) {
        OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/email/send")
                .addHeader("Authorization", "Bearer " + authorization)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(email))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Request-level failures skip Result parsing; only the exception message
                        // is mapped to user text.
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Result result = new Gson().fromJson(s, Result.class);
                        // The body's err_code decides the outcome, so a request that completes can
                        // still end in onFail.
                        if (result.getErr_code() == 0) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFail(result.getErr_msg());
                        }
                    }
                });
    }
}
