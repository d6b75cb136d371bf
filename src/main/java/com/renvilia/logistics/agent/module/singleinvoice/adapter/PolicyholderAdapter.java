/*
 * Binds policyholder rows to the item_list_policyholder layout, writing each row's policyholder
 * string into a single TextView.
 */
package com.renvilia.logistics.agent.module.singleinvoice.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.policyholder.model.PolicyHolderEntity;

import java.util.List;

public class PolicyholderAdapter extends BaseQuickAdapter<PolicyHolderEntity.RowsBean, BaseViewHolder> {
    /**
     * The list is handed to BaseQuickAdapter as is, and the nullable annotation lets callers start
     * with no data.
     */
    public PolicyholderAdapter(@Nullable List<PolicyHolderEntity.RowsBean> data) {
        super(R.layout.item_list_policyholder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyHolderEntity.RowsBean item) {
        // Only the policyholder text is shown; the row's other fields are not used here.
        helper.setText(R.id.tv_policyholder,item.getPolicyholder());
    }
}
