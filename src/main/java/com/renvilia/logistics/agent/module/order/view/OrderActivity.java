/*
 * Hosts four order-list tabs (all, to pay, in force, expired), each an OrderFragment that gets its
 * order_status code as an argument. Selecting a tab, or picking a product in the filter dialog,
 * puts a fresh page-1 OrderRequestModel on a shared Intent. That Intent is sent by local broadcast
 * to every OrderFragment registered for the action, and each one reloads. The tab to open first
 * can be passed as the "tab_selected" string extra.
 */
package com.renvilia.logistics.agent.module.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;
import com.renvilia.logistics.agent.base.view.InsuranceDialog;
import com.renvilia.logistics.agent.base.view.NoScrollViewPager;
import com.renvilia.logistics.agent.module.order.model.OrderRequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 订单列表界面
 */
public class OrderActivity extends AppActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private ImageView ivBack, ivFilter;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private String[] tabTitle;
    private Adapter adapter;
    /**
     * Set once in initView to the "all insurance" string and never reassigned, so the filter
     * dialog always opens with that item marked.
     */
    private String insurance;
    /**
     * A single Intent is reused for every broadcast. Each send overwrites its "data" extra with
     * the newest request model.
     */
    private Intent receiver;
    private int index;
    private String param;

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Returns no presenter because this screen loads nothing itself. Each OrderFragment builds its
     * own OrderPresenter.
     */
    @Override
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_insurance;
    }

    @Override
    public void initView() {
        insurance = getResources().getString(R.string.all_insurance);
        // The order of these titles fixes the tab positions 0 to 3. Both getOrderStatus overloads
        // depend on that order, so a title and its position must map to the same status code.
        tabTitle = new String[]{getString(R.string.tab_all),
                getString(R.string.tab_prepare_pay),
                getString(R.string.tab_validate_insurance),
                getString(R.string.tab_invalidate_insurance)};

        receiver = new Intent("com.renvilia.action.insurance.detail");

        // initTabLayout must run before getParamFromIntent, because that method calls
        // setCurrentItem on the viewPager created here.
        initTopBar();
        initTabLayout();
        getParamFromIntent();
    }

    // 获取意图中Tab标签参数
    private void getParamFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            param = intent.getStringExtra("tab_selected");
        }

        // The extra is matched against the tab titles themselves. For example, passing the
        // tab_validate_insurance string opens tab 2, while a missing or unknown value opens tab 0.
        if (getString(R.string.tab_prepare_pay).equals(param)) {
            index = 1;
        } else if (getString(R.string.tab_validate_insurance).equals(param)) {
            index = 2;
        } else if (getString(R.string.tab_invalidate_insurance).equals(param)) {
            index = 3;
        } else {
            index = 0;
        }

        viewPager.setCurrentItem(index);
    }

    /**
     * 初始化头布局
     */
    private void initTopBar() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivFilter = (ImageView) findViewById(R.id.iv_filter);
        ivBack.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
    }

    /**
     * 初始化TabLayout，显示订单管理的标题，即待支付，待生效，失效，全部或点击筛选的结果
     */
    private void initTabLayout() {
        // 初始化TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The listener is added before setupWithViewPager, so tab changes made through the pager
        // also reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        viewPager.setNoScroll(true);
        adapter = new Adapter(getSupportFragmentManager());

        // Each fragment gets the status code that matches its title. For example, the
        // tab_prepare_pay title at index 1 gives a fragment created with order_status 143.
        for (int i = 0; i < tabTitle.length; i++) {
            adapter.addFragment(getFragment(i), tabTitle[i]);
        }

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so up to three OrderFragments can
        // be attached at the same time and receive the broadcast.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        // Posted to the UI thread queue so that setTabLine runs after the current setup pass, not
        // while the tabs are still being built.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setTabLine(OrderActivity.this, tabLayout, tabTitle.length);
            }
        });
    }

    /**
     * Tab选项选中的监听事件
     *
     * @param tab Tab选项
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 根据选中的Tab初始化请求参数，保险类型为全部
        OrderRequestModel model = new OrderRequestModel();
        // The status is taken from the selected position, not from the tab passed in. For example,
        // position 3 gives 528. Product id 0 clears any earlier product filter.
        model.setOrder_status(getOrderStatus(tabLayout.getSelectedTabPosition()));
        model.setPage(1);
        model.setRows(10);
        model.setProduct_id(0);
        receiver.putExtra("data", model);

        // 向OrderFragment的广播接收者发送广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(receiver);
    }

    /**
     * Nothing happens on unselect or reselect. Tapping the current tab again does not reload the
     * list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 创建对应Tab的订单列表Fragment
     *
     * @param tab tab选项序位
     * @return
     */
    private Fragment getFragment(int tab) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // This uses the title-based overload. It returns the same code as getOrderStatus(tab) only
        // while the titles stay in their initialization order.
        bundle.putInt("order_status", getOrderStatus(tabTitle[tab]));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取订单状态类型
     *
     * @param orderName 具体状态，取值待支付，待生效，失效，全部
     * @return
     */
    private int getOrderStatus(String orderName) {
        // Any title that is not one of the three named tabs, including tab_all, maps to 0.
        if (getString(R.string.tab_prepare_pay).equals(orderName)) {
            return 143;
        } else if (getString(R.string.tab_validate_insurance).equals(orderName)) {
            return 256;
        } else if (getString(R.string.tab_invalidate_insurance).equals(orderName)) {
            return 528;
        } else {
            return 0;
        }
    }

    /**
     * 点击事件，点击返回关闭界面/筛选选择保险类型
     *
     * @param view 传入View对象
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                // The window is dimmed to half alpha before the dialog opens. The dialog's
                // onDismiss callback brings it back to 1.0.
                setBackgroundAlpha(0.5f);
                showDialog();
        }
    }

    /**
     * 设置添加屏幕的背景透明度，透明度alpha的值属于[0.0,1.0]，
     * 屏幕越来越暗，是因为alpha在变小时，位于Window后方的图像的亮度在变暗，亮度变化导致整个屏幕都接近变灰暗了
     *
     * @param alpha 范围在[0.0,1.0]
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // alpha applies to this activity's whole window, in the range 0.0 to 1.0.
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * 显示筛选保险类型对话框
     */
    private void showDialog() {
        final InsuranceDialog dialog = new InsuranceDialog(this);
        dialog.setItemSelected(insurance);
        dialog.setOnDialogListener(new InsuranceDialog.OnDialogListener() {

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }

            // 点击对话框中的保险类型，发送广播到OrderFragment
            @Override
            public void onItemClick(int position) {
                OrderRequestModel model = new OrderRequestModel();
                // The filter keeps the current tab's status and sends the clicked list position as
                // the product id. For example, a click at position 2 on tab 1 sends order_status
                // 143 with product_id 2.
                model.setOrder_status(getOrderStatus(tabLayout.getSelectedTabPosition()));
                model.setPage(1);
                model.setRows(10);
                model.setProduct_id(position);
                receiver.putExtra("data", model);
                LocalBroadcastManager.getInstance(OrderActivity.this).sendBroadcast(receiver);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 根据ViewPager选中的序位判断订单状态
     *
     * @param position viewPager选中序位
     * @return
     */
    private int getOrderStatus(int position) {
        // Must stay in step with the title order in initView and with getOrderStatus(String).
        // Positions outside 0 to 3 fall back to 0.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 143;
            case 2:
                return 256;
            case 3:
                return 528;
            default:
                return 0;
        }
    }

    /**
     * Fragments and titles are kept in two parallel lists, so getItem(i) and getPageTitle(i) refer
     * to the same tab. addFragment is the only method that adds to them, and it always adds to
     * both.
     */
    protected static class Adapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence titles) {
            this.fragments.add(fragment);
            this.titles.add(titles);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
