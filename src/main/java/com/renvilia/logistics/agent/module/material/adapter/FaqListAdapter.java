/*
 * Binds FAQ rows into a BaseQuickAdapter list: each row's question and answer go into
 * R.id.tv_question and R.id.tv_answer of the item layout given to the constructor.
 */
package com.renvilia.logistics.agent.module.material.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.material.entity.FaqResponse;

import java.util.List;

public class FaqListAdapter extends BaseQuickAdapter<FaqResponse.RowsBean, BaseViewHolder> {
    public FaqListAdapter(@LayoutRes int layoutResId, @Nullable List<FaqResponse.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaqResponse.RowsBean item) {
        // Logs the answer at error level before binding; the displayed text is not affected by it.
        LogUtils.e(item.getAnswer());
        helper.setText(R.id.tv_question, item.getQuestion());
        helper.setText(R.id.tv_answer, item.getAnswer());
    }
}
