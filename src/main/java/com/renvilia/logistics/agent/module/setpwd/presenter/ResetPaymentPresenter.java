/*
 * Submits a new payment password for the stored agent, using the SMS code collected on the
 * previous screen. onCreate binds the activity, creates the model, hands it the stored token and
 * reads the "sms_code" extra, so it must run before doFinish. doFinish packs the id, mobile, code
 * and typed password into one UpdateUserInfo. On success it opens UserInfoActivity; on failure it
 * shows the returned message.
 */
package com.renvilia.logistics.agent.module.setpwd.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.setpwd.contract.IResetPaymentContract;
import com.renvilia.logistics.agent.module.setpwd.model.ResetPaymentModel;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

/**
 * the presenter class of ResetPayment
 */

public class ResetPaymentPresenter extends BasePresenter<IResetPaymentContract.IView> implements IResetPaymentContract.IPresenter {
    private Activity activity;
    private Context context;
    private UserInfo userInfo;
    private ResetPaymentModel model;
    /**
     * Put into the launching intent by GettingSmsPresenter.doNextStep under the same "sms_code"
     * key.
     */
    private String sms_code;

    @Override
    public void onCreate() {
        context = mView.getContext();
        model = new ResetPaymentModel();
        activity = (Activity) context;
        init();
    }

    @Override
    public void onDestroy() {

    }

    private void init() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        userInfo = agent.getUserInfo();
        // The model gets the token here, before any doFinish call can send an update.
        model.setToken(agent.getToken());
        // Requires the launching intent to carry an extras bundle that holds the "sms_code"
        // string.
        sms_code = activity.getIntent().getExtras().getString("sms_code");
    }

    @Override
    public void doBack() {
        activity.finish();
    }

    @Override
    public void doFinish() {
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setId(userInfo.getId());
        updateUserInfo.setMobile(userInfo.getMobile());
        updateUserInfo.setSms_code(sms_code);
        // The password is read when doFinish runs, not cached, so it matches the input field at
        // submit time.
        updateUserInfo.setPay_password(mView.getPasswordText());
        model.updateUserInfo(updateUserInfo, new CallBack() {
            @Override
            public void onSuccess(Object message) {
                Toast.makeText(context, "修改支付密码成功", Toast.LENGTH_LONG).show();
                // Opens UserInfoActivity without extras; this screen itself is not finished here.
                startActivity(UserInfoActivity.class);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    private void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
