/*
 * Renders each zone feed row: post text with a collapsible "see all" toggle, nickname, formatted
 * publish time, circular avatar, a share click, and a nine-image grid. The expanded state is kept
 * on the row item through isSeeAll and setSeeAll, so it survives view recycling. The toggle label
 * is set right away from that state, while line clamping waits for layout in a posted runnable.
 * Taps on grid images are passed on with the row's layout position and the tapped image index.
 */
package com.renvilia.logistics.agent.module.zone.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
import com.renvilia.logistics.agent.widgets.ninegridview.ImageInfo;
import com.renvilia.logistics.agent.widgets.ninegridview.NineGridView;

import java.util.ArrayList;
import java.util.List;

public class ZoneAdapter extends BaseQuickAdapter<ZoneItem.RowsBean, BaseViewHolder> {
    /**
     * Optional. While it is unset, taps on grid images are ignored.
     */
    private ZoneAdapter.OnImageItemClickListener onImageItemClickListener;


    public void setOnImageItemClickListener(ZoneAdapter.OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    public ZoneAdapter(@LayoutRes int layoutResId, @Nullable List<ZoneItem.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneItem.RowsBean item) {
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getContent());
       final TextView tvSeeAll=helper.getView(R.id.tv_see_all);

        // Line count is only known after layout, so check it once the text is laid out
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                // Over six lines, the text is clamped to six unless expanded and the toggle is
                // shown. Otherwise the toggle is hidden.
                if (tvTitle.getLineCount() > 6) {
                    // For example, a ten-line post shows six lines when collapsed and all ten when
                    // expanded.
                    tvTitle.setMaxLines(item.isSeeAll() ? Integer.MAX_VALUE : 6);
                    tvSeeAll.setVisibility(View.VISIBLE);
                    tvSeeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Decides from the current state and then flips the stored flag, so
                            // the next tap reverses this one.
                            if (!item.isSeeAll()) {
                                tvSeeAll.setText("收起");
                                tvTitle.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                tvSeeAll.setText("查看全部");
                                tvTitle.setMaxLines(6);
                            }
                            item.setSeeAll(
                                    !item.isSeeAll()
                            );

                        }
                    });
                } else {
                    tvSeeAll.setVisibility(View.GONE);
                }
            }
        });

        // Set now instead of inside the posted runnable, so a recycled view does not briefly show
        // the previous row's label.
        if (item.isSeeAll()) {
            tvSeeAll.setText("收起");
        } else {
            tvSeeAll.setText("查看全部");
        }

        helper.setText(R.id.tv_name, item.getNick_name());
        helper.setText(R.id.tv_time, DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(item.getPublished_at()), "yyyy-MM-dd HH:mm"));
        ImageLoaderHelper.star().with(mContext).
                load(item.getAvatar()).
                centerCrop().
                crossFade().
                transformation(ImageLoader.TransformationType.CIRCLE).
                into((ImageView) helper.getView(R.id.iv_head));

        // Share taps are reported through the base adapter's child-click callback, not through
        // this class's listener.
        helper.addOnClickListener(R.id.iv_share);

        NineGridView nineGridView = helper.getView(R.id.nine_grid);
        // The loader is installed on the NineGridView class on every bind, not on this one grid
        // instance.
        NineGridView.setImageLoader(new ZoneGlideImageLoader());
        List<ImageInfo> list = new ArrayList<>();
        // Each URL serves as both the thumbnail and the full-size image.
        for (String url : item.getImages()) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(url);
            imageInfo.setBigImageUrl(url);
            list.add(imageInfo);
        }
        // A fresh grid adapter is built on every bind, so no image state carries over from a
        // recycled row.
        ZoneGridViewAdapter zoneGridViewAdapter = new ZoneGridViewAdapter(mContext.getApplicationContext(), list);
        nineGridView.setAdapter(zoneGridViewAdapter);
        zoneGridViewAdapter.setOnImageItemClickListener(new ZoneGridViewAdapter.OnImageItemClickListener() {
            @Override
            public void imageItemClick(int parent) {
                // The row position is read at tap time, so it reflects the row's current place in
                // the list.
                if (onImageItemClickListener != null)
                    onImageItemClickListener.imageItemClick(helper.getLayoutPosition(), parent);
            }
        });
    }

    /**
     * position is the row's layout position; parent is the tapped image's index within that row's
     * grid.
     */
    public interface OnImageItemClickListener {
        void imageItemClick(int position, int parent);
    }

}
