/*
 * Drives the user info screen through three network calls, each answering through the view:
 * fetching the agent profile, uploading a file and saving profile edits. onCreate caches the
 * bearer token from the stored Agent. The info and save requests send that token in an
 * Authorization header, while the upload request carries none. A successful profile fetch builds a
 * new Agent with the cached token, writes it back under the same "agent" key, and only then
 * refreshes the view.
 */
package com.renvilia.logistics.agent.module.userinfo.view.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.agent.module.userinfo.view.contract.IUserInfoContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserInfoPresenter extends BasePresenter<IUserInfoContract.IView> implements IUserInfoContract.IPresenter{
  /**
   * Set in onCreate and reused when a fetched profile is written back, so the stored Agent keeps
   * this same token.
   */
  private String mToken;

  @Override
  public void onCreate() {
    mToken = ((Agent) SpUtil.readObject(mView.getContext(), "agent")).getToken();
  }

  @Override
  public void onDestroy() {

  }
  @Override
  public void uploadFile(String url, final File file,final File miniFile) {
    // Sends miniFile in the multipart part named fileVal. No Authorization header is added to this
    // request.
    OkHttpUtils.post().url(UrlConstant.baseHttpsUrl+"/res/file/upload")
        .addHeader("Content-Disposition","form-data;filename=enctype")
        .addFile("fileVal",url,miniFile)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // On failure miniFile is deleted as well, so no caller can rely on it still existing
            // once either callback has run.
            FileUtils.deleteFile(miniFile);
            mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
          }

          @Override
          public void onResponse(String response, int id) {
            Gson gson=new Gson();
            // miniFile is deleted as soon as any response arrives, before parsing, as it is after a
            // network error.
            FileUtils.deleteFile(miniFile);
            UploadResultModel resultModel=gson.fromJson(response,UploadResultModel.class);
            // An err_code of 0 passes the whole parsed model to showUploadSuccessful. Any other
            // code, for example 1, shows the server's err_msg through showError.
            if (resultModel.getErr_code()==0){
              mView.showUploadSuccessful(resultModel);
            }else{
              mView.showError(resultModel.getErr_msg());
            }
          }
        });
  }
  @Override
  public void requestUserInfo(final Context context) {
    OkHttpUtils.get().url(UrlConstant.baseHttpsUrl+ "/v1/cmn/biz/channel/info")
        .addHeader("Authorization", "Bearer "+mToken)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // Here the raw exception message is shown without being mapped through ErrorCode,
            // unlike in the upload and save calls.
            mView.showError(e.getMessage());
          }


          @Override
          public void onResponse(String response, int id) {
            UserInfoResult result=(new Gson()).fromJson(response,UserInfoResult.class);
            // Only err_code 0 is handled. For any other code, the view and the stored Agent stay
            // unchanged and no error is shown.
            if (0==result.getErr_code()){
              // The new Agent pairs the fetched data with the cached token. It is stored before
              // refreshUI, so later reads of "agent" return the same values the view displays.
              Agent agent=new Agent(result.getData(),mToken);
              SpUtil.putObject(context,"agent",agent);
              mView.refreshUI(agent);
            }
          }
        });
  }

  @Override
  public void saveInfo(UpdateUserInfo info) {
    // This is the same update request as in the edit presenters. Success means only that
    // onResponse was reached, because the reply body is never read.
    OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl+ "/v1/cmn/biz/channel/update")
        .addHeader("Authorization", "Bearer "+mToken)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .content((new Gson()).toJson(info))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
          }


          @Override
          public void onResponse(String response, int id) {
            mView.showSaveSuccessful();
          }
        });
  }
}
