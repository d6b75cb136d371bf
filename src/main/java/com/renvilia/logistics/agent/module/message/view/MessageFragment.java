/*
 * Shows the paged message list: MessagePresenter loads page 1 on creation, pull-to-refresh resets
 * to page 1, and load-more moves to the next page. Replies come back through showSuccessful, which
 * replaces or appends rows, or through showError, which hides the list behind a no-network state.
 * The adapter's detail callback sends a read request through the presenter.
 */
package com.renvilia.logistics.agent.module.message.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.MessageAdapter;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.message.contract.IMessageContract;
import com.renvilia.logistics.agent.module.message.model.MessageModel;
import com.renvilia.logistics.agent.module.message.presenter.MessagePresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends AppFragment<MessagePresenter> implements View.OnClickListener
        ,IMessageContract.IView
        ,OnRefreshListener
        ,OnLoadmoreListener
        ,MessageAdapter.OnClickDetailListener {

    private RecyclerView recyclerViewMsg;
    private RefreshLayout refreshLayout;
    private NetworkStateView networkStateView;
    private MessageAdapter adapter;
    /**
     * Starts as the list handed to the adapter; showSuccessful later reassigns it to each
     * response's rows.
     */
    private List<MessageModel.RowsBean> msgList = new ArrayList<>();

    /**
     * Page number of the last request; 1 means the next result replaces the list, and higher
     * values append to it.
     */
    private int page = 1;
    private int rows = 10;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public MessagePresenter buildPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initView() {
        recyclerViewMsg = (RecyclerView) findViewById(R.id.recycler_view_message);
        recyclerViewMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(msgList,getActivity());
        recyclerViewMsg.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // The retry in the state view always restarts from page 1 with 10 rows.
               page = 1;
               mPresenter.getMessageList(1, 10);
            }
        });

        adapter.setListener(this);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_retry:
                // Retries the current page with the current row count.
                mPresenter.getMessageList(page,rows);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccessful(MessageModel model) {
        networkStateView.showSuccess();
        finishRefreshLayout();
        // From here on msgList holds only this response's rows; the shown list is changed through
        // adapter.getData().
        msgList = model.getRows();
        if (msgList != null && msgList.size() > 0){
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            // Page 1 clears the old rows first; for example, a page 2 reply of 3 rows after a full
            // first page shows 13 rows.
            if (page == 1){
                adapter.getData().clear();
            }
            adapter.getData().addAll(msgList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty reply on page 1 shows the empty state; on later pages the list stays as it
            // was.
            if (page == 1){
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_empty_msg,getString(R.string.tv_empty_msg));
            }
        }

    }

    @Override
    public void showError(String msg) {
        finishRefreshLayout();
        // Any failure, on any page, hides the list and shows the no-network state.
        refreshLayout.getLayout().setVisibility(View.GONE);
        networkStateView.showNoNetwork();
    }

    @Override
    public void showLoading() {
        networkStateView.showLoading();
    }

    @Override
    public void readSuccessful() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mPresenter.getMessageList(page, rows);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request is sent.
        page += 1;
        mPresenter.getMessageList(page, rows);
        // This checks the rows from the previous reply, not the one just requested: if the last
        // page had 7 rows, the toast shows while the request still goes out.
        if (msgList == null || msgList.size() < 10){
            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends both the header and the footer animations, since either a refresh or a load-more may be
     * running.
     */
    private void finishRefreshLayout() {
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void lookDetail(MessageModel.RowsBean data) {
        // Passes the message id on; this view's readSuccessful does nothing.
        mPresenter.readMessage(data.getId());

    }
}
