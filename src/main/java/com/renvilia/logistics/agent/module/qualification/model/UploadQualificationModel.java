/*
 * Calls two backend endpoints for invoice qualification files. requestUploadFile posts a multipart
 * form with the image under the field fileVal. It forwards the request lifecycle to an
 * UploadCallBack: onBefore, then the result, then onAfter. requestSave posts a
 * QualificationRequestModel as JSON with a bearer token and reduces the reply to fixed success or
 * failure text. Both parse the reply with Gson, treat err_code 0 as success, and map request
 * failures through ErrorCode.
 */
package com.renvilia.logistics.agent.module.qualification.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.qualification.contract.IUploadQualificationContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class UploadQualificationModel implements IUploadQualificationContract.IModel {



    @Override
    public void requestUploadFile(String fileName, File file, final UploadCallBack<UploadResultModel> callBack) {
        OkHttpUtils
                .post()
                .url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        callBack.onBefore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        UploadResultModel model = new Gson().fromJson(s, UploadResultModel.class);
                        if (model.getErr_code() == 0) {
                            // Hands the whole parsed model to the caller, which reads data from
                            // it; on this path err_code is always 0.
                            callBack.onSuccess(model);
                        } else {
                            callBack.onFail(model.getErr_msg());
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Forwards the end of the request so the caller can hide its loading
                        // state.
                        callBack.onAfter();
                    }
                });
    }

    @Override
    public void requestSave(QualificationRequestModel model, String token, final CallBack<String> callback) {
        OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/uploadfile")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Only err_code is read from the reply; the server's message is replaced
                        // by fixed Chinese texts meaning submitted and failed.
                        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                        if (baseModel.getErr_code() == 0) {
                            callback.onSuccess("提交成功");
                        } else {
                            callback.onFail("提交失败");
                        }
                    }
                });
    }
}
