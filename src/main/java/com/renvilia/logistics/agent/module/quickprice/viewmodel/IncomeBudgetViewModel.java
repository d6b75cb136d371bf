/*
 * Backs the screen shown after a compensation limit is chosen, where the user picks whether to
 * continue by income or by budget. renderView stores the limit, sets the explanation text, and
 * styles the toolbar with a transparent background and a white back icon. Both click handlers then
 * open PricePickerSelectActivity in the matching show type, passing the limit under
 * extra_compensate_name. Until renderView runs, the limit stays at the -1 sentinel and both clicks
 * do nothing.
 */
package com.renvilia.logistics.agent.module.quickprice.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.quickprice.PricePickerSelectActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

public class IncomeBudgetViewModel {

    private ObservableField<String> explainCompensate = new ObservableField<>();
    private ObservableField<String> actionCompensate = new ObservableField<>();

    private final Activity mActivity;
    private int mCompensateLimitValue = -1;
    private ViewTitleViewModel titleViewModel;

    public IncomeBudgetViewModel(Activity mActivity) {
        this.mActivity = mActivity;
        titleViewModel = new ViewTitleViewModel(this.mActivity);
    }

    public ObservableField<String> getExplainCompensate() {
        return explainCompensate;
    }

    public ObservableField<String> getActionCompensate() {
        return actionCompensate;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    public void renderView(int compensateLimitValue) {
        this.mCompensateLimitValue = compensateLimitValue;
        titleViewModel.getBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getToolbarLeftBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getLeftDrawable().set(ResourceUtil.getDrawable(R.drawable.ic_back_white));
        explainCompensate.set(ResourceUtil.getString(R.string.explain_income_budget));
    }

    public void onIncomeClick() {
        if (mCompensateLimitValue != -1) {
            Intent intent = new Intent(mActivity, PricePickerSelectActivity.class);
            intent.putExtra("ShowType", "income_type");
            // The picker needs this value. In its income and budget modes it neither requests data
            // nor navigates while the limit is -1.
            intent.putExtra("extra_compensate_name", mCompensateLimitValue);
            mActivity.startActivity(intent);
        }
    }

    public void onBudgetClick() {
        if (mCompensateLimitValue != -1) {
            Intent intent = new Intent(mActivity, PricePickerSelectActivity.class);
            intent.putExtra("ShowType", "budget_type");
            intent.putExtra("extra_compensate_name", mCompensateLimitValue);
            mActivity.startActivity(intent);
        }
    }
}
