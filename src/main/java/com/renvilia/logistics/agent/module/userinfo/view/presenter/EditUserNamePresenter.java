/*
 * Posts the edited name to the channel update endpoint with the cached bearer token and tells the
 * view whether it worked. The token comes from the stored "agent" object in onCreate, so onCreate
 * has to be called before saveInfo.
 */
package com.renvilia.logistics.agent.module.userinfo.view.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.userinfo.view.contract.IEditUserNameContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class EditUserNamePresenter extends BasePresenter<IEditUserNameContract.IView> implements IEditUserNameContract.IPresenter{
  private String mToken;
  @Override
  public void onCreate() {
    // The token is cached once for the presenter's lifetime, so a token refreshed elsewhere later
    // is not used by this presenter.
    mToken = ((Agent) SpUtil.readObject(mView.getContext(), "agent")).getToken();
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void saveInfo(UpdateUserInfo info) {
    // The body is the Gson JSON of the whole UpdateUserInfo. The reply body is ignored, so any
    // response delivered to onResponse is shown as a successful save.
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
