/*
 * Binds each MineFunctionBean to a menu row: its icon, its label, and a notice dot shown only
 * while the bean's notice flag is set.
 */
package com.renvilia.logistics.agent.module.mine.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.mine.pojo.MineFunctionBean;

import java.util.List;

public class MineFunctionItemAdapter extends BaseQuickAdapter<MineFunctionBean, BaseViewHolder>
{
    private List<MineFunctionBean> data;

    public MineFunctionItemAdapter(@LayoutRes int layoutResId, @Nullable List<MineFunctionBean> data)
    {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFunctionBean item)
    {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
          helper.setText(R.id.tv_tip, item.getTip());
          helper.setVisible(R.id.iv_point,item.isNotice());
          // The divider is hidden on the last row by comparing against the stored list's size:
          // with six items, position 5 has no divider.
          helper.setVisible(R.id.v_line, helper.getLayoutPosition() != data.size() - 1);
    }
}
