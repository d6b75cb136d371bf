/*
 * Shows a paged list of invoice products and sends each tap either to the policyholder screen for
 * that product or to the invoice history screen. initView binds the views, sets up the
 * pull-to-refresh, load-more and retry listeners, and asks the presenter for page 1. The presenter
 * answers through showProductSuccessful or showError. The page counter and productList are shared
 * by all of these methods. After each successful load, productList ends with one synthetic history
 * row, which the next success removes before it merges new rows and then appends again.
 */
package com.renvilia.logistics.agent.module.singleinvoice.view;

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
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.agent.module.policyholder.view.PolicyHolderActivity;
import com.renvilia.logistics.agent.module.singleinvoice.adapter.ProductNameAdapter;
import com.renvilia.logistics.agent.module.singleinvoice.contract.ISingleInvoiceContract;
import com.renvilia.logistics.agent.module.singleinvoice.model.ProductEntity;
import com.renvilia.logistics.agent.module.singleinvoice.presenter.SingleInvoicePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SingleInvoiceActivity extends AppActivity<SingleInvoicePresenter> implements ISingleInvoiceContract.IView, OnRefreshListener, OnLoadmoreListener, NetworkStateView.OnRefreshListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;

    private ProductNameAdapter productNameAdapter;

    private Unbinder unbinder;

    /**
     * One-based page number. Pull-to-refresh and retry reset it to 1, load-more raises it, and
     * showError lowers it again so that a failed load-more can ask for the same page.
     */
    private int page = 1;
    /**
     * Page size sent unchanged with every request.
     */
    private int rows = 10;
    /**
     * Edited in place and never replaced, because the adapter is built on this instance and only
     * sees changes after notifyDataSetChanged.
     */
    private List<ProductEntity.RowsBean> productList = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.activity_single_invoice_open;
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
    public SingleInvoicePresenter buildPresenter() {
        return new SingleInvoicePresenter();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener( this);
        refreshLayout.setOnLoadmoreListener( this);
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener( this);
        toolbarTitleTv.setText(getString(R.string.single_invoice_title));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        presenter.getProduct(page, rows);
        // showProductSuccessful edits productList in place and then calls notifyDataSetChanged, so
        // the list handed over here must stay the same instance.
        productNameAdapter = new ProductNameAdapter(productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(productNameAdapter);
        productNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: three products give four entries. Position 3 opens history, and
                // positions 0 to 2 pass that product's id, min_amount and name to
                // PolicyHolderActivity.
                Intent intent = new Intent();
                List<ProductEntity.RowsBean> data = adapter.getData();
                // the last entry is the invoice history item
                if(position ==data.size()-1){
                    intent.setClass(SingleInvoiceActivity.this, InvoiceHistoryActivity.class);
                }else {
                    // The history row has no id, so this branch must only ever be reached for real
                    // product rows. The position check above is what guarantees that.
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("min_amount", data.get(position).getMin_amount());
                    intent.putExtra("name", data.get(position).getProduct_name());
                    intent.setClass(SingleInvoiceActivity.this, PolicyHolderActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Only the toolbar back area is bound here, and it simply closes this screen.
     */
    @OnClick({R.id.toolbar_left_layout})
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
        // Clears the bound view fields and the back-area listener. A second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showProductSuccessful(List<ProductEntity.RowsBean> rowsBeanList) {
        networkStateView.showSuccess();
        finishRefreshLayout();
        // drop the history entry appended by the previous call
        if (!productList.isEmpty()) {
            productList.remove(productList.size() - 1);
        }
        // Example: page 1 returns 10 rows, giving 10 products plus history, 11 entries. Load-more
        // then gets 4 rows: history is removed (10), 4 are added and history is re-added, 15
        // entries. If page 2 returns nothing, only the toast shows and the list goes back to 10
        // plus history.
        if(rowsBeanList.size()>0){
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            // Clearing only on page 1 makes a refresh replace the list, while later pages append
            // to it.
            if(page==1){
                productList.clear();
            }
            productList.addAll(rowsBeanList);
        }else {
            // An empty first page hides the list and shows the empty state. The history row is
            // still appended below, even though the list is hidden.
            if(page==1){
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_empty_poster ,"暂时还没有开票数据！");
            }else {
                ToastUtils.showShortToast(this, "没有更多数据了");
            }
        }
        // The history row carries only a name. The click handler recognises it by its position,
        // not by its content.
        ProductEntity.RowsBean rowsBean = new ProductEntity.RowsBean();
        rowsBean.setProduct_name("开票历史");
        // Adding at index size() appends, which keeps the history row last.
        productList.add(productList.size(), rowsBean);
        productNameAdapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String errorMsg) {
        finishRefreshLayout();
        // Undoes the increment made by onLoadmore. Example: page 2 fails, so page returns to 1 and
        // the next load-more asks for page 2 again. On page 1 the counter stays at 1.
        if (page > 1) {
            page -= 1;
        }
        // Switches to the error state even when earlier pages are already on screen.
        networkStateView.showError();
        ToastUtils.showShortToast(this, errorMsg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Moves on to the page after the last one loaded.
        page +=1;
        presenter.getProduct(page, rows);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With page back at 1, showProductSuccessful clears productList before adding the new
        // rows.
        page=1;
        presenter.getProduct(page, rows);
    }

    /**
     * Stops both the refresh and the load-more indicators, because the response callbacks do not
     * know which gesture started the request.
     */
    private void finishRefreshLayout() {
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    /**
     * This no-argument overload is the NetworkStateView retry callback. The overload taking a
     * RefreshLayout handles pull-to-refresh.
     */
    @Override
    public void onRefresh() {
        // A retry from the network state view always asks for the first page and resets page to 1.
        page = 1;
        presenter.getProduct(page, rows);
    }
}
