/*
 * Shows coverage amounts from item_list_cargo as tags in units of ten thousand and highlights the
 * tag at currentPosition. Integer division drops the remainder: 50000 shows as 5万 and 15000 as 1万.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;

import java.util.List;

public class ZxbCoverageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Defaults to 0, so the first tag is selected until this is set. setCurrentPosition does not
     * refresh the list, so callers must notify the adapter afterwards.
     */
    private int currentPosition;

    public void setCurrentPosition(int currentPosition){
        this.currentPosition = currentPosition;
    }
    public ZxbCoverageAdapter(List<Integer> listCargo) {
        super(R.layout.item_list_cargo, listCargo);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Integer item) {
        TextView tvTag = viewHolder.getView(R.id.rb_tag);
        tvTag.setText(String.valueOf(item / 10000).concat("万"));
        tvTag.setSelected(currentPosition == viewHolder.getPosition());
    }
}
