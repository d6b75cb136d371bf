/*
 * Backs the entry screen of the quick price flow. renderView gives the toolbar a transparent
 * background and a white back icon. onTrailClick opens PricePickerSelectActivity in
 * compensate_limit_type mode, the first step of the picker flow.
 */
package com.renvilia.logistics.agent.module.quickprice.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.quickprice.PricePickerSelectActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

public class PreparePriceViewModel {

    private ViewTitleViewModel titleViewModel;
    private final Activity mActivity;

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    public PreparePriceViewModel(Activity mActivity) {
        this.mActivity = mActivity;
        titleViewModel = new ViewTitleViewModel(this.mActivity);
    }

    public void onTrailClick() {
        Intent intent = new Intent(mActivity, PricePickerSelectActivity.class);
        // No compensation limit is passed here, because this mode is the one that chooses it.
        intent.putExtra("ShowType", "compensate_limit_type");
        mActivity.startActivity(intent);
    }

    public void renderView() {
        titleViewModel.getBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getToolbarLeftBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getLeftDrawable().set(ResourceUtil.getDrawable(R.drawable.ic_back_white));
    }
}
