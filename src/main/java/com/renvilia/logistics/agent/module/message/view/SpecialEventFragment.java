/*
 * Shows a paged list of special events in a RecyclerView inside a pull-to-refresh layout, with a
 * NetworkStateView covering the loading, empty and error states. Pull-down, retry and load-more
 * each ask the presenter for a page of rows, using the page and rows fields, and the presenter
 * answers through showSuccessful or showError. showSuccessful replaces the adapter data on page 1
 * and appends on later pages. Both callbacks end the refresh animations. Tapping a row opens
 * EventDetailActivity with that row passed as the "data" extra.
 */
package com.renvilia.logistics.agent.module.message.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.SpecialEventAdapter;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.message.contract.ISpecialEventContract;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;
import com.renvilia.logistics.agent.module.message.presenter.SpecialEventPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialEventFragment extends AppFragment<SpecialEventPresenter>
        implements View.OnClickListener,
        ISpecialEventContract.IView,
        OnRefreshListener,
        OnLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener
{
    private RecyclerView            recyclerViewMsg;
    private NetworkStateView        networkStateView;
    private SpecialEventAdapter     adapter;
    private RefreshLayout           refreshLayout;
    /**
     * Holds only the rows of the most recent response; the pages shown on screen build up in the
     * adapter's own data list.
     */
    private List<SpecialEventModel.RowsBean> msgList = new ArrayList<>();

    /**
     * Page number sent to the presenter, starting at 1. It is reset to 1 on refresh and retry and
     * incremented on load-more, and a value of 1 means results replace the list instead of being
     * appended.
     */
    private int page = 1;
    /**
     * Page size for every request; onLoadmore compares the last response against the literal 10,
     * which matches this value.
     */
    private int rows = 10;

    @Override
    public SpecialEventPresenter buildPresenter()
    {
        return new SpecialEventPresenter();
    }

    @Override
    public void initView()
    {
        //初始化View
        recyclerViewMsg = (RecyclerView) findViewById(R.id.recycler_view_message);
        recyclerViewMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpecialEventAdapter(msgList ,getActivity());
        recyclerViewMsg.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        //初始化状态布局
        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        //1.默认显示加载布局
        networkStateView.showLoading();
        //2.添加重试
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the state view restarts at the first page by calling the presenter's
                // onCreate, not getEventList.
                page = 1;
                mPresenter.onCreate();
            }
        });

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_retry:
                // Reuses the current page, so a retry after a failed load-more asks for that same
                // page again.
                mPresenter.getEventList(page, rows);
                break;

            default:
                break;
        }
    }

    @Override
    public void showSuccessful(SpecialEventModel model) {

        networkStateView.showSuccess();
        finishRefreshLayout();

        msgList = model.getRows();
        if (msgList != null && msgList.size() > 0)
        {
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            // Page 1 clears earlier data so that a pull-down refresh does not duplicate rows.
            if (page == 1) {
                adapter.getData().clear();
            }
            adapter.getData().addAll(msgList);
            adapter.notifyDataSetChanged();
        }
        else
        {
            // An empty later page leaves the existing list on screen; only an empty first page
            // hides the list and shows the empty-state image and text.
            if (page == 1) {
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_empty_msg,
                        getString(R.string.tv_empty_msg));
            }
        }
    }

    @Override
    public void showError(String message)
    {
        finishRefreshLayout();
        // Any error hides the list and shows the no-network view, even when earlier pages were
        // already loaded.
        refreshLayout.getLayout().setVisibility(View.GONE);
        networkStateView.showNoNetwork();
    }

    @Override
    public void showLoading()
    {
        networkStateView.showLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getEventList(page, rows);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        mPresenter.getEventList(page,rows);

        // This check runs right after the request is sent, so msgList still holds the previous
        // response: if that response had 7 rows, the toast shows at once.
        if (msgList == null || msgList.size() < 10) {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from both result callbacks, so the header and footer stop animating whether refresh
     * or load-more started the request.
     */
    private void finishRefreshLayout() {
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        // Reads the row from the adapter's data, which holds every loaded page, so the position
        // matches the row that is displayed.
        intent.putExtra("data", (SpecialEventModel.RowsBean) adapter.getData().get(position));
        startActivity(intent);
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_message;
    }
}
