package com.renvilia.logistics.agent.base.utils;

import android.app.Activity;

import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Opens the share board (WeChat, Moments, QQ, Qzone). The caller then hands it the page or image
 * with withMedia; the share goes out once a platform is picked.
 */
public class ShareUtil {

    public static ShareAction showShareDialog(final Activity activity) {
        ShareAction action = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showShortToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShortToast(activity, "分享已取消");
                    }
                });
        action.open();
        return action;
    }
}
