/*
 * Works like the income detail list but over MyPremiumModel rows. Each item_list_my_detail row
 * gets a year-month label, a total and an inner RecyclerView of per-product amounts. Totals and
 * per-product amounts are divided by 100.0 before formatting with price_value_unit, so 250 is
 * formatted from 2.5. The inner list relies on the view's tag to remember its setup across
 * recycled holders.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.mypremium.model.MyPremiumModel;

import java.util.List;

public class MyPremiumAdapter extends BaseQuickAdapter<MyPremiumModel.RowsBean, BaseViewHolder> {
    private Context context;
    public MyPremiumAdapter(List<MyPremiumModel.RowsBean> listShop, Context context) {
        super(R.layout.item_list_my_detail, listShop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyPremiumModel.RowsBean item) {
        viewHolder.setText(R.id.tv_premium_date, item.getYear()+"年"+item.getMonth()+"月");
        viewHolder.setText(R.id.tv_premium_total, String.format(context.getResources().getString(R.string.price_value_unit), item.getIncome() / 100.0));
        RecyclerView rvProductDetail = viewHolder.getView(R.id.recycler_view_product_detail);
        // A fresh layout manager is assigned on every bind, unlike the decoration below, which is
        // added once per view.
        rvProductDetail.setLayoutManager(new LinearLayoutManager(context));
        // The tag marks that the decoration has been added. Because addItemDecoration appends,
        // dropping this check would stack one more decoration on each rebind of a reused holder.
        // Any other code that sets this view's tag would also make this step skip.
        if (rvProductDetail.getTag() == null) {
            rvProductDetail.addItemDecoration(new MyItemDecoration(context, 1));
            rvProductDetail.setTag(Boolean.TRUE);
        }
        List<MyPremiumModel.RowsBean.PerProductBean> listProduct = item.getPer_product();
        // A null or empty per-product list clears the nested RecyclerView's adapter.
        if (listProduct != null && listProduct.size() > 0) {
            // Built anew per bind so the inner list shows only the current row's products.
            BaseQuickAdapter<MyPremiumModel.RowsBean.PerProductBean,BaseViewHolder> adapter = new BaseQuickAdapter<MyPremiumModel.RowsBean.PerProductBean, BaseViewHolder>(R.layout.item_list_product_detail, listProduct) {
                @Override
                protected void convert(BaseViewHolder helper, MyPremiumModel.RowsBean.PerProductBean item) {
                    helper.setText(R.id.tv_product_name, item.getProduct_text());
                    helper.setText(R.id.tv_product_price, String.format(context.getResources().getString(R.string.price_value_unit), item.getPer_product_income() / 100.0));
                }
            };
            rvProductDetail.setAdapter(adapter);
        } else {
            rvProductDetail.setAdapter(null);
        }
    }
}
