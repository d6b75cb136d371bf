/*
 * Binds product rows to the item_list_product_single layout, setting the product name and varying
 * each row's divider and top margin by whether it is the last row in the adapter's data.
 */
package com.renvilia.logistics.agent.module.singleinvoice.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.singleinvoice.model.ProductEntity;

import java.util.List;

public class ProductNameAdapter extends BaseQuickAdapter<ProductEntity.RowsBean, BaseViewHolder> {
    public ProductNameAdapter(@Nullable List<ProductEntity.RowsBean> data) {
        super(R.layout.item_list_product_single, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductEntity.RowsBean item) {
        helper.setText(R.id.tv_product_name, item.getProduct_name());
        helper.setVisible(R.id.v_line,helper.getLayoutPosition() != getData().size() - 2);
        // This runs after the line above and targets the same view, so it decides the final
        // visibility: with 5 items, only position 4 hides the divider.
        helper.setVisible(R.id.v_line,helper.getLayoutPosition() != getData().size() - 1);
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        // New params are built on every bind, so a recycled view that once held the last row loses
        // its 10dp margin when it is reused for another position.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        // Only the last row gets a 10dp top margin; other rows get no top margin.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            lp.topMargin = SizeUtils.dp2px(10);
        }
        llContainer.setLayoutParams(lp);
    }



}
