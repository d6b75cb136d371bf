/*
 * Binds a list of product groups, each row showing the group name above its own vertical
 * RecyclerView of products. Each bind wires the inner adapter's item clicks to one outer listener,
 * which receives the clicked view, the group's position and the product's position within that
 * group. The listener may be set before or after rows are bound, because it is read only when a
 * click happens.
 */
package com.renvilia.logistics.agent.module.products.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.products.entity.CategoryProductGroup;

import java.util.List;

public class ProductGroupAdapter extends BaseQuickAdapter<CategoryProductGroup, BaseViewHolder> {
    private OnGroupChildClickListener onGroupChildClickListener;

    public ProductGroupAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryProductGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CategoryProductGroup item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView re_products = helper.getView(R.id.re_products);
        // A fresh inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous group's products.
        final ProductItemAdapter adapter = new ProductItemAdapter(R.layout.item_center_product, item.getProducts());

        re_products.setLayoutManager(new LinearLayoutManager(mContext));
        re_products.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onGroupChildClickListener != null)
                    onGroupChildClickListener.groupChildClick(view, helper.getLayoutPosition(), position);
            }
        });
    }

    public void setOnGroupChildClickListener(OnGroupChildClickListener onGroupChildClickListener) {
        this.onGroupChildClickListener = onGroupChildClickListener;
    }

    public interface OnGroupChildClickListener {
        void groupChildClick(View view, int groupPos, int childPos);
    }
}
