/*
 * Shows a list of image addresses as square thumbnails, loading each one through ImageLoaderHelper
 * with a cross-fade and a center crop.
 */
package com.renvilia.logistics.agent.module.dchy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;

import java.util.List;

public class DisplayImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DisplayImageAdapter(@Nullable List<String> data) {
        super(R.layout.re_img_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        // The side is one quarter of the screen width minus 75dp, so four cells fit per row; on a
        // 1080px screen at density 3 that is (1080 − 225) / 4 = 213px, with the remainder dropped.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(75)) / 4, (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(75)) / 4));
        ImageLoaderHelper.star().with(mContext)
                .load(item)
                .crossFade()
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
