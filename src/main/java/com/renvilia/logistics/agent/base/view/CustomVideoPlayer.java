package com.renvilia.logistics.agent.base.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The standard player that also tells its screen when playback starts or pauses and when it goes
 * full screen.
 */
public class CustomVideoPlayer extends JZVideoPlayerStandard {
    private OnPlayListener onPlayListener;

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forgets the position saved for this url, so the next play starts from the beginning.
     */
    public static void clearVideoProgress(Context context, String url) {
        JZVideoPlayer.clearSavedProgress(context, url);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onPlayListener != null) onPlayListener.onPlay();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (onPlayListener != null) onPlayListener.onPause();
    }

    @Override
    public void startWindowFullscreen() {
        if (onPlayListener != null) onPlayListener.onScreenChange();
        super.startWindowFullscreen();
    }

    public interface OnPlayListener {
        void onPlay();

        void onPause();

        void onScreenChange();
    }
}
