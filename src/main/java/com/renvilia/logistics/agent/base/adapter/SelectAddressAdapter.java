/*
 * Lists address choices in item_list_add. Each choice is a checkbox whose text and checked state
 * come from its AddModel.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.model.AddModel;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddModel, BaseViewHolder> {


    public SelectAddressAdapter(List<AddModel> listShop) {
        super(R.layout.item_list_add, listShop);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AddModel item) {
        CheckBox rb = viewHolder.getView(R.id.cb_address);
        rb.setText(item.getAdd());
        // The checked state is reset from the model on every bind, so a recycled checkbox never
        // keeps another row's state. Selection changes must be written to the model to survive
        // scrolling.
        rb.setChecked(item.isCheck());
    }
}
