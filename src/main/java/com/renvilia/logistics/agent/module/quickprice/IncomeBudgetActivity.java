/*
 * Shows the income budget screen, taking an optional integer limit from the launching intent under
 * the picker screen's compensate-limit key and passing it to a new view model that drives the
 * inflated data-binding layout.
 */
package com.renvilia.logistics.agent.module.quickprice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ActivityIncomeBudgetBinding;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.IncomeBudgetViewModel;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

public class IncomeBudgetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.INSTANCE.transparencyBar(this);
        ActivityIncomeBudgetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_income_budget, null, false);
        setContentView(binding.getRoot());
        // The default of -1 is what the view model receives when the launching intent carries no
        // limit extra.
        int limitValue = getIntent().getIntExtra(PricePickerSelectActivity.EXTRA_COMPENSATE_LIMIT_NAME, -1);
        IncomeBudgetViewModel viewModel = new IncomeBudgetViewModel(this);
        binding.setViewModel(viewModel);
        // Runs after setViewModel so the binding already observes the view model when renderView
        // fills it.
        viewModel.renderView(limitValue);
    }
}
