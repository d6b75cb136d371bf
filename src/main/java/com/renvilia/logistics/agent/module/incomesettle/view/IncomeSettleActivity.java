/*
 * Shows the settlement amount passed in by the caller and lets the agent ask to settle it, open
 * the detail list or read the settlement rules. initView finds the views, then initListener makes
 * this activity the click listener before initData fills the texts and reads the saved Agent.
 * Tapping commit calls the presenter only for a certified user; otherwise a dialog offers the
 * authentication screen. The presenter's result comes back as a toast through showSuccessful or
 * showError.
 */
package com.renvilia.logistics.agent.module.incomesettle.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.module.incomedetail.view.IncomeDetailActivity;
import com.renvilia.logistics.agent.module.incomesettle.contract.IIncomeSettleContract;
import com.renvilia.logistics.agent.module.incomesettle.presenter.IncomeSettlePresenter;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.agent.webview.OtherWebViewActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * 佣金结算界面
 */

public class IncomeSettleActivity extends AppActivity<IncomeSettlePresenter> implements
        IIncomeSettleContract.IView, View.OnClickListener {

    private TextView tvToolbarTitle;
    private TextView tvToolbarRight;
    private RelativeLayout rlBack;
    private TextView tvCommit;
    private TextView tvSettleRule;
    private TextView tvTotalPremium;
    /**
     * Whole amount taken from the "settle_money" extra; it is 0 when the extra is absent.
     */
    private int totalIncome;
    /**
     * Null when no Agent is saved; it is set once in initData, so certification done elsewhere is
     * only seen after this screen is rebuilt.
     */
    private UserInfo userInfo;


    @Override
    public IncomeSettlePresenter buildPresenter() {
        return new IncomeSettlePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_settle;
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
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
        tvToolbarRight = (TextView) findViewById(R.id.toolbar_right_tv);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvSettleRule = (TextView) findViewById(R.id.tv_settle_rule);
        tvTotalPremium = (TextView) findViewById(R.id.tv_total_premium);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarRight.setVisibility(View.VISIBLE);
        initListener();
        initData();
    }


    private void initData() {
        tvToolbarTitle.setText(R.string.tv_settlement_amount);
        tvToolbarRight.setText(R.string.tv_detail);
        // 设置右边按钮颜色
        tvToolbarRight.setTextColor(getResources().getColor(R.color.blue_mine));

        Intent intent = getIntent();
        if (intent != null) {
            totalIncome = intent.getIntExtra("settle_money", 0);
            // The int is widened to double for the price format, so an extra of 1500 is passed as
            // 1500.0.
            tvTotalPremium.setText(String.format(getString(R.string.price_value_unit), (double) totalIncome));
        }

        // 获取用户是否认证
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        // A missing Agent leaves userInfo null, which sends commit taps to the dialog instead of
        // the request.
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvToolbarRight.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvSettleRule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // Opens the detail list, which loads its own rows through its own presenter.
                startActivity(new Intent(this, IncomeDetailActivity.class));
                break;
            case R.id.tv_commit:
                // A null userInfo and an uncertified one both take the dialog branch, so no
                // request is sent without certification.
                if (userInfo != null && userInfo.isCertified()) {
                    presenter.applySettle();
                } else {
                    showCheckDialog();
                }
                break;
            case R.id.tv_settle_rule:
                Intent intent = new Intent(this, OtherWebViewActivity.class);
                intent.putExtra("id", 10);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 显示确认dialog
     */
    private void showCheckDialog() {
        // 弹出对话框
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        // The view is inflated without a parent and set as the dialog content, so its buttons can
        // be found on it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_my_wallet, null);
        dialog.setContentView(inflate);
        dialog.show();

        // The confirm button opens UserAuthActivity; only the cancel button below dismisses the
        // dialog.
        inflate.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IncomeSettleActivity.this, UserAuthActivity.class);
                startActivity(intent);
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showSuccessful(String message) {
        // Success and failure both only show a toast; the screen stays open and the amount shown
        // does not change.
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.showShortToast(this, errMsg);
    }

}
