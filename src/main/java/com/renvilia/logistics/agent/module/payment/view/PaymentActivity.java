/*
 * Hosts a PasswordView for entering a payment password and reacts to its completion callback with
 * a short toast. initView shows the widget's cancel icon and forgot-password text, gives each a
 * click listener and clears the background of the middle space view. Pressing back closes the
 * screen with a bottom push animation instead of the default transition.
 */
package com.renvilia.logistics.agent.module.payment.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.payment.contract.IPaymentContract;
import com.renvilia.logistics.agent.module.payment.presenter.PaymentPresenter;
import com.renvilia.logistics.lib.listener.OnPasswordInputFinish;
import com.renvilia.logistics.lib.widget.PasswordView;

/**
 * Payment password screen; a toast confirms once password input completes, without showing the password.
 */
public class PaymentActivity extends AppActivity<PaymentPresenter> implements IPaymentContract.IView{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PaymentPresenter buildPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void initView() {
        final PasswordView pwdView = (PasswordView)findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // PaymentActivity.this is needed because inside the anonymous listener a plain
                // this is the OnPasswordInputFinish instance, not a Context.
                Toast.makeText(PaymentActivity.this, "密码输入完成", Toast.LENGTH_SHORT).show();
            }
        });

        // 获取到关闭ImageView
        ImageView cancelImageView = pwdView.getCancelImageView();
        // Both the cancel icon and the forgot-password text are set to VISIBLE here, so the
        // widget's own default visibility for them does not apply on this screen.
        cancelImageView.setVisibility(View.VISIBLE);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 获取到忘记密码的按钮
        TextView forgetTextView = pwdView.getForgetTextView();
        forgetTextView.setVisibility(View.VISIBLE);
        forgetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 获取中间
        pwdView.getSpaceView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition applies to the transition that finish has just started, so it
        // must come right after finish to replace the default exit animation.
        overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
