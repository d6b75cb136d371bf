/*
 * Shows the prepare-price screen: inflates its data-binding layout under a transparent status bar,
 * attaches a new view model and asks it to render, with no intent extras read.
 */
package com.renvilia.logistics.agent.module.quickprice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ActivityPreparePriceBinding;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PreparePriceViewModel;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

import org.jetbrains.annotations.Nullable;

public class PreparePriceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.INSTANCE.transparencyBar(this);
        ActivityPreparePriceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_prepare_price, null, false);
        setContentView(binding.getRoot());
        // The view model is built with this activity, so it lives no longer than this screen.
        PreparePriceViewModel viewModel = new PreparePriceViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.renderView();
    }
}
