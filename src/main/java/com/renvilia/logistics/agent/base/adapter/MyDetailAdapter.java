/*
 * Binds monthly income rows into the item_list_my_detail layout. Each row shows its year and
 * month, a total, and a nested list of per-product income. convert fills the header texts,
 * prepares the row's inner RecyclerView once per holder, then attaches a fresh inner adapter built
 * over that row's product list. Amounts are divided by 100.0 before being formatted through the
 * price_value_unit string, so an income of 12345 is formatted from the value 123.45. The stored
 * context supplies resources, the layout manager and the item decoration.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.incomedetail.model.IncomeDetailModel;

import java.util.List;

public class MyDetailAdapter extends BaseQuickAdapter<IncomeDetailModel.RowsBean, BaseViewHolder> {
    private Context context;
    public MyDetailAdapter(List<IncomeDetailModel.RowsBean> listShop, Context context) {
        super(R.layout.item_list_my_detail, listShop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, IncomeDetailModel.RowsBean item) {
        viewHolder.setText(R.id.tv_premium_date, item.getYear()+"年"+item.getMonth()+"月");
        viewHolder.setText(R.id.tv_premium_total, String.format(context.getResources().getString(R.string.price_value_unit), item.getIncome() / 100.0));
        RecyclerView rvProductDetail = viewHolder.getView(R.id.recycler_view_product_detail);
        // A recycled holder keeps its layout manager, so this null check runs setup only on the
        // holder's first bind. Without it, every rebind would add another decoration on top of the
        // earlier ones.
        if (rvProductDetail.getLayoutManager() == null) {
            rvProductDetail.setLayoutManager(new LinearLayoutManager(context));
            rvProductDetail.addItemDecoration(new MyItemDecoration(context, 1));
        }
        List<IncomeDetailModel.RowsBean.PerProductBean> listProduct = item.getPer_product();
        // A nested adapter is attached only when the row has at least one product. Null and empty
        // lists both skip this step and clear any adapter left from an earlier row.
        if (listProduct != null && listProduct.size() > 0) {
            // A new inner adapter is built on every bind, so the inner list shows the current
            // row's products even when the holder is reused.
            BaseQuickAdapter<IncomeDetailModel.RowsBean.PerProductBean,BaseViewHolder> adapter = new BaseQuickAdapter<IncomeDetailModel.RowsBean.PerProductBean, BaseViewHolder>(R.layout.item_list_product_detail, listProduct) {
                @Override
                protected void convert(BaseViewHolder helper, IncomeDetailModel.RowsBean.PerProductBean item) {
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
