package com.renvilia.logistics.agent.base.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;

import java.util.List;

/**
 * Row of ready-made tags (e.g. coverage "50万"); the tag at the current position is shown selected,
 * the first one until setCurrentPosition is called.
 */
public class CargoTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int currentPosition;

    public CargoTagAdapter(List<String> tags) {
        super(R.layout.item_list_cargo, tags);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        TextView tvTag = viewHolder.getView(R.id.rb_tag);
        tvTag.setText(item);
        tvTag.setSelected(currentPosition == viewHolder.getLayoutPosition());
    }
}
