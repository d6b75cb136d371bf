/*
 * Hosts the password-reset screen. It inflates the data-bound layout and hands setup to
 * ForgetPasswordViewModel, which gets a countdown wired to the get-code button. The model's
 * lifecycle follows the activity's onCreate and onDestroy.
 */
package com.renvilia.logistics.agent.module.login.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.databinding.ActivityForgetPasswordBinding;
import com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel;

import org.jetbrains.annotations.Nullable;

/**
 * 忘记密码：短信验证码重置登录密码
 */
public class ForgetPasswordActivity extends StatusActivity {

    private ForgetPasswordViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityForgetPasswordBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_forget_password, null, false);
        setContentView(binding.getRoot());
        mViewModel = new ForgetPasswordViewModel(this);
        mViewModel.onCreate();
        // The countdown is built here with 60000 and 1000 and the get-code button, and the model
        // receives it ready-made through renderView.
        mViewModel.renderView(new CountDown(60000, 1000, binding.btnGetVerification));
        // The layout gets the model only after onCreate and renderView have run on it.
        binding.setViewModel(mViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is released after the superclass teardown, each time the screen is destroyed.
        mViewModel.onDestroy();
    }
}
