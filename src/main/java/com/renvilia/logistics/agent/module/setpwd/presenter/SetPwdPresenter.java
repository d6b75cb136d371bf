/*
 * Talks to the backend directly for the set-password screen, with no model. It requests an SMS
 * code for a mobile number and posts user updates authorised with the stored token. Both requests
 * send Gson-serialised JSON and read the reply as a VerifyCodeBean, treating err_code 0 as success
 * and otherwise showing err_msg. Results go back through the SetPwdActivity that mView is cast to,
 * so onCreate must run before either request.
 */
package com.renvilia.logistics.agent.module.setpwd.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.agent.module.setpwd.contract.ISetPwdContract;
import com.renvilia.logistics.agent.module.setpwd.view.SetPwdActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * the presenter class of SetPwd
 */

public class SetPwdPresenter extends BasePresenter implements ISetPwdContract.IPresenter {

    private SetPwdActivity activity;
    /**
     * Read once in onCreate. If updateUserInfo runs before that, string concatenation turns the
     * header into "Bearer null".
     */
    private String token;

    @Override
    public void onCreate() {
        // mView must be a SetPwdActivity or this cast throws ClassCastException; it also serves as
        // the Context passed to SpUtil.
        activity = (SetPwdActivity) mView;

        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        token = agent.getToken();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getCode(String mobile) {
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/api/cmn/biz/sms/send").mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new Phone(mobile)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception is dropped, and a fixed network message is shown instead.
                activity.showError("网络异常,请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                VerifyCodeBean verifyCodeBean = new Gson().fromJson(response, VerifyCodeBean.class);
                if (verifyCodeBean.getErr_code() != 0) {
                    activity.showError(verifyCodeBean.getErr_msg());
                    return;
                }
                // Reached only when err_code is 0; the code returned in the response goes to the
                // view.
                activity.showGetCodeSuccessful(verifyCodeBean.getSms_code());
            }
        });
    }

    @Override
    public void updateUserInfo(UpdateUserInfo updateUserInfo) {
        // Same request shape as getCode, plus an Authorization header carrying the bearer token
        // read in onCreate.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/update")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(updateUserInfo))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.showError("网络异常,请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The update reply is parsed as a VerifyCodeBean, and only its err_code and
                // err_msg fields are used.
                VerifyCodeBean result = new Gson().fromJson(response, VerifyCodeBean.class);
                if (result.getErr_code() != 0) {
                    activity.showError(result.getErr_msg());
                    return;
                }
                activity.showUpdateSuccessful();
            }
        });
    }
}
