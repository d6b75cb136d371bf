/*
 * Single shared entry point that forwards every ImageLoader call to a static delegate installed
 * through setmImageLoader. The delegate must be set before any call, otherwise the first forwarded
 * call throws a NullPointerException. Each forwarding method returns the delegate's own result, so
 * after the first call in a chain the remaining calls go straight to the delegate rather than
 * through this class.
 */
package com.renvilia.logistics.agent.base.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/*
 * @Description: 图片加载入口，将请求转交给通过 setmImageLoader 设置的实现
 *
 */
public class ImageLoaderHelper implements ImageLoader {


    /**
     * Lazily creates the shared instance, checking again inside the class lock so that threads
     * racing past the first check create it only once.
     */
    public static ImageLoaderHelper star() {

        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The delegate is static, so replacing it affects all callers, including those already holding
     * the shared instance.
     */
    public static void setmImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Null until setmImageLoader is called.
     */
    private static ImageLoader mImageLoader;

    private static ImageLoaderHelper instance = null;


    @Override
    public ImageLoader with(Context context) {
        // Returns the delegate itself, which the caller then chains on.
        return mImageLoader.with(context);
    }

    @Override
    public ImageLoader load(String url) {
        return mImageLoader.load(url);
    }

    @Override
    public ImageLoader load(int id) {
        return mImageLoader.load(id);
    }

    @Override
    public ImageLoader load(Uri uri) {
        return mImageLoader.load(uri);
    }

    @Override
    public ImageLoader placeholder(int resourceId) {
        return mImageLoader.placeholder(resourceId);
    }

    @Override
    public ImageLoader errorPic(int resourceId) {
        return mImageLoader.errorPic(resourceId);
    }

    @Override
    public ImageLoader crossFade() {
        return mImageLoader.crossFade();
    }

    @Override
    public ImageLoader centerCrop() {
        return mImageLoader.centerCrop();
    }

    @Override
    public ImageLoader fitCenter() {
        return mImageLoader.fitCenter();
    }

    @Override
    public ImageLoader asBitmap() {
        return mImageLoader.asBitmap();
    }

    @Override
    public ImageLoader override(int width, int height) {
        return mImageLoader.override(width, height);
    }

    @Override
    public void into(ImageView view) {
        mImageLoader.into(view);
    }

    @Override
    public void into(Target target) {
        mImageLoader.into(target);
    }

    @Override
    public ImageLoader transformation(TransformationType type) {
        return mImageLoader.transformation(type);
    }

    @Override
    public ImageLoader transformation(TransformationType type, int radius) {
        return mImageLoader.transformation(type, radius);
    }


}
