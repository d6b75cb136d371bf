/*
 * Binds each poster row into a two-column grid cell. It sets the title, sizes the picture from the
 * screen width, and loads the compressed image with rounded corners through Glide.
 */
package com.renvilia.logistics.agent.module.poster.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.glide.GlideRoundTransform;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.poster.model.PosterModel;

import java.util.List;

public class MyPosterAdapter extends BaseQuickAdapter<PosterModel.RowsBean, BaseViewHolder> {
    /**
     * Used for the screen and dp conversions and as Glide's lifecycle owner.
     */
    private Context context;

    public MyPosterAdapter(List<PosterModel.RowsBean> data, Context context) {
        super(R.layout.item_list_poster, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterModel.RowsBean item) {
        ImageView image = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_title, item.getTitle());

        // Cell width is half of the screen width after 75dp of margins. For example, on a 1080px
        // screen where 75dp comes to 225px, the width is 427px and the height is 427 × 1.78 =
        // 760px.
        int tmpScreen = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 75f)) / 2;
        LinearLayout.LayoutParams pic_ = new LinearLayout.LayoutParams(tmpScreen, (int) (tmpScreen * 1.78));
        // Even positions form the left column and odd positions the right. Each cell gets 25dp on
        // its outer side and 12.5dp on its inner side, which adds up to the 75dp taken off the
        // width above.
        if (helper.getPosition() % 2 == 0) {
            pic_.leftMargin = DisplayUtil.dip2px(context, 25f);
            pic_.rightMargin = DisplayUtil.dip2px(context, 12.5f);
        } else {
            pic_.leftMargin = DisplayUtil.dip2px(context, 12.5f);
            pic_.rightMargin = DisplayUtil.dip2px(context, 25f);
        }

        image.setLayoutParams(pic_);

        Glide.with(context).load(item.getCompressed_image_url()).transform(new GlideRoundTransform(context, 10)).into(image);
    }
}
