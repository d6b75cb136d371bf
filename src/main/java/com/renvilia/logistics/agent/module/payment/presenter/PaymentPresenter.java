/*
 * On creation, takes the context from the view, treats it as the activity and builds a
 * PaymentModel. Its data loader reads the stored agent, passes the token to the model and keeps
 * the user info. It then copies the order id and SMS code from the launching intent.
 */
package com.renvilia.logistics.agent.module.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.payment.contract.IPaymentContract;
import com.renvilia.logistics.agent.module.payment.model.PaymentModel;
import com.renvilia.logistics.lib.utils.SpUtil;

public class PaymentPresenter extends BasePresenter<IPaymentContract.IView>
        implements IPaymentContract.IPresenter {

    private String token;
    private UserInfo userInfo;

    private Context context;
    private Activity activity;
    private PaymentModel model;


    // activity intent param
    private String sms_code;
    private int order_id;

    @Override
    public void onCreate() {
        context = mView.getContext();
        // The view's context must be an Activity, because the intent is later read from it; any
        // other context makes this cast throw ClassCastException.
        activity = (Activity) context;
        model = new PaymentModel();

    }

    @Override
    public void onDestroy() {

    }

    private void initData() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        token = agent.getToken();
        model.setToken(token);
        userInfo = agent.getUserInfo();

        initIntentData();
    }

    private void initIntentData() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // When a key is missing, order_id stays 0 and sms_code stays null, which are the
                // Bundle defaults.
                order_id = bundle.getInt("order_id");
                sms_code = bundle.getString("sms_code"); // 短信验证码
            }
        }
    }

}
