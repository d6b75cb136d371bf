/*
 * Screen that shows the activity_ccb_insure layout, neither immersive nor full screen. It builds
 * no presenter, and both initView and onClick have empty bodies, so taps and setup change nothing.
 */
package com.renvilia.logistics.agent.module.ccb.view;

import android.view.View;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;

public class CcbActivity extends AppActivity implements View.OnClickListener {


    @Override
    public int getContentViewId() {
        return R.layout.activity_ccb_insure;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public BasePresenter buildPresenter() {
        // No presenter object is ever created for this screen.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
