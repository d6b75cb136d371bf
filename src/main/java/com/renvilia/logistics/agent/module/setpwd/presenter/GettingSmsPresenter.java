/*
 * Drives the screen that sends an SMS code to the logged-in agent's mobile number and checks the
 * typed code before the payment password reset. On creation it uses the view's context as the
 * activity, loads the stored agent to show a masked number, and sends the first code at once. A
 * code of exactly six characters travels to ResetPaymentActivity as the "sms_code" extra. The
 * resend path opens RecaptureSmsActivity for a result and clears the input whenever that screen
 * returns.
 */
package com.renvilia.logistics.agent.module.setpwd.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.setpwd.contract.IGettingSmsContract;
import com.renvilia.logistics.agent.module.setpwd.model.GettingSmsModel;
import com.renvilia.logistics.agent.module.setpwd.view.RecaptureSmsActivity;
import com.renvilia.logistics.agent.module.setpwd.view.ResetPaymentActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

/**
 * the presenter class of GettingSms.
 */

public class GettingSmsPresenter extends BasePresenter<IGettingSmsContract.IView> implements IGettingSmsContract.IPresenter {
    /**
     * Same object as context, cast once so that finish, startActivityForResult and transition
     * calls can be made on it.
     */
    private Activity activity;
    private Context context;
    private UserInfo userInfo;
    private GettingSmsModel model;

    @Override
    public void onCreate() {
        context = mView.getContext();
        model = new GettingSmsModel();
        activity = (Activity) context;
        // init must run before getSmsCode, because getSmsCode reads the mobile number from the
        // userInfo that init loads.
        init();
        getSmsCode();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Reads the agent saved under the "agent" key. The mobile must have at least 11 characters:
     * "12345678901" is shown as "123*****901", which keeps indices 0 to 2 and 8 to 10.
     */
    private void init() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        userInfo = agent.getUserInfo();
        String mobile = userInfo.getMobile();
        //隐藏手机号中间几位
        mView.setMobileTextView(mobile.substring(0, 3) + "*****" + mobile.substring(8, 11));
    }

    @Override
    public void doBack() {
        activity.finish();
    }

    @Override
    public void doNextStep() {
        String sms_code = mView.getSmsCode();
        // Empty input stops here with a toast. Any other length, such as a five-digit code, is
        // rejected next, so only six-character codes leave this screen.
        if (TextUtils.isEmpty(sms_code)) {
            Toast.makeText(context, "短信验证码为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (sms_code.length() != 6) {
            Toast.makeText(context, "短信验证码输入错误", Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sms_code", sms_code);
        startActivity(ResetPaymentActivity.class, bundle);
    }

    @Override
    public void doNotSmsCode() {
        Intent intent = new Intent(context, RecaptureSmsActivity.class);
        // Request code 0 is never checked later; onActivityResult clears the code field for any
        // request or result code.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_in);
    }

    @Override
    public void getSmsCode() {
        model.requestSmsCode(userInfo.getMobile(), new CallBack() {
            @Override
            public void onSuccess(Object message) {
                Toast.makeText(context, "验证码发送成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void startActivity(Class<?> clz) {
        // Passes no bundle, so the started activity receives no extras.
        startActivity(clz, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mView.clearSmsCodeEditText();
    }

    private void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
