/*
 * Shows a full-screen sample image layout with no presenter, and closes when onClick is called.
 */
package com.renvilia.logistics.agent.module.qualification.view;

import android.view.View;

import butterknife.ButterKnife;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;

/**
 * 开票资质示例：展示已盖章的增值税信息采集表样例，点击任意处关闭
 */
public class QualificationDemoActivity extends AppActivity {

    @Override
    public BasePresenter buildPresenter() {
        // No presenter, because the screen only inflates its layout and closes.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_qualification_demo;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    /**
     * Finishes the screen whichever view is passed.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
