/*
 * Shows the unsettled income rows in a pull-to-refresh list, with a NetworkStateView covering the
 * loading, empty and error states. initView wires the views and shows loading before
 * IncomeDetailPresenter delivers its first result. Pull-to-refresh and the retry on the state view
 * both send a new request. The presenter answers through showSuccessful or showError, and each of
 * them stops the refresh animation first.
 */
package com.renvilia.logistics.agent.module.incomedetail.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.adapter.MyDetailAdapter;
import com.renvilia.logistics.agent.module.incomedetail.contract.IIncomeDetailContract;
import com.renvilia.logistics.agent.module.incomedetail.model.IncomeDetailModel;
import com.renvilia.logistics.agent.module.incomedetail.presenter.IncomeDetailPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算明细
 */
public class IncomeDetailActivity extends AppActivity<IncomeDetailPresenter>
        implements View.OnClickListener, IIncomeDetailContract.IView, OnRefreshListener {


    private TextView tvToolbarTitle;
    private RecyclerView recyclerViewPremium;
    private MyDetailAdapter adapter;
    private RefreshLayout refreshLayout;

    private RelativeLayout rlBack;

    /**
     * Passed to the adapter when it is built; showSuccessful later points this field at the newly
     * returned rows.
     */
    private List<IncomeDetailModel.RowsBean> detailList = new ArrayList<>();
    private NetworkStateView networkStateView;

    @Override
    public IncomeDetailPresenter buildPresenter() {
        return new IncomeDetailPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_premium;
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
        recyclerViewPremium = (RecyclerView) findViewById(R.id.recycler_view_premium);
        // 设置布局管理器
        recyclerViewPremium.setLayoutManager(new LinearLayoutManager(this));
        tvToolbarTitle.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        tvToolbarTitle.setText(R.string.tv_detail);
        // 初始化缺省页
        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        // 显示加载中
        networkStateView.showLoading();
        // Retry from the state view reruns presenter.onCreate, so the token is read again from
        // storage before the request, unlike pull-to-refresh.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onCreate();
            }
        });
        adapter = new MyDetailAdapter(detailList, this);
        recyclerViewPremium.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        // 设置刷新回调
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_retry:
                presenter.getSettleAmount();
                break;
        }
    }

    @Override
    public void showSuccessful(IncomeDetailModel model) {
        // 隐藏加载中
        networkStateView.showSuccess();
        finishRefreshLayout();
        detailList = model.getRows();
        // A null or empty row list shows the empty page instead, and the list's visibility is left
        // as it was, so after an earlier error the list stays hidden.
        if (detailList != null && detailList.size() > 0) {
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            // 设置数据
            adapter.getData().clear();
            adapter.getData().addAll(detailList);
            adapter.notifyDataSetChanged();
        } else {
            // 显示空页面
            networkStateView.showEmpty(R.drawable.ic_empty_premium, getString(R.string.tv_empty_premium_hint));
        }
    }

    /**
     * 完成下拉刷新的回调
     */
    private void finishRefreshLayout() {
        // 关闭刷新动画
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        // The header and footer are both told to finish before finishLoadmore and finishRefresh
        // close the layout's own refresh states.
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(String errMsg) {
        // 显示网络错误页
        networkStateView.showNoNetwork();
        finishRefreshLayout();
        // Hiding the refresh layout leaves the state view's error page visible in its place;
        // showSuccessful makes the layout visible again when rows arrive.
        refreshLayout.getLayout().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // 显示加载中
        networkStateView.showLoading();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reuses the token that the presenter already holds.
        presenter.getSettleAmount();
    }
}
