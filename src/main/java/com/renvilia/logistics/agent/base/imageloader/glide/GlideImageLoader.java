/*
 * Glide-backed loader that records request options between with and into, then turns them into one
 * Glide request. with stores the context and starts a fresh ImageConfig.Builder; each load and
 * option method writes into that builder and returns this for chaining. into(ImageView) builds the
 * config, picks the source, and applies crop, size, shape, placeholder and error image, taking a
 * separate bitmap path when asBitmap was set. into(Target) is a narrower bitmap path that uses
 * only the URL, placeholder and error image.
 */
package com.renvilia.logistics.agent.base.imageloader.glide;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.renvilia.logistics.agent.base.imageloader.ImageConfig;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;

/*
 * @Description: Glide请求
 *
 */
public class GlideImageLoader implements ImageLoader {
    /**
     * Set by with; used for Glide.with and passed to the circle and round transforms.
     */
    private Context context;
    /**
     * Null until with is called, and every option method and into writes to or builds from it, so
     * with must start each request.
     */
    private ImageConfig.Builder builder;
    /**
     * Size set by override; kept outside the builder and not reset by with, so it carries over to
     * later requests on this instance. Zero means no override.
     */
    private int width, height;

    @Override
    public ImageLoader with(Context context) {
        this.context = context;
        builder = ImageConfig.builder();
        return this;
    }

    @Override
    public ImageLoader load(String url) {
        builder.url(url);
        return this;
    }

    @Override
    public ImageLoader load(int id) {
        builder.resourceId(id);
        return this;
    }

    @Override
    public ImageLoader load(Uri uri) {
        builder.uri(uri);
        return this;
    }

    @Override
    public ImageLoader placeholder(int resourceId) {
        builder.placeholder(resourceId);
        return this;
    }

    @Override
    public ImageLoader errorPic(int resourceId) {
        builder.errorPic(resourceId);
        return this;
    }

    @Override
    public ImageLoader crossFade() {
        builder.crossFade(true);
        return this;
    }

    @Override
    public ImageLoader centerCrop() {
        builder.centerCrop(true);
        return this;
    }

    @Override
    public ImageLoader fitCenter() {
        builder.fitCenter(true);
        return this;
    }

    @Override
    public ImageLoader asBitmap() {
        builder.asBitmap(true);
        return this;
    }

    @Override
    public ImageLoader override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public void into(ImageView view) {
        RequestManager manager = Glide.with(context);
        ImageConfig config = builder.build();
        DrawableRequestBuilder requestBuilder;
        // Source order: a non-empty URL wins, then a non-null Uri, otherwise the resource id. For
        // example, url "" with a Uri set loads the Uri.
        if (!TextUtils.isEmpty(config.getUrl())) {
            requestBuilder = manager.load(config.getUrl());
        } else if (config.getUri() != null) {
            requestBuilder = manager.load(config.getUri());
        } else {
            requestBuilder = manager.load(Integer.valueOf(config.getResourceId()));
        }
        // manager.load returns a DrawableTypeRequest, which makes the cast valid; the bitmap
        // branch applies its own options and returns, so crossFade is never used there.
        if (config.isAsBitmap()) {
            intoAsBitmap(((DrawableTypeRequest) requestBuilder).asBitmap(), config, view);
            return;
        }
        if (config.isCrossFade()) {
            requestBuilder.crossFade();
        }
        if (config.isCenterCrop()) {
            requestBuilder.centerCrop();
        }
        if (config.isFitCenter()) {
            requestBuilder.fitCenter();
        }
        // Both sides must be non-zero: override(200, 0) leaves the natural size.
        if (width != 0 && height != 0) {
            LogUtils.e(width + "" + "  " + height);
            requestBuilder.override(width, height);
        }
        // NORMAL and null add no transform.
        if (config.getTransformation() != null) {
            if (config.getTransformation() == TransformationType.CIRCLE) {
                requestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
            } else if (config.getTransformation() == TransformationType.ROUND) {
                // A radius of 0 or less uses GlideRoundTransform's own default.
                if (config.getRadius() > 0) {
                    requestBuilder.transform(new BitmapTransformation[]{new GlideRoundTransform(context, config.getRadius())});
                } else {
                    requestBuilder.transform(new BitmapTransformation[]{new GlideRoundTransform(context)});
                }
            }
        }
        // 0 is treated as "not set", so resource id 0 cannot be used as a placeholder or error
        // image.
        if (config.getPlaceholder() != 0) {
            requestBuilder.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            requestBuilder.error(config.getErrorPic());
        }
        requestBuilder.into(view);
    }

    /**
     * Applies the same crop, size, shape, placeholder and error rules as into(ImageView), to a
     * bitmap request, without crossFade.
     */
    private void intoAsBitmap(BitmapTypeRequest requestBuilder, ImageConfig config, ImageView view) {
        if (config.isCenterCrop()) {
            requestBuilder.centerCrop();
        }
        if (config.isFitCenter()) {
            requestBuilder.fitCenter();
        }
        if (width != 0 && height != 0) {
            requestBuilder.override(width, height);
        }
        // No separate null check is needed: a null transformation matches neither branch.
        if (config.getTransformation() == TransformationType.CIRCLE) {
            requestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
        } else if (config.getTransformation() == TransformationType.ROUND) {
            requestBuilder.transform(new BitmapTransformation[]{config.getRadius() > 0
                    ? new GlideRoundTransform(context, config.getRadius()) : new GlideRoundTransform(context)});
        }
        if (config.getPlaceholder() != 0) {
            requestBuilder.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            requestBuilder.error(config.getErrorPic());
        }
        requestBuilder.into(view);
    }

    /**
     * Always loads config.getUrl() as a bitmap; a Uri, resource id, size, crop or transformation
     * set on the builder is not applied here.
     */
    @Override
    public void into(Target target) {
        RequestManager manager = Glide.with(context);
        ImageConfig config = builder.build();
        BitmapTypeRequest<String> requestBuilder = manager.load(config.getUrl()).asBitmap();
        if (config.getPlaceholder() != 0) {
            requestBuilder.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            requestBuilder.error(config.getErrorPic());
        }
        // ALL keeps both the source and the transformed result in the disk cache.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(target);
    }

    @Override
    public ImageLoader transformation(TransformationType type) {
        // Only recorded here; into decides how each type is applied.
        builder.transformation(type);
        return this;
    }

    @Override
    public ImageLoader transformation(TransformationType type, int radius) {
        builder.transformation(type, radius);
        return this;
    }
}
