/*
 * Fills each list row from a Course: the cover image URL is loaded into iv_image with a
 * cross-fade, center crop and a default training-video placeholder, and the title goes into
 * tv_desc. The caller supplies the row layout, which must contain both ids.
 */
package com.renvilia.logistics.agent.module.training.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.home.pojo.Course;

import java.util.List;

/**
 * @describe 学习资料 - > 产品培训 -> xx产品销售指导 的 列表适配器
 */

public class ProductTrainingAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public ProductTrainingAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {
        // The row layout and the initial list are passed straight to BaseQuickAdapter, which owns
        // the data from then on.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Uses the adapter's mContext, so the image loads are tied to the context the adapter was
        // given.
        ImageLoaderHelper.star()
                .with(mContext)
                .load(item.getCover_image_url())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.ic_train_video_default)
                .into((ImageView) helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_desc, item.getTitle());
    }
}
