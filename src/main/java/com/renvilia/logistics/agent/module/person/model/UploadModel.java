/*
 * Performs the two upload-side requests. The first is a multipart file upload that returns an
 * UploadResultModel. The second is a JSON post of any object to a caller-chosen path that returns
 * a Result. Both parse their replies with Gson, treat err_code 0 as success and anything else as a
 * failure carrying err_msg, and send transport errors through ErrorCode. Only the JSON post
 * carries the Bearer token from setToken.
 */
package com.renvilia.logistics.agent.module.person.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.person.contract.IUploadContract;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class UploadModel implements IUploadContract.IModel
{
    /**
     * Sent only with requestUploadFileList. If it is unset, the header carries the text null.
     */
    private String token;

    public void setToken(String token)
    {
        this.token = token;
    }


    @Override
    public void requestUploadFileList(Object param, String urlPath, final CallBack<Result> callback)
    {
        // urlPath is joined straight onto the base URL with no separator, so it must begin with a
        // slash, as the fixed paths in the other models do. param can be any object Gson can
        // serialize.
        OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl + urlPath)
                .addHeader("Authorization", "Bearer " + this.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(param))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Result result = new Gson().fromJson(response, Result.class);
                        // err_code 0 reports success. Any other value forwards the server's
                        // err_msg to onFail.
                        if (result.getErr_code() == 0)
                        {
                            callback.onSuccess(result);
                        } else
                        {
                            callback.onFail(result.getErr_msg());
                        }
                    }

                });
    }

    @Override
    public void requestUploadFile(String fileName, File file, final UploadCallBack<UploadResultModel> callback)
    {
        // fileName becomes the file name of the fileVal part. This request sends no Authorization
        // header.
        OkHttpUtils.post()
                .url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", fileName, file)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        UploadResultModel model = new Gson().fromJson(response, UploadResultModel.class);
                        if (model.getErr_code() == 0)
                        {
                            callback.onSuccess(model);
                        } else
                        {
                            callback.onFail(model.getErr_msg());
                        }
                    }

                    // Forwards the start hook so the caller knows the upload has begun.
                    @Override
                    public void onBefore(Request request, int id)
                    {
                        callback.onBefore();
                    }

                    // Forwards the end hook, letting the caller undo whatever it did in onBefore.
                    @Override
                    public void onAfter(int id)
                    {
                        callback.onAfter();
                    }
                });
    }
}
