/*
 * Binds product cards: a full-width image with a fixed aspect ratio loaded from the item's image
 * URL, the risk name, and a minimum premium shown with a 元 suffix. The caller supplies the layout
 * resource, so it must contain the iv_product_image, tv_product_tag and tv_product_price views.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.products.entity.ProductsEntity;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductsEntity.DataBean, BaseViewHolder> {

    public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductsEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductsEntity.DataBean item) {
        int screenWide = DisplayUtil.getScreenWidth(mContext);
        // Height is the width divided by 2.3 and truncated, so a 1080-pixel-wide screen gives a
        // 1080 by 469 image. These are RelativeLayout params, which assumes the image sits
        // directly inside a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWide, (int) (screenWide / 2.3));
        viewHolder.getView(R.id.iv_product_image).setLayoutParams(params);

        // Center-crop fills the fixed-size box without stretching the picture, cutting off
        // whatever overflows.
        ImageLoaderHelper.star().with(mContext)
                .load(item.getImage_url())
                .crossFade()
                .centerCrop()
                .into((ImageView) viewHolder.getView(R.id.iv_product_image));

        viewHolder.setText(R.id.tv_product_tag, item.getRisk_name());
        viewHolder.setText(R.id.tv_product_price, item.getMin_premium() + "元");
    }
}
