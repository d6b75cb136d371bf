/*
 * Binds product DataBean entries to rows of a layout the caller chooses, filling in the image,
 * title, share description and minimum premium followed by 元. The adapter keeps the list it was
 * built with, so it can find the last row and hide that row's divider.
 */
package com.renvilia.logistics.agent.module.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.products.entity.ProductsEntity;

import java.util.List;

public class HomeProductItemAdapter extends BaseQuickAdapter<ProductsEntity.DataBean, BaseViewHolder> {
    private List<ProductsEntity.DataBean> data;

    public HomeProductItemAdapter(@LayoutRes int layoutResId, @Nullable List<ProductsEntity.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsEntity.DataBean item) {
        ImageLoaderHelper.star().with(mContext).load(item.getImage_url()).crossFade().placeholder(R.drawable.ic_default_loading).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getProduct_name());
        helper.setText(R.id.tv_desc, item.getShare_desc());
        helper.setText(R.id.tv_money, item.getMin_premium() + "元");

        // The layout position is compared with the size of the constructor's list. With three
        // products, position 2 hides v_divider and positions 0 and 1 show it. Both branches set
        // visibility because rows are recycled.
        if (helper.getLayoutPosition() == (data.size() - 1)) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }
    }
}
