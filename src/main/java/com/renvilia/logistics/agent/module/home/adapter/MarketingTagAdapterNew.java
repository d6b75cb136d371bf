/*
 * Shows Category names as tags and tracks one selected tag by its layout position. setItemSelected
 * stores the position and redraws every row, and convert marks as selected only the row at that
 * position.
 */
package com.renvilia.logistics.agent.module.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;

import java.util.List;

public class MarketingTagAdapterNew extends BaseQuickAdapter<Category, BaseViewHolder> {
    /**
     * -1 matches no row, so no tag is selected until setItemSelected is called.
     */
    private int selectedItemPosition = -1;
    private List<Category> tagList;

    public MarketingTagAdapterNew(@LayoutRes int layoutResId, @Nullable List<Category> data) {
        super(layoutResId, data);
        this.tagList = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Category item) {
        TextView checkBox = (TextView) baseViewHolder.getView(R.id.rb_tag);
        checkBox.setText(item.getName());

        // Both states are set explicitly because a recycled view may still carry an earlier
        // selection.
        if (selectedItemPosition == baseViewHolder.getLayoutPosition()) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
    }

    public void setItemSelected(int position) {
        this.selectedItemPosition = position;
        this.notifyDataSetChanged();
    }

    public int getSeletedItem() {
        return selectedItemPosition;
    }
}
