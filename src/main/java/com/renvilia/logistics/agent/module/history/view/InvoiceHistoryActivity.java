/*
 * Lists invoice history with pull-to-refresh and load-more paging, and opens InvoiceDetailActivity
 * for a tapped row. initView binds the views, and initData builds the adapter around the shared
 * list and requests page 1. Refresh resets the page to 1 and load-more increments it; both request
 * platform type 2 with 10 rows. The presenter answers through showHistorySuccessful or showError,
 * and each of them ends the refresh and load-more animations. Page 1 results replace the list,
 * while later pages append to it.
 */
package com.renvilia.logistics.agent.module.history.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.history.adapter.InvoiceHistoryAdapter;
import com.renvilia.logistics.agent.module.history.contract.IInvoiceHistoryContract;
import com.renvilia.logistics.agent.module.history.model.InvoiceHistoryBean;
import com.renvilia.logistics.agent.module.history.presenter.InvoiceHistoryPresenter;
import com.renvilia.logistics.agent.module.invoicedetail.view.InvoiceDetailActivity;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：开票历史记录
 */

public class InvoiceHistoryActivity extends AppActivity<InvoiceHistoryPresenter> implements IInvoiceHistoryContract.IView, OnRefreshListener, OnLoadmoreListener {
    /**
     * One-based page counter. It is incremented before a load-more request and is not rolled back
     * when that request fails or returns no rows.
     */
    private int page = 1;
    private int rows = 10;
    private InvoiceHistoryAdapter adapter;
    /**
     * The same list instance backs the adapter, so it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<InvoiceHistoryBean.RowsBean> list;
    private Unbinder unbinder;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    public InvoiceHistoryPresenter buildPresenter() {
        return new InvoiceHistoryPresenter();
    }

    @Override
    public void initView() {
        // Binding must run first, because every line below uses the bound fields.
        unbinder = ButterKnife.bind(this);
        toolbarTitleTv.setText(getString(R.string.open_invoice_history));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new InvoiceHistoryAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        networkStateView.showLoading();
        // The state view's retry action repeats the request with the current page value.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getHistoryList(2, page, rows);
            }
        });
        presenter.getHistoryList(2, page, rows);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter.getData() returns the shared list, so position indexes the row that was
                // drawn.
                InvoiceHistoryBean.RowsBean rowsBean = (InvoiceHistoryBean.RowsBean) adapter.getData().get(position);
                Intent intent = new Intent(InvoiceHistoryActivity.this, InvoiceDetailActivity.class);
                intent.putExtra("id", rowsBean.getId());
                startActivity(intent);
            }
        });


    }

    @OnClick(R.id.toolbar_left_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields, so nothing may touch them after this.
        unbinder.unbind();
    }

    @Override
    public void showHistorySuccessful(List<InvoiceHistoryBean.RowsBean> rowsBeans) {
        networkStateView.showSuccess();
        finishRefreshLayout();
        // Three cases apply. Rows on any page are shown, with page 1 replacing the old ones. Zero
        // rows on page 1 hide the list and show the empty state. Zero rows on a later page only
        // show a toast; for example, page 3 returns nothing and page stays 3.
        if (rowsBeans.size() > 0) {
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            if (page == 1) {
                list.clear();
            }
            list.addAll(rowsBeans);

        } else if (page == 1) {
            refreshLayout.getLayout().setVisibility(View.GONE);
            networkStateView.showEmpty(R.drawable.ic_empty_poster, getString(R.string.tv_empty_history));
        } else {
            ToastUtils.showShortToast(InvoiceHistoryActivity.this, "没有更多数据了");
        }
        // Runs in all three branches, including after the list was cleared.
        adapter.notifyDataSetChanged();
    }

    private void finishRefreshLayout() {
        // The header and footer are finished, and then both finishRefresh and finishLoadmore are
        // called, so the animation stops whichever gesture started the request.
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(String message) {
        // The error state is shown even when earlier rows are already on screen.
        networkStateView.showError();
        finishRefreshLayout();
        ToastUtils.showShortToast(InvoiceHistoryActivity.this, message);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page += 1;
        presenter.getHistoryList(2, page, rows);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;

        presenter.getHistoryList(2, page, rows);

    }
}
