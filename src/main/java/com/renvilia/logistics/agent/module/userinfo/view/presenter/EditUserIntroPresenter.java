/*
 * Sends the edited intro to the channel update endpoint as JSON and reports the outcome to the
 * view. onCreate caches the bearer token from the Agent stored under "agent". saveInfo attaches
 * that token to its request, so onCreate must run before saveInfo, because until then the header
 * would read "Bearer null".
 */
package com.renvilia.logistics.agent.module.userinfo.view.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.userinfo.view.contract.IEditUserIntroContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class EditUserIntroPresenter extends BasePresenter<IEditUserIntroContract.IView> implements IEditUserIntroContract.IPresenter{
  private String mToken;
  @Override
  public void onCreate() {
    // The token is read only once here, so a token that changes in storage later is not seen until
    // the presenter is created again.
    mToken = ((Agent) SpUtil.readObject(mView.getContext(), "agent")).getToken();
  }

  @Override
  public void onDestroy() {

  }
  @Override
  public void saveInfo(UpdateUserInfo info) {
    // Any reply that reaches onResponse counts as success, because its body is not parsed. On
    // failure, the exception message is first passed through ErrorCode.getErrorMessage, and the
    // result is shown.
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
