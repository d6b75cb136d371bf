/*
 * Presenter for the change-phone screen that requests an SMS code and submits the new number.
 * getCode starts the view's countdown before posting, and stops it again on a network error or a
 * nonzero err_code. On success the countdown keeps running. saveInfo posts the form with the token
 * cached in onCreate, and on err_code 0 calls showSaveSuccessful, which closes the screen with
 * RESULT_OK. onDestroy cancels the countdown.
 */
package com.renvilia.logistics.agent.module.bindphone.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.bindphone.bean.ChangePhoneResult;
import com.renvilia.logistics.agent.module.bindphone.contract.IChangePhoneContract;
import com.renvilia.logistics.agent.module.bindphone.view.ChangePhoneActivity;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class ChangePhonePresenter extends BasePresenter<IChangePhoneContract.IView>
    implements IChangePhoneContract.IPresenter {

  /**
   * The same view object as mView, cast so that activity-only calls can be made on it.
   */
  private ChangePhoneActivity activity;
  private String mToken;

  @Override
  public void onCreate() {
    activity = (ChangePhoneActivity) mView;
    Agent agent = (Agent) SpUtil.readObject(mView.getContext(),"agent");
    mToken = agent.getToken();
  }

  @Override
  public void onDestroy() {
    // Stops a countdown started by getCode, so it does not outlive the screen.
    mView.stopCountTime();
  }

  @Override
  public void getCode(String phone) {
    // The countdown starts before any reply arrives, so repeated taps are locked out while the
    // request is in flight.
    mView.startCountTime();
    // The SMS request sends only the phone number as JSON and carries no Authorization header.
    OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl +"/v1/api/cmn/biz/sms/send")
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .content(new Gson().toJson(new Phone(phone))).build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // A transport failure shows a generic network-error message and re-enables the code
            // button by stopping the countdown.
            activity.showError("网络异常,请稍后重试");
            mView.stopCountTime();
          }

          @Override
          public void onResponse(String response, int id) {
            ChangePhoneResult result = new Gson().fromJson(response,ChangePhoneResult.class);
            // A null parse result skips this branch and is then treated as success.
            if (result != null && result.getErr_code() != 0) {
              activity.showError(result.getErr_msg());
              mView.stopCountTime();
              return;
            }
            // The same body is parsed a second time to read the returned SMS code.
            VerifyCodeBean verifyCodeBean = new Gson().fromJson(response,VerifyCodeBean.class);
            activity.showSuccessful(verifyCodeBean.getSms_code());
          }
        });
  }

  @Override
  public void saveInfo(UpdateUserInfo info) {
    // The whole UpdateUserInfo object is sent as JSON with the Bearer token from onCreate.
    OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl +"/v1/cmn/biz/channel/update").addHeader("Authorization","Bearer " + mToken)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .content(new Gson().toJson(info)).build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // The exception message is passed through ErrorCode to produce the text shown to the
            // user.
            mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
          }

          @Override
          public void onResponse(String response, int id) {
            ChangePhoneResult result = new Gson().fromJson(response,ChangePhoneResult.class);
            if (result.getErr_code() == 0) {
              // The activity responds by setting RESULT_OK and finishing.
              mView.showSaveSuccessful();
            } else {
              mView.showError(result.getErr_msg());
            }
          }
        });
  }
}
