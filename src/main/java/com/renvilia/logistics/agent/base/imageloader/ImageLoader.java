/*
 * Describes a chainable image request: with starts it, each load or option method returns an
 * ImageLoader so calls chain, and into ends it by delivering the image to an ImageView or a Glide
 * Target.
 */
package com.renvilia.logistics.agent.base.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/*
 * @Description: 图片加载接口
 *
 */
public interface ImageLoader
{

    /**
     * 转换类型
     */
    enum TransformationType
    {
        /**
         * In the Glide implementation NORMAL leaves the image unchanged; only CIRCLE and ROUND add
         * a transform, ROUND optionally with a radius.
         */
        NORMAL, CIRCLE, ROUND
    }

    ImageLoader with(Context context);

    ImageLoader load(String url);

    ImageLoader load(int id);

    ImageLoader load(Uri uri);

    ImageLoader placeholder(int resourceId);

    ImageLoader errorPic(int resourceId);

    ImageLoader crossFade();

    ImageLoader centerCrop();

    ImageLoader fitCenter();

    ImageLoader asBitmap();

    ImageLoader override(int width, int height);

    void into(ImageView view);

    void into(Target target);

    /**
     * 获取指定类型的图片
     *
     * @param type
     * @return
     */
    ImageLoader transformation(TransformationType type);

    /**
     * 获取指定类型的图片，并且设置圆角弧度
     *
     * @param type
     * @param radius
     */
    ImageLoader transformation(TransformationType type, int radius);
}
