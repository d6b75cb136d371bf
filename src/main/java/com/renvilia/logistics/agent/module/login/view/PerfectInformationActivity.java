/*
 * Hosts the profile-completion screen. PerfectInformationViewModel is built with no arguments and
 * the activity is attached through setActivity. Then onCreate and renderView run before the model
 * is bound to the layout, and the model is released when the activity is destroyed.
 */
package com.renvilia.logistics.agent.module.login.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.databinding.ActivityPerfectInformationBinding;
import com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel;

import org.jetbrains.annotations.Nullable;

/**
 * 完善信息：首次注册后设置昵称、真实姓名和登录密码（extra "mobile"）
 */
public class PerfectInformationActivity extends StatusActivity {

    private PerfectInformationViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPerfectInformationBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_perfect_information, null, false);
        setContentView(binding.getRoot());
        mViewModel = new PerfectInformationViewModel();
        // The model is built without the activity, so it is attached here before any lifecycle
        // call reaches the model.
        mViewModel.setActivity(this);
        mViewModel.onCreate();
        // renderView creates the title model the binding reads, so it runs before setViewModel.
        mViewModel.renderView();
        binding.setViewModel(mViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model's teardown runs after the activity's own.
        mViewModel.onDestroy();
    }
}
