package com.renvilia.logistics.agent.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * List adapter whose row binding each screen writes in bindView (articles, trainings, courses).
 */
public abstract class ProductInfoAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ProductInfoAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindView(helper, item);
    }

    public abstract void bindView(BaseViewHolder helper, T item);
}
