/*
 * Collects a new payment password through the library PasswordView. initView wires the back icon
 * to presenter.doBack and restyles the title and spacer that live inside PasswordView. When the
 * widget reports that input is finished, presenter.doFinish is called, and the presenter can read
 * the entry through getPasswordText.
 */
package com.renvilia.logistics.agent.module.setpwd.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.setpwd.contract.IResetPaymentContract;
import com.renvilia.logistics.agent.module.setpwd.presenter.ResetPaymentPresenter;
import com.renvilia.logistics.lib.listener.OnPasswordInputFinish;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.widget.PasswordView;

public class ResetPaymentActivity extends AppActivity<ResetPaymentPresenter> implements IResetPaymentContract.IView {

    private TextView tvPaymentTitle;
    private View spaceView;
    private PasswordView passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ResetPaymentPresenter buildPresenter() {
        return new ResetPaymentPresenter();
    }

    @Override
    public void initView() {
        initTopBar();
        initContentView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_payment;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    private void initTopBar() {
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.doBack();
            }
        });
    }

    private void initContentView() {
        passwordView = findViewById(R.id.pwd_view);
        // The spacer and title come from the PasswordView itself, so they must be assigned here
        // before setSpaceView and setPaymentTitleTextView use them, or those calls would throw
        // NullPointerException.
        spaceView = passwordView.getSpaceView();
        tvPaymentTitle = passwordView.getPaymentTitleTextView();

        setSpaceView();
        setPaymentTitleTextView();

        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                presenter.doFinish();
            }
        });
    }

    @Override
    public void setPaymentTitleTextView() {
        tvPaymentTitle.setText("请设置支付密码，用于支付认证");
        // The one-argument setTextSize takes scaled pixels, so this is 17sp; the colour is a mid
        // grey, rgb 102,102,102.
        tvPaymentTitle.setTextSize(17);
        tvPaymentTitle.setTextColor(Color.rgb(102,102,102));
    }

    @Override
    public void setSpaceView() {
        ViewGroup.LayoutParams layoutParams =  spaceView.getLayoutParams();
        // Fixes the spacer height at 100 dp, converted to pixels for the current screen; the other
        // layout params are kept.
        layoutParams.height = ScreenUtil.dp2px(100);
        spaceView.setLayoutParams(layoutParams);
    }

    @Override
    public String getPasswordText() {
        // Returns whatever PasswordView currently holds as its password string.
        return passwordView.getStrPassword();
    }
}
