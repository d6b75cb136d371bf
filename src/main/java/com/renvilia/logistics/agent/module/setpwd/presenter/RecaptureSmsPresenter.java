/*
 * Handles the screen that resends the SMS code to the stored agent's mobile number. onCreate must
 * run first because it binds the context as the activity, creates the model and loads the user
 * info that reSendSms reads. On success the screen closes with a slide-out transition, and a
 * handler shows the success toast one second later. On failure the screen stays open and shows the
 * error as a toast.
 */
package com.renvilia.logistics.agent.module.setpwd.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.setpwd.contract.IRecaptureSmsContract;
import com.renvilia.logistics.agent.module.setpwd.model.RecaptureSmsModel;
import com.renvilia.logistics.lib.utils.SpUtil;

public class RecaptureSmsPresenter extends BasePresenter<IRecaptureSmsContract.IView> implements IRecaptureSmsContract.IPresenter {
    private Activity activity;
    private Context context;
    private IRecaptureSmsContract.IModel model;
    private UserInfo userInfo;

    //延迟提示验证码发送成功
    private Handler handler = new Handler() {
        // The message contents are ignored; any message posted here shows the same toast, using
        // the context captured in onCreate.
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(context, "验证码发送成功", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onCreate() {
        context = mView.getContext();
        model = new RecaptureSmsModel();
        activity = (Activity) context;
        init();
    }

    @Override
    public void onDestroy() {

    }

    private void init() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        userInfo = agent.getUserInfo();
    }

    @Override
    public void reSendSms() {
        model.requestSmsCode(userInfo.getMobile(), new CallBack() {
            @Override
            public void onSuccess(Object message) {
                // The toast is posted with a 1000 ms delay and the activity is finished straight
                // after, so the message appears after this screen has begun closing.
                handler.sendEmptyMessageDelayed(0, 1000);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public void cancel() {
        // Closes without sending anything, using the same bottom slide-out as a successful resend.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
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
