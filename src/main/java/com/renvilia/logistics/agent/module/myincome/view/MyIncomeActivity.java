/*
 * Shows the agent's total, last-month and unsettled income, and links to the detail and settlement
 * screens. The presenter loads data once on create and calls showSuccessful, which keeps the model
 * so the two tabs can switch the top figure without another request. Before data arrives, tab
 * changes do nothing and the settlement button passes 0. setIndicatorWidth shrinks each tab to its
 * text width after layout by reading a private field of the tab view through reflection.
 */
package com.renvilia.logistics.agent.module.myincome.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.incomedetail.view.IncomeDetailActivity;
import com.renvilia.logistics.agent.module.incomesettle.view.IncomeSettleActivity;
import com.renvilia.logistics.agent.module.myincome.contract.IMyIncomeContract;
import com.renvilia.logistics.agent.module.myincome.model.MyIncomeModel;
import com.renvilia.logistics.agent.module.myincome.presenter.MyIncomePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.lang.reflect.Field;

public class MyIncomeActivity extends AppActivity<MyIncomePresenter> implements IMyIncomeContract.IView,View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tvToolbarTitle;
    private RelativeLayout rlBack;
    private TextView tvToolbarRight;
    private TabLayout tabLayout;
    private TextView tvTotalPremium;
    private TextView tvSettleMoney;
    private TextView tvCommit;
    private MyIncomeModel model;
    /**
     * Holds the unsettled amount after integer division by 100, which is passed to the settlement
     * screen; it stays 0 until the first successful load.
     */
    private int settleMoney;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_income;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public MyIncomePresenter buildPresenter() {
        return new MyIncomePresenter();
    }

    @Override
    public void initView() {
        tvToolbarTitle=findViewById(R.id.toolbar_title_tv);
        rlBack=findViewById(R.id.toolbar_left_layout);
        tvToolbarRight=findViewById(R.id.toolbar_right_tv);
        tabLayout=findViewById(R.id.tab_layout);
        tvTotalPremium=findViewById(R.id.tv_total_premium);
        tvSettleMoney=findViewById(R.id.tv_settle_money);
        tvCommit=findViewById(R.id.tv_commit);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_my_income);
        tvToolbarRight.setText(R.string.tv_detail);
        tvToolbarRight.setTextColor(getResources().getColor(R.color.blue_mine));
        initTabLayout();
        initListener();


    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // Tab positions matter here: onTabSelected treats position 0 as the cumulative total and
        // any other position as last month.
        tabLayout.addTab(tabLayout.newTab().setText("累计"), 0);
        tabLayout.addTab(tabLayout.newTab().setText("上月"), 1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //更改指示器的宽度
        setIndicatorWidth(tabLayout);
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvToolbarRight.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_tv:
                //跳到收益明细
                startActivity(new Intent(this,IncomeDetailActivity.class));
                break;
            case R.id.tv_commit:
                //跳转结算收益
                Intent intent = new Intent(this, IncomeSettleActivity.class);
                // Sent as an int extra under settle_money, so the receiving screen gets the
                // truncated value, not the raw amount.
                intent.putExtra("settle_money",settleMoney);
                startActivity(intent);
                break;
        }

    }

    /**
     * 更改指示器的宽度
     */
    public void setIndicatorWidth(final TabLayout tabLayout) {
        // Posted to the view's queue so the code runs after the current pass, when tab views can
        // have a width; the width == 0 branch below covers tabs that are still unmeasured.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = DisplayUtil.dip2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //tab宽度与文字宽度一致
                        int width = 0;
                        width = mTextView.getWidth();
                        // A zero width means the text has not been laid out yet, so it is measured
                        // with unspecified size to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab宽度，并在半屏内居中
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // Centres each tab in half the screen: with a 1080 px screen and 120 px of
                        // text, (540 - 120) / 2 gives 210 px on each side, so tab plus margins
                        // fill 540 px. Text wider than half the screen gives negative margins.
                        params.leftMargin = (DisplayUtil.getScreenWidth(MyIncomeActivity.this)/2-width)/2;
                        params.rightMargin = (DisplayUtil.getScreenWidth(MyIncomeActivity.this)/2-width)/2;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShortToast(this,message);
    }

    @Override
    public void showSuccessful(MyIncomeModel model) {
        this.model=model;
        // Integer division drops the remainder: an unsettled_amount of 12345 becomes 123, and the
        // same truncation applies to both displayed figures.
        settleMoney = model.getData().getUnsettled_amount() / 100;
        tvTotalPremium.setText(String.format(getString
                (R.string.tv_ren_min_bi), (model.getData().getTotal_income()/100)));
        tvSettleMoney.setText(String.format(getString
                (R.string.tv_ren_min_bi), (model.getData().getUnsettled_amount()/100)));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //数据未加载时不更新
        if (model == null) {
            return;
        }
        // Reuses the kept model, so switching tabs never sends a request; the settle figure stays
        // as set in showSuccessful.
        if(tab.getPosition()==0){
            tvTotalPremium.setText(String.format(getString
                    (R.string.tv_ren_min_bi), (model.getData().getTotal_income()/100)));
        }else {
            tvTotalPremium.setText(String.format(getString
                    (R.string.tv_ren_min_bi), (model.getData().getLast_month_income()/100)));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
