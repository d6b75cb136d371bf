/*
 * Shows the entries of one invoice grouped by year-month, with a loading, error or success state
 * view around the list. initView binds the views, starts loading and asks the presenter for the
 * invoice whose id comes from the "id" intent extra, defaulting to 0; the same request runs again
 * when the user refreshes from the state view. On success the presenter calls
 * showPolicySuccessful, which fills the summary line, builds dataList from each row's year-month
 * for a sticky header decoration, and lets PolicyAdapter render the rows. showError switches the
 * state view to its error state without using the message.
 */
package com.renvilia.logistics.agent.module.invoicecontent.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.view.StickyDecoration;
import com.renvilia.logistics.agent.module.invoicecontent.contract.IInvoiceContentContract;
import com.renvilia.logistics.agent.module.invoicecontent.presenter.InvoiceContentPresenter;
import com.renvilia.logistics.agent.module.policy.adapter.PolicyAdapter;
import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * <br> ClassName:   InvoiceContentActivity
 * <br> Description: 发票详情
 */

public class InvoiceContentActivity extends AppActivity<InvoiceContentPresenter> implements IInvoiceContentContract.IView {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_periods_time)
    TextView tvPeriodsTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;

    private Unbinder unbinder;
    /**
     * One year-month label per row, index-aligned with the adapter's rows so the decoration can
     * find a row's group by position.
     */
    private List<String> dataList;

    @Override
    public InvoiceContentPresenter buildPresenter() {
        return new InvoiceContentPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invoice_content;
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
        // Binding must come first: the view fields used below stay null until ButterKnife fills
        // them, and the returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        toolbarTitleTv.setText(getString(R.string.invoice_detail));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getPolicyList(getIntent().getIntExtra("id", 0));
            }
        });

        presenter.getPolicyList(getIntent().getIntExtra("id", 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.toolbar_left_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String s) {
        networkStateView.showError();
    }

    @Override
    public void showPolicySuccessful(PolicyEntity entity) {
        networkStateView.showSuccess();
        // With 3 rows the text reads "1张发票包含3个  " followed by the "periods" intent extra.
        tvPeriodsTime.setText("1张发票包含" + entity.getRows().size() + "个  " + getIntent().getStringExtra("periods"));

        // dataList has to be rebuilt before the decoration is created, because the decoration and
        // its callback both read it.
        setPullAction(entity.getRows());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new StickyDecoration(dataList, this, new StickyDecoration.DecorationCallback() {
            @Override
            public String getGroupId(int position) {
                // A row with no year-month falls into group "-1" and gets an empty header line
                // rather than null.
                if (dataList.get(position) != null) {
                    return dataList.get(position);
                }
                return "-1";
            }

            @Override
            public String getGroupFirstLine(int position) {
                if (dataList.get(position) != null) {
                    return dataList.get(position);
                } else {
                    return "";
                }
            }
        }));
        recyclerView.setAdapter(new PolicyAdapter(entity.getRows(), true));
    }

    /**
     * Copies each row's year-month into a fresh dataList in row order; an empty row list gives an
     * empty dataList.
     */
    private void setPullAction(List<PolicyEntity.RowsBean> list) {
        dataList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(list.get(i).getYear_month());
        }
    }

}
