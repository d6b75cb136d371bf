/*
 * Shows a list of settlements under three tabs. initView sets up the back button, the tabs and the
 * list. The presenter loads the full list when it is created, and each tab selection asks it to
 * reload with the matching type. The presenter then calls setListView to replace the rows. The
 * list and its adapter share one backing ArrayList, and an empty placeholder shows when that list
 * has no rows.
 */
package com.renvilia.logistics.agent.module.settlequery.view;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;
import com.renvilia.logistics.agent.module.settlequery.adapter.BalanceAdapter;
import com.renvilia.logistics.agent.module.settlequery.contract.IBalanceContract;
import com.renvilia.logistics.agent.module.settlequery.pojo.Settlement;
import com.renvilia.logistics.agent.module.settlequery.presenter.BalancePresenter;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends AppActivity<BalancePresenter> implements IBalanceContract.IView {

    private ImageView ivBack;

    // 内容
    private TabLayout tabLayout;
    private ListView listView;

    private BalanceAdapter adapter;
    /**
     * The adapter is built on this list; setListView changes it in place and then notifies the
     * adapter.
     */
    private List<Settlement> settlements = new ArrayList<>();


    @Override
    public BalancePresenter buildPresenter() {
        return new BalancePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_balance;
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
    public void initView() {

        initTopBar();
        initContentView();

    }


    private void initTopBar() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initContentView() {
        initTabLayout();
        initListView();
    }


    private void initTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // The first tab is added already selected before the listener is attached, so it triggers
        // no load here. The first load comes from the presenter's onCreate.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all_insurance)), true);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tv_premium_unsettled)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tv_premium_settled)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to types: 0 to TYPE_SETTLEMENT_ALL, 1 to
                // TYPE_SETTLEMENT_DOING, and any other position (here 2) to TYPE_SETTLEMENT_DONE.
                // Reselecting a tab does not reload.
                int position = tab.getPosition();
                if (position == 0) {
                    presenter.loadData(BalancePresenter.TYPE_SETTLEMENT_ALL);
                } else if (position == 1) {
                    presenter.loadData(BalancePresenter.TYPE_SETTLEMENT_DOING);
                } else {
                    presenter.loadData(BalancePresenter.TYPE_SETTLEMENT_DONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Deferred with post, so the adjustment runs after the current setup finishes and the tabs
        // added above are in the view tree.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setTabLine(tabLayout, 25);
            }
        });



    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.lv_show_balance);
        View emptyView = findViewById(R.id.empty_view);
        // The same empty view is styled here and registered with the list, which shows it instead
        // of rows whenever the adapter reports no items.
        setEmptyView(emptyView);
        listView.setEmptyView(emptyView);

        adapter = new BalanceAdapter(this, settlements);
        listView.setAdapter(adapter);

    }

    @Override
    public void setListView(List<Settlement> list) {

        // A null list is ignored and the current rows stay. An empty list clears them, which makes
        // the empty view appear.
        if (list != null) {
            settlements.clear();
            settlements.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }


    private void setEmptyView(View emptyView) {
        ImageView ivEmptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
        ivEmptyImage.setImageResource(R.drawable.ic_planning);
        // 90 dp converted to pixels, used for both the width and the height of the placeholder
        // image.
        int length = DisplayUtil.dip2px(this, 90);
        ivEmptyImage.setLayoutParams(new LinearLayout.LayoutParams(length, length));
        TextView tvEmptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        // setTextAppearance(int) exists only from API 23; older versions need the overload that
        // also takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            tvEmptyText.setTextAppearance(R.style.LargeEmptyViewStyle);
        } else {
            tvEmptyText.setTextAppearance(this, R.style.LargeEmptyViewStyle);
        }
        tvEmptyText.setText(R.string.tv_no_data);
    }

}
