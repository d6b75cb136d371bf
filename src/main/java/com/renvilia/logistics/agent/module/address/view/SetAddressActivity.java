/*
 * Shows the user's addresses in a paged RecyclerView with pull-to-refresh and load-more, and
 * passes delete, set-default and add actions to the presenter. Every getAddressList request sends
 * the shared page and rows fields; page goes back to 1 on refresh, after a delete or default
 * change, and after EditAddressActivity returns RESULT_OK, and it is raised by one on load-more.
 * The presenter answers through showSuccessful, which replaces the adapter's data on page 1 and
 * appends to it on later pages, or through showError, which switches to the no-network view.
 * NetworkStateView switches between the loading, empty, error and list states.
 */
package com.renvilia.logistics.agent.module.address.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.adapter.AddressListAdapter;
import com.renvilia.logistics.agent.base.adapter.MyItemDecoration;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.module.address.contract.ISetAddressContract;
import com.renvilia.logistics.agent.module.address.model.SetAddressModel;
import com.renvilia.logistics.agent.module.address.presenter.SetAddressPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述：设置地址Activity</p>
 * <p>使用范围：</p>
 */

public class SetAddressActivity extends AppActivity<SetAddressPresenter> implements View.OnClickListener, ISetAddressContract.IView, OnRefreshListener, OnLoadmoreListener {

    private TextView tvToolbarLeft;
    private TextView tvToolbarTitle;
    private TextView tvToolbarRight;
    private Button btnToolbarLeft;
    private TextView tvAddAddress;

    private RecyclerView recyclerViewAddress;
    private AddressListAdapter adapter;
    private RefreshLayout refreshLayout;
    private NetworkStateView networkStateView;

    /**
     * page counts from 1 and rows is the page size sent with every request.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Given to the adapter at construction, then reassigned in showSuccessful to the rows of the
     * latest response; onLoadmore reads its size.
     */
    private List<SetAddressModel.RowsBean> addList = new ArrayList<>();

    @Override
    public SetAddressPresenter buildPresenter() {
        return new SetAddressPresenter();
    }

    @Override
    public void initView() {
        tvToolbarTitle = ((TextView) findViewById(R.id.toolbar_title_tv));
        tvToolbarLeft = ((TextView) findViewById(R.id.toolbar_left_tv));
        tvToolbarRight = ((TextView) findViewById(R.id.toolbar_right_tv));
        btnToolbarLeft = ((Button) findViewById(R.id.toolbar_left_btn));
        tvAddAddress = ((TextView) findViewById(R.id.tv_add_address));

        recyclerViewAddress = ((RecyclerView) findViewById(R.id.recycler_view_address));
        refreshLayout = ((RefreshLayout) findViewById(R.id.refresh_layout));

        recyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAddress.addItemDecoration(new MyItemDecoration(this, LinearLayoutManager.VERTICAL));

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarLeft.setVisibility(View.VISIBLE);
        tvToolbarRight.setVisibility(View.GONE);
        btnToolbarLeft.setVisibility(View.GONE);

        tvToolbarLeft.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);

        tvToolbarTitle.setText(R.string.tv_address_manage);
        tvToolbarLeft.setText(R.string.cancel);
        tvToolbarRight.setTextColor(getResources().getColor(R.color.blue_mine));

        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        // The loading state stays until showSuccessful or showError replaces it.
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry resends the current page, so a failed load-more of page 3 retries page 3.
                presenter.getAddressList(page, rows);
            }
        });

        adapter = new AddressListAdapter(addList, this);
        recyclerViewAddress.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        adapter.setListener(new AddressListAdapter.ChildListener() {
            @Override
            public void deleteAddress(final int id) {
                new AlertDialog.Builder(SetAddressActivity.this)
                        .setTitle("提示")
                        .setMessage("确认删除该地址")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.deleteAddress(id);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void setDefault(int id) {
                presenter.setDefault(id);
            }
        });

        // First request, with page still 1.
        presenter.getAddressList(page, rows);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.tv_add_address:
                intent.setClass(this, EditAddressActivity.class);
                startActivityForResult(intent, RequestCode.EDIT_ADDRESS);
                break;
            case R.id.toolbar_left_tv:
                finish();
                break;
            case R.id.tv_retry:
                presenter.getAddressList(page, rows);
                break;
        }
    }

    @Override
    public void setDefaultSuccessful() {
        // Reloads from page 1 so the list is replaced.
        page = 1;
        presenter.getAddressList(page, rows);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSuccessful() {
        // Same reload-from-first-page handling as after setting a default.
        page = 1;
        presenter.getAddressList(page, rows);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessful(SetAddressModel model) {
        networkStateView.showSuccess();
        tvAddAddress.setVisibility(View.VISIBLE);
        finishRefreshLayout();
        // The rows of this response only; the accumulated list shown is the adapter's data.
        addList = model.getRows();
        if (addList != null && addList.size() > 0){
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            // Page 1 replaces the shown list and later pages append to it; for example, a second
            // page of 10 rows grows a 10-row list to 20.
            if (page == 1){
                adapter.getData().clear();
            }
            adapter.getData().addAll(addList);
            adapter.notifyDataSetChanged();
        }else {
            // An empty later page changes nothing, leaving the rows already shown; only an empty
            // first page shows the empty state.
            if (page == 1){
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_address, getString(R.string.tv_address_empty));
            }
        }
    }

    /**
     * Both header and footer are finished because either a pull-to-refresh or a load-more may have
     * started the request; it runs on success and on error.
     */
    private void finishRefreshLayout(){
        // 结束刷新
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(String message) {
        finishRefreshLayout();
        // The list and the add button are hidden so only the retry view remains.
        networkStateView.showNoNetwork();
        refreshLayout.getLayout().setVisibility(View.GONE);
        tvAddAddress.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        networkStateView.showLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getAddressList(page, rows);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is raised before the request and showError does not lower it, so a retry after
        // failure asks for the same new page.
        page += 1;
        presenter.getAddressList(page, rows);
        // addList still holds the rows of the last showSuccessful call, so a page shorter than 10
        // (the rows size) is taken to mean no further pages.
        if (addList.size() < 10){
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the RESULT_OK that EditAddressActivity sets in showSuccessful after a save.
        if (resultCode == RESULT_OK && requestCode == RequestCode.EDIT_ADDRESS){
            page = 1;
            presenter.getAddressList(page, rows);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_set;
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
