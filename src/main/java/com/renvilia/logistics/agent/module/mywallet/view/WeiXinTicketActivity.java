/*
 * Static screen built on the AppActivity hooks: the base class asks for a layout, a presenter and
 * the view setup. This screen supplies its layout, no presenter, and a titled toolbar whose left
 * area closes it.
 */
package com.renvilia.logistics.agent.module.mywallet.view;

import android.view.View;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;

/**
 * 开票指南：结算时如何开具并寄送发票（静态页面，无请求）
 */
public class WeiXinTicketActivity extends AppActivity {

    @Override
    public BasePresenter buildPresenter() {
        // No presenter is needed, since the page sends no request.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_weixin_ticket;
    }

    @Override
    public void initView() {
        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("开票指南");
        findViewById(R.id.toolbar_left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left area only finishes the activity and sets no result for the
                // caller.
                finish();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
