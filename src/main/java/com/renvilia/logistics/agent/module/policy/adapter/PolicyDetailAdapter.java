/*
 * Fills one order row with its creation time, policy number, policyholder, beneficiary and price,
 * and shows or hides its checkbox from the flag given at construction.
 */
package com.renvilia.logistics.agent.module.policy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;

import java.util.List;

public class PolicyDetailAdapter extends BaseQuickAdapter<PolicyEntity.RowsBean.OrdersBean, BaseViewHolder> {

    private boolean isVisible;

    public PolicyDetailAdapter(@Nullable List<PolicyEntity.RowsBean.OrdersBean> data, boolean isVisible) {
        super(R.layout.item_list_policy_detail, data);
        this.isVisible = isVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyEntity.RowsBean.OrdersBean item) {

        helper.setText(R.id.tv_time, DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(item.getCreated_at()),"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_order_no, item.getPolicy_no());
        helper.setText(R.id.tv_policy_holder, item.getPolicyholder());
        helper.setText(R.id.tv_insured, item.getBeneficiary());
        // pay_price is an integer in hundredths; dividing by 100.0 gives a double for the
        // price_value_unit format, so 12345 becomes 123.45 before formatting.
        helper.setText(R.id.tv_price, String.format(mContext.getString(R.string.price_value_unit), item.getPay_price()/100.0));
        CheckBox cbStatus = helper.getView(R.id.cb_status);
        // GONE rather than INVISIBLE also removes the checkbox's space from the row when it is
        // hidden.
        cbStatus.setVisibility(isVisible ? View.VISIBLE  : View.GONE);
    }
}
