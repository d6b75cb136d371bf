// Stand-in for the Umeng share SDK (not served here): only what this app calls.
// No share platform is reachable here: a share shows nothing and reports start and success to the
// callback. open() (the share board) shares to the first platform offered, once there is something to
// share, whichever of open() and withMedia() comes first.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform = SHARE_MEDIA.WEIXIN;
    private UMShareListener mListener;
    private Object mMedia;
    private boolean mOpened;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        if (platforms.length > 0) {
            mPlatform = platforms[0];
        }
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        return setMedia(text);
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMWeb web) {
        return setMedia(web);
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMImage image) {
        return setMedia(image);
    }

    public void open() {
        mOpened = true;
        if (mMedia != null) {
            share();
        }
    }

    public void share() {
        if (mListener != null && !mActivity.isFinishing()) {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }

    private ShareAction setMedia(Object media) {
        boolean first = mMedia == null;
        mMedia = media;
        if (mOpened && first) {
            share();
        }
        return this;
    }
}
