/*
 * Shows one list row per PolicyEntity.RowsBean, each holding its own nested RecyclerView that
 * lists that row's orders through a PolicyDetailAdapter. The isVisible flag given at construction
 * is passed unchanged to every nested adapter, so one setting controls the checkbox on all order
 * rows.
 */
package com.renvilia.logistics.agent.module.policy.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.MyItemDecoration;
import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;

import java.util.List;

public class PolicyAdapter  extends BaseQuickAdapter<PolicyEntity.RowsBean,BaseViewHolder> {

    private boolean isVisible;

    public PolicyAdapter(@Nullable List<PolicyEntity.RowsBean> data, boolean isVisible) {
        super(R.layout.item_list_policy, data);
        this.isVisible = isVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyEntity.RowsBean item) {

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row views are recycled, so convert runs many times on the same nested RecyclerView; the
        // tag marks one that already has the divider, which keeps decorations from stacking up on
        // each rebind.
        if (recyclerView.getTag(R.id.recycler_view) == null) {
            recyclerView.addItemDecoration(
                    new MyItemDecoration(mContext, 1));
            recyclerView.setTag(R.id.recycler_view, Boolean.TRUE);
        }
        PolicyDetailAdapter detailAdapter = new PolicyDetailAdapter(item.getOrders(), isVisible);
        recyclerView.setAdapter(detailAdapter);
    }
}
