/*
 * Hosts the settings screen: it inflates the data-bound layout, attaches a SettingViewModel tied
 * to this activity, then lets that view model build the title bar and load the stored agent.
 */
package com.renvilia.logistics.agent.module.setting.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.databinding.ActivitySettingBinding;
import com.renvilia.logistics.agent.module.setting.viewmodel.SettingViewModel;

import org.jetbrains.annotations.Nullable;

public class SettingActivity extends StatusActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root is attached only by the setContentView call below.
        ActivitySettingBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_setting, null, false);
        setContentView(binding.getRoot());
        SettingViewModel settingViewModel = new SettingViewModel(this);
        binding.setViewModel(settingViewModel);
        settingViewModel.renderView();
    }
}
