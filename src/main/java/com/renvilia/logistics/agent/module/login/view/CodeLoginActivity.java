package com.renvilia.logistics.agent.module.login.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.databinding.ActivityCodeLoginBinding;
import com.renvilia.logistics.agent.module.login.viewmodel.CodeLoginViewModel;
import com.renvilia.logistics.agent.module.main.view.MainActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 验证码登录（默认登录页）
 */
public class CodeLoginActivity extends StatusActivity {

    private CodeLoginViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCodeLoginBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_code_login, null, false);
        setContentView(binding.getRoot());
        // onCreate builds the title and the model, so it runs before renderView and the binding.
        mViewModel = new CodeLoginViewModel(this);
        mViewModel.onCreate();
        mViewModel.renderView(new CountDown(60000, 1000, binding.tvGetVerification));
        binding.setViewModel(mViewModel);
    }

    /**
     * The login gate finishes the screen it came from, so back returns to the main tabs: an
     * existing MainActivity is brought back to its first tab, otherwise a new one is started.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModel.onDestroy();
    }
}
