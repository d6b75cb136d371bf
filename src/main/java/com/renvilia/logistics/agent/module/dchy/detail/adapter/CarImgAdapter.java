/*
 * Shows each string in the list as a row labelled with its last path segment, and reports taps on
 * the row's download control through the adapter's child-click callback.
 */
package com.renvilia.logistics.agent.module.dchy.detail.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;

import java.util.List;

public class CarImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarImgAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Takes the text after the final slash, so "a/b/car.jpg" shows "car.jpg"; with no slash
        // lastIndexOf gives -1 and the whole string shows.
        helper.setText(R.id.tv_pic_name, item.substring(item.lastIndexOf("/") + 1));
        helper.addOnClickListener(R.id.tv_download);
    }
}
