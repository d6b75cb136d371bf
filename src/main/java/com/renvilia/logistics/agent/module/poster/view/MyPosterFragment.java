/*
 * Shows the posters of one category, whose id comes from the fragment arguments, in a two-column
 * grid with paging. Pull-to-refresh resets page to 1 and load-more increments it. Both ask the
 * presenter for that page, with rows items, for the current id. The presenter answers through
 * showSuccessful, which replaces posterList on page 1 and appends to it on later pages, then
 * refreshes the adapter built on that list. Tapping an item opens PosterDetailActivity with all
 * loaded items and the tapped index.
 */
package com.renvilia.logistics.agent.module.poster.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.poster.adapter.MyPosterAdapter;
import com.renvilia.logistics.agent.module.poster.contract.IPosterContract;
import com.renvilia.logistics.agent.module.poster.model.PosterModel;
import com.renvilia.logistics.agent.module.poster.presenter.PosterPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyPosterFragment extends AppFragment<PosterPresenter> implements IPosterContract.IView, OnLoadmoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    /**
     * The page number is 1-based. It changes before each request, so showSuccessful uses it to
     * decide whether to replace or append.
     */
    private int page = 1;
    /**
     * Each request asks for this many items per page.
     */
    private int rows = 10;
    /**
     * Stays 0 if the fragment was created without arguments.
     */
    public int id;
    private MyPosterAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * showSuccessful edits this list and then calls notifyDataSetChanged on the adapter that was
     * built from it.
     */
    private List<PosterModel.RowsBean> posterList = new ArrayList<>();
    private String token;
    private NetworkStateView networkStateView;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_poster;
    }

    @Override
    public PosterPresenter buildPresenter() {
        return new PosterPresenter();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This reads the key that MyPosterActivity.getFragment writes.
            id = bundle.getInt("biz_poster_category_id");
        }
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The retry from the error state is handed to the presenter's onCreate.
                mPresenter.onCreate();
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MyPosterAdapter(posterList, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initData();
    }

    private void initData() {
        // Reads the stored agent saved under the key "agent". If none is found, token stays null.
        Agent agent = (Agent) SpUtil.readObject(getActivity(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), PosterDetailActivity.class);
        // The whole loaded list is passed, not just the tapped item, so the detail screen can step
        // through every poster loaded so far.
        intent.putExtra("data", (Serializable) adapter.getData());
        intent.putExtra("position", position);
        getActivity().startActivity(intent);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page before asking for it, so showSuccessful sees page > 1 and
        // appends.
        page++;
        mPresenter.getPosterList(page, rows, id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes showSuccessful clear the old items before adding the new
        // ones.
        page = 1;
        mPresenter.getPosterList(page, rows, id);
    }

    private void finishRefreshLayout() {
        // Ends both the header and the footer animations, because the caller does not know whether
        // a refresh or a load-more started the request.
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void showSuccessful(List<PosterModel.RowsBean> list) {
        networkStateView.showSuccess();
        finishRefreshLayout();
        // Example: page 1 returns nothing, so the list is hidden and the empty state is shown.
        // Page 3 returns nothing, so only a short toast appears and the existing items stay.
        if (list.size() > 0) {
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            if (page == 1) {
                posterList.clear();
            }
            posterList.addAll(list);
        } else {
            if (page == 1) {
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_empty_poster, getString(R.string.tv_empty_poster));
            } else {
                ToastUtils.showShortToast(getActivity(), "没有更多数据了");
            }
        }
        // Runs in every branch, including a cleared first page, so the grid always matches
        // posterList.
        adapter.notifyDataSetChanged();
    }
}
