/*
 * Binds Course records to list items, each holding a CustomVideoPlayer plus thumbnail, title, view
 * count, publish date and share and info buttons. convert gives the player its video URL, picks
 * the cover or fallback image, places the see block according to the share flag, and registers
 * child click targets for the hosting screen to handle. A play listener on each player records the
 * layout position of the item that started playing, which getCurrentPlayIndex exposes.
 */
package com.renvilia.logistics.agent.module.material.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.view.CustomVideoPlayer;
import com.renvilia.logistics.agent.module.home.pojo.Course;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    /**
     * Layout position of the item whose player most recently reported onPlay; stays 0 until any
     * player starts.
     */
    private int currentPlayIndex;
    public VideoAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final Course item) {
        CustomVideoPlayer videoPlayer= (CustomVideoPlayer) helper.getView(R.id.video_player);
        LogUtils.e(item.getVideo_url());
        videoPlayer.setUp(item.getVideo_url(), 1, "测试");
        //优先使用封面图片
        String url=item.getCover_image_url();
        // A null or empty cover URL falls back to the index image, since TextUtils.isEmpty treats
        // both as empty.
        if (TextUtils.isEmpty(url)){
            url=item.getIndex_image_url();
        }
        ImageLoaderHelper.star().with(mContext).load(url).crossFade()
                .centerCrop().placeholder(R.drawable.ic_train_video_default).into(videoPlayer.thumbImageView);
        helper.setText(R.id.tv_title, item.getTitle());
        // Evaluation runs left to right, so if both counts are numeric they are summed before the
        // suffix is joined: 5 and 7 give 12, not 57.
        helper.setText(R.id.tv_count,item.getVirtual_count()+item.getView_count()+"人学过");
        helper.setText(R.id.tv_time, DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(item.getPublished_at()), "yyyy-MM-dd"));
        // -2 is WRAP_CONTENT for both sizes; a fresh params object on every bind keeps a rule set
        // for an earlier item from carrying over when the view is recycled.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(-2, -2);
        // Shared items show the share button and centre the see block; other items hide it and
        // push the see block to the right edge.
        if (item.is_shared()){
            helper.setVisible(R.id.ll_share, true);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else{
            helper.setVisible(R.id.ll_share, false);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        LinearLayout llSee= (LinearLayout) helper.getView(R.id.ll_see);
        llSee.setLayoutParams(params);
        // Taps on these children reach the adapter's child click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.ll_share);
        helper.addOnClickListener(R.id.ll_info);
        videoPlayer.setOnPlayListener(new CustomVideoPlayer.OnPlayListener() {
            @Override
            public void onPlay() {
                // The position is read when playback starts, not at bind time, so it reflects
                // where the holder sits at that moment.
                currentPlayIndex=helper.getLayoutPosition();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onScreenChange() {

            }
        });
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }
}
