/*
 * Presenter for the bind-phone screen that refreshes the cached agent profile from the server.
 * onCreate reads the stored Agent under the "agent" key and keeps its token, so it must run before
 * requestUserInfo. requestUserInfo sends an authorized GET, writes the fresh Agent back to the
 * same key, and hands it to the view through refreshUI.
 */
package com.renvilia.logistics.agent.module.bindphone.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.bindphone.contract.IBindPhoneContract;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class BindPhonePresenter extends BasePresenter<IBindPhoneContract.IView>
    implements IBindPhoneContract.IPresenter{

  /**
   * Bearer token taken from the cached Agent in onCreate and reused for every authorized request.
   */
  private String mToken;


  @Override
  public void onCreate() {
    Agent agent = (Agent) SpUtil.readObject(mView.getContext(),"agent");
    mToken = agent.getToken();
  }


  @Override
  public void requestUserInfo(final Context context) {
    OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/info").addHeader("Authorization","Bearer " + mToken)
        .build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        mView.showError(e.getMessage());
      }

      @Override
      public void onResponse(String response, int id) {
        // Success is judged only by err_code; 0 means the data payload is valid.
        UserInfoResult result = new Gson().fromJson(response,UserInfoResult.class);
        if (result.getErr_code() == 0) {
          // The token is reused, not reissued, so the rebuilt Agent keeps the current session.
          Agent agent = new Agent(result.getData(),mToken);
          SpUtil.putObject(context, "agent",agent);
          mView.refreshUI(agent);
        } else {
          // The numeric code is shown as is, e.g. "error code 401".
          mView.showError("error code " + result.getErr_code());
        }
      }
    });
  }

  @Override
  public void onDestroy() {

  }
}
