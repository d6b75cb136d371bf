/*
 * Hosts the phone-and-password login screen. It creates LoginViewModel with this activity, runs
 * the model's onCreate and renderView, binds it to the inflated layout, and releases it in
 * onDestroy.
 */
package com.renvilia.logistics.agent.module.login.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.databinding.ActivityLoginBinding;
import com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel;

import org.jetbrains.annotations.Nullable;

/**
 * 手机号密码登录
 */
public class LoginActivity extends StatusActivity {

    private LoginViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_login, null, false);
        setContentView(binding.getRoot());
        mViewModel = new LoginViewModel(this);
        mViewModel.onCreate();
        // Unlike the SMS-code screens, renderView here takes no countdown argument.
        mViewModel.renderView();
        // The binding gets the model only after renderView, so layout expressions read a model
        // that is already set up.
        binding.setViewModel(mViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModel.onDestroy();
    }
}
