/*
 * Shows each user row's company name in the tv_name view of item_list_name; no other field of the
 * row is bound.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;

import java.util.List;

public class SelectNameAdapter extends BaseQuickAdapter<UserModel.RowsBean, BaseViewHolder> {


    private Context context;

    /**
     * The data list goes straight to the base adapter, which passes each row to convert. The
     * context is kept on the instance.
     */
    public SelectNameAdapter(List<UserModel.RowsBean> listShop, Context context) {
        super(R.layout.item_list_name, listShop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserModel.RowsBean item) {
        viewHolder.setText(R.id.tv_name, item.getCompany_name());


    }
}
