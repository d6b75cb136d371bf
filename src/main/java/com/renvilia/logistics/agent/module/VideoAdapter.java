/*
 * Binds each URL in the list to a CustomVideoPlayer row and loads the same cover image into every
 * thumbnail. It also records the position of the row whose player most recently started, which
 * TestActivity reads on each scroll to decide whether to release playback.
 */
package com.renvilia.logistics.agent.module;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.view.CustomVideoPlayer;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public VideoAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Defaults to 0, so position 0 is reported before any player has started.
     */
    private int currentPlayIndex;

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        CustomVideoPlayer customVideoPlayer = (CustomVideoPlayer) helper.getView(R.id.video_player);
        customVideoPlayer.setUp(item, 1, "测试");
        ImageLoaderHelper.star().with(mContext).load("http://test.agent-app.example/res/2018/04/20/09/1022759/坠落.png").crossFade().centerCrop().placeholder(R.drawable.ic_video_default).into(customVideoPlayer.thumbImageView);
        customVideoPlayer.setOnPlayListener(new CustomVideoPlayer.OnPlayListener() {
            @Override
            public void onPlay() {
                // Read at play time rather than bind time, so the value follows the row's current
                // position even after the holder is reused.
                currentPlayIndex = helper.getLayoutPosition();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onScreenChange() {

            }
        });
    }


    public int getCurrentPlayIndex(){
        return currentPlayIndex;
    }
}
