/*
 * Shows cargo images from a save result as square thumbnails in a four-column grid. Because it
 * extends BaseItemDraggableAdapter, its items can be reordered by dragging. Each item loads its
 * file URL through ImageLoaderHelper with cross-fade, center crop and ic_item_default as the
 * placeholder while loading.
 */
package com.renvilia.logistics.agent.module.zxb.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;

import java.util.List;

public class ZxbUrlImgAdapter extends BaseItemDraggableAdapter<ZxbSaveResultBean.DataBean.CargosBean,BaseViewHolder> {
    public ZxbUrlImgAdapter(@LayoutRes int layoutResId, @Nullable List<ZxbSaveResultBean.DataBean.CargosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxbSaveResultBean.DataBean.CargosBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        // The size is a quarter of the screen width minus 75dp, for example 213 px on a 1080 px
        // screen at density 3.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth()-SizeUtils.dp2px(75))/4 ,(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(75)) /4);
        imageView.setLayoutParams(linearParams);
        ImageLoaderHelper.star()
                .with(mContext)
                .load(item.getFile_url())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.ic_item_default)
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
