/*
 * Binds refined product DataBean entries to a layout the caller chooses: a rounded, centre-cropped
 * index image with a loading placeholder, the product name and a styled price line.
 * getSpannableString builds the price text from the minimum premium. It places bold and grey spans
 * at character offsets counted from the end of the string.
 */
package com.renvilia.logistics.agent.module.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.products.entity.ProductsEntity;

import java.util.List;

public class RefinedProductAdapter extends BaseQuickAdapter<ProductsEntity.DataBean, BaseViewHolder> {
    public RefinedProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductsEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsEntity.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_product_profile);
        ImageLoaderHelper.star().with(mContext)
                .load(item.getIndex_image_url())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.ic_default_loading)
                .transformation(ImageLoader.TransformationType.ROUND, 8)
                .into(imageView);
        helper.setText(R.id.tv_product_name, item.getProduct_name());
        // The price is passed as a SpannableString so its styling reaches the TextView.
        helper.setText(R.id.tv_product_price, getSpannableString(item));
    }

    @NonNull
    private SpannableString getSpannableString(ProductsEntity.DataBean item) {
        // The fixed two-character tail " 起" is what makes the offsets counted from the end
        // correct. For a premium of 99 the text is "¥ 99 起" (length 6). Bold covers indices 0 to 3
        // ("¥ 99"), the space at 4 stays plain, and grey covers index 5 ("起").
        String money = "¥ " + item.getMin_premium() + " 起";
        SpannableString moneyWithSpan = new SpannableString(money);
        moneyWithSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, money.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyWithSpan.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), money.length() - 1, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return moneyWithSpan;
    }
}
