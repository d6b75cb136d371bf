/*
 * Shows UploadImgBean items as square thumbnails in a four-column grid, sizing each image view
 * from the screen width. An item whose filename is "default" shows the add icon, presumably as an
 * add slot, and every other item loads its file path through ImageLoaderHelper with a cross-fade
 * and center crop.
 */
package com.renvilia.logistics.agent.module.zxb.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;

import java.util.List;

public class UploadImgAdapter extends BaseQuickAdapter<UploadImgBean,BaseViewHolder> {
    public UploadImgAdapter(@LayoutRes int layoutResId, @Nullable List<UploadImgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImgBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        // Each side is a quarter of the screen width minus 75dp; on a 1080 px screen at density 3
        // that is (1080 - 225) / 4 = 213 px.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth()-SizeUtils.dp2px(75))/4 ,(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(75)) /4);
        imageView.setLayoutParams(linearParams);
        // Both checks test the same filename, so the branch is taken only when it equals
        // "default".
        if ("default".equals(item.getFilename()) &&"default".equals(item.getFilename()) ){
            imageView.setImageResource(R.drawable.ic_add_loaded_list);
        }else {
            ImageLoaderHelper.star()
                    .with(mContext)
                    .load(item.getFilePath())
                    .crossFade()
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
