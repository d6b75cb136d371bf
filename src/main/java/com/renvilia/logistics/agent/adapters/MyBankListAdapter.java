/*
 * Binds each MyBankResponse.RowsBean into views_item_bank_card. The card's name and number are
 * shown as given, and the type text is chosen from the card type code. Taps on the remove_bind
 * button go to the adapter's child-click listener, not to the row itself.
 */
package com.renvilia.logistics.agent.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;

import java.util.List;

/**
 * Bound bank cards to pay with: bank, card type and number, and an "unbind" child button.
 */
public class MyBankListAdapter extends BaseQuickAdapter<MyBankResponse.RowsBean, BaseViewHolder> {

    public MyBankListAdapter(List<MyBankResponse.RowsBean> data, Context context) {
        super(R.layout.views_item_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankResponse.RowsBean item) {
        helper.setText(R.id.views_tv_bank_name, item.getBank_name());
        helper.setText(R.id.views_tv_bank_number, item.getBank_number());
        // Only code 1 picks the deposit label; any other code, including 0, shows the credit
        // label.
        helper.setText(R.id.views_tv_bank_type, mContext.getString(item.getBank_card_type() == 1
                ? R.string.bank_type_deposit : R.string.bank_type_credit));
        helper.addOnClickListener(R.id.remove_bind);
    }
}
