/*
 * Presenter for the verify-code screen that resends SMS codes and submits a verified phone number.
 * onCreate casts the view to VerifyCodeActivity and caches the token from the stored Agent, so it
 * must run before updateUserInfo. getCode posts the number without authorization. updateUserInfo
 * posts with the Bearer token and checks the reply through the ErrorCode helpers on a JSONObject.
 */
package com.renvilia.logistics.agent.module.bindphone.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.bindphone.contract.IVerifyCodeContract;
import com.renvilia.logistics.agent.module.bindphone.view.VerifyCodeActivity;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePresenter extends BasePresenter implements IVerifyCodeContract.IPresenter {
  /**
   * The view cast to its concrete activity, so the calls specific to this screen can be made on
   * it.
   */
  private VerifyCodeActivity activity;
  private String token;

  @Override
  public void onCreate() {
    activity = (VerifyCodeActivity) mView;
    Agent agent = (Agent) SpUtil.readObject(activity, "agent");
    token = agent.getToken();
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void getCode(String phone) {
    OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl +"/v1/api/cmn/biz/sms/send")
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .content(new Gson().toJson(new Phone(phone))).build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // This screen has no countdown, so a failed request only shows a toast.
            activity.showError("网络异常,请稍后重试");

          }

          @Override
          public void onResponse(String response, int id) {
            VerifyCodeBean verifyCodeBean = new Gson().fromJson(response,VerifyCodeBean.class);
            // Any nonzero err_code shows the server's err_msg and skips the success path.
            if (verifyCodeBean.getErr_code() != 0) {
              activity.showError(verifyCodeBean.getErr_msg());
              return;
            }
            // The activity dismisses its resend dialog, if one is open, and confirms the send.
            activity.showGetCodeSuccessful(verifyCodeBean.getSms_code());
          }
        });
  }

  @Override
  public void updateUserInfo(UpdateUserInfo info) {
    OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl +"/v1/cmn/biz/channel/update").addHeader("Authorization","Bearer " + token)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .content(new Gson().toJson(info)).build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            activity.showError("网络异常,请稍后重试");
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              // The reply is read as a generic JSONObject rather than a typed bean, and ErrorCode
              // extracts the code and message.
              JSONObject object = new JSONObject(response);
              if (ErrorCode.getErrorCode(object) == 0) {
                activity.showUpdateSuccessful();
              } else {
                activity.showError(ErrorCode.getErrorMessage(object));
              }
            } catch (JSONException e) {
              // A body that isn't valid JSON is reported with the same network-error text as a
              // transport failure.
              activity.showError("网络异常,请稍后重试");
            }
          }
        });
  }

}
