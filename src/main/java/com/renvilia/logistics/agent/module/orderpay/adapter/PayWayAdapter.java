/*
 * Shows a list of PayWayEntity rows in a RecyclerView through BaseQuickAdapter, with each row's
 * icon, label and a selected or unselected marker. A single selected index, selectItem, is
 * compared with each holder's layout position while binding, so at most one row shows the selected
 * marker.
 */
package com.renvilia.logistics.agent.module.orderpay.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.orderpay.entity.PayWayEntity;

import java.util.List;

public class PayWayAdapter extends BaseQuickAdapter<PayWayEntity, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is marked until
     * setSelectItem is called, and a value outside the list marks no row.
     */
    private int selectItem;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Rebinds every row, so the old row drops the marker and the new one gains it in the same
        // pass.
        notifyDataSetChanged();
    }

    public PayWayAdapter(@LayoutRes int layoutResId, @Nullable List<PayWayEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayEntity item) {
        helper.setImageResource(R.id.iv_pay_way, item.getImg());
        // The check uses the row's position rather than the item, so reordering the data moves the
        // marker to whatever row now sits at that index.
        if (helper.getLayoutPosition() == selectItem)
            helper.setImageResource(R.id.iv_select, R.drawable.ic_pay_selected);
        else
            helper.setImageResource(R.id.iv_select, R.drawable.ic_pay_unselect);
        helper.setText(R.id.tv_pay_way, item.getPayWay());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
