/*
 * Binds event rows in item_list_special_event: a rounded cover image loaded from the index image
 * URL, a title, an abstract, a publish date and an over marker. The published_at value is turned
 * into a long by DisplayUtil.getLongTime, then formatted with the pattern yyyy年MM月dd日 HH:mm.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.view.RoundImageView;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;

import java.util.List;

public class SpecialEventAdapter extends BaseQuickAdapter<SpecialEventModel.RowsBean, BaseViewHolder> {
    private Context context;
    public SpecialEventAdapter(List<SpecialEventModel.RowsBean> listGood, Context context) {
        super(R.layout.item_list_special_event, listGood);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SpecialEventModel.RowsBean item) {

        RoundImageView iv_pic = (RoundImageView) viewHolder.getView(R.id.iv_pic);
        // Cross-fade blends the loaded image in, and center-crop fills the rounded view without
        // stretching.
        ImageLoaderHelper.star().with(context)
                .load(item.getIndex_image_url())
                .crossFade()
                .centerCrop()
                .into(iv_pic);
        viewHolder.setText(R.id.tv_title, item.getTitle());
        viewHolder.setText(R.id.tv_content, item.getAbstractX());
        viewHolder.setText(R.id.tv_date, DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(item.getPublished_at()), "yyyy年MM月dd日 HH:mm"));
        ImageView iv_is_over = (ImageView) viewHolder.getView(R.id.iv_over);
        // Both branches set visibility because holders are recycled; a view reused from an ended
        // event would otherwise keep its marker on a running one. GONE also releases the marker's
        // layout space.
        if (item.isIs_over()) {
            iv_is_over.setVisibility(View.VISIBLE);
        } else {
            iv_is_over.setVisibility(View.GONE);
        }
    }
}
