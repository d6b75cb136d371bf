/*
 * Fills one history list item per invoice row with its creation time, product name, policyholder,
 * amount and status text, chaining the setText calls on the holder.
 */
package com.renvilia.logistics.agent.module.history.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.history.model.InvoiceHistoryBean;

import java.util.List;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<InvoiceHistoryBean.RowsBean, BaseViewHolder> {

    public InvoiceHistoryAdapter(@Nullable List<InvoiceHistoryBean.RowsBean> data) {
        super(R.layout.item_list_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceHistoryBean.RowsBean item) {
        // created_at is first converted to a long time and then formatted as "yyyy-MM-dd HH:mm".
        helper.setText(R.id.tv_time, DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(item.getCreated_at()), "yyyy-MM-dd HH:mm"))//时间
                .setText(R.id.tv_product_type, item.getProduct_name())//产品类型
                .setText(R.id.tv_policy_holder, item.getPolicyholder())//投保人
                .setText(R.id.tv_price, String.format(mContext.getString(R.string.price_value_unit), item.getAmount() / 100.0))//金额
                .setText(R.id.tv_invoice_status, item.getStatus() == 2 ? "开票中" : "已发出");//开票状态
    }
}
