package com.renvilia.logistics.agent.module.products.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.products.entity.CategoryProduct;

import java.util.List;

/**
 * Binds one product row inside a group and hides the divider under the last row only.
 */
public class ProductItemAdapter extends BaseQuickAdapter<CategoryProduct, BaseViewHolder> {
    private List<CategoryProduct> data;

    public ProductItemAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryProduct> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryProduct item) {
        ImageLoaderHelper.star().with(mContext).load(item.getCategory_image_url())
                .crossFade().placeholder(R.drawable.ic_default_loading)
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getProduct_name());
        helper.setText(R.id.tv_desc, item.getDescription());
        helper.setText(R.id.tv_risk, item.getCompany());
        // The minimum premium gets a yuan suffix, e.g. 300 is shown as "300元".
        helper.setText(R.id.tv_money, item.getMin_premium() + "元");

        // The last row is found by comparing the layout position with the size of the adapter's
        // current data. With 5 items, only position 4 hides the divider. Both branches set
        // visibility because recycled holders keep their old state.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }
    }
}
