/*
 * Backs the business card edit screen. It uploads an image as multipart form data and saves
 * profile changes as JSON, reporting each outcome to the view. onCreate must run before saveInfo,
 * because it loads the stored "agent" object and keeps its token for the Bearer Authorization
 * header; the upload request carries no token. An upload shows loading first, deletes the local
 * file whatever the outcome, and judges success from err_code in the JSON reply.
 */
package com.renvilia.logistics.agent.module.card.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.card.contract.IBusinessCardEditContract;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Description:我的名片编辑p层
 */
public class BusinessCardEditPresenter extends BasePresenter<IBusinessCardEditContract.IView> implements IBusinessCardEditContract.IPresenter {

    /**
     * This is read once in onCreate and stays null until then.
     */
    private String token;

    @Override
    public void onCreate() {
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        token = agent.getToken();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void uploadFile(String fileVal, final File compress, final File file) {
        // The file is posted under the form field "fileVal", using the fileVal argument as its
        // filename.
        OkHttpUtils.post()
                .url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", fileVal, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The local file is deleted on failure as well, so a retry needs the
                        // caller to supply the file again.
                        FileUtils.deleteFile(file);
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        FileUtils.deleteFile(file);
                        UploadResultModel model = gson.fromJson(response, UploadResultModel.class);
                        // Success means err_code 0 only. Any other code sends err_msg to showError
                        // instead of showUploadSuccessful.
                        if (model.getErr_code() == 0) {
                            mView.showUploadSuccessful(model); //图片上传成功
                        } else {
                            mView.showError(model.getErr_msg());
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Runs before the request is sent, so progress is visible while it is
                        // pending. Only showUploadSuccessful or showError is called after it.
                        mView.showLoading();
                    }
                });
    }

    @Override
    public void saveInfo(UpdateUserInfo updateUserInfo) {
        // The request body is the Gson JSON of updateUserInfo, sent with the token saved in
        // onCreate.
        OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/update")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(updateUserInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is not parsed. Any response that reaches onResponse is reported
                        // as saved, while transport failures go through onError with a message
                        // mapped by ErrorCode.
                        mView.showSaveSuccessful();
                    }
                });
    }
}
