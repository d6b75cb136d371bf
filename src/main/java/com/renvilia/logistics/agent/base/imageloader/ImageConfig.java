/*
 * Immutable bundle of image-load options. Builder collects values through chained setters that
 * each return the same builder, and build copies every field into a new ImageConfig that exposes
 * them only through getters. Fields never set keep Java defaults, so ids read 0, flags read false,
 * and url, uri and transformation read null.
 */
package com.renvilia.logistics.agent.base.imageloader;

import android.net.Uri;

/**
 * Settings of one image request, collected by Builder between with() and into().
 */
public class ImageConfig {

    /**
     * Three alternative sources of the image: a string address, a Uri, or a drawable resource id.
     * Nothing in this class checks that only one of them is set.
     */
    private final String url;
    private final Uri uri;
    private final int resourceId;
    /**
     * Resource ids for the images shown while loading and on failure; each is 0 when not set.
     */
    private final int placeholder;
    private final int errorPic;
    private final boolean crossFade;
    /**
     * centerCrop and fitCenter are separate flags and may both be true at once; the config does
     * not choose between them.
     */
    private final boolean centerCrop;
    private final boolean fitCenter;
    private final boolean asBitmap;
    private final ImageLoader.TransformationType transformation;
    private final int radius;

    /**
     * Copies the builder's values at build time, so later setter calls on the same builder do not
     * change a config that is already built.
     */
    private ImageConfig(Builder builder) {
        url = builder.url;
        uri = builder.uri;
        resourceId = builder.resourceId;
        placeholder = builder.placeholder;
        errorPic = builder.errorPic;
        crossFade = builder.crossFade;
        centerCrop = builder.centerCrop;
        fitCenter = builder.fitCenter;
        asBitmap = builder.asBitmap;
        transformation = builder.transformation;
        radius = builder.radius;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public Uri getUri() {
        return uri;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public ImageLoader.TransformationType getTransformation() {
        return transformation;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * One builder can be built more than once; each build gives an independent config holding the
     * values set so far.
     */
    public static class Builder {
        private String url;
        private Uri uri;
        private int resourceId;
        private int placeholder;
        private int errorPic;
        private boolean crossFade;
        private boolean centerCrop;
        private boolean fitCenter;
        private boolean asBitmap;
        private ImageLoader.TransformationType transformation;
        private int radius;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder resourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder fitCenter(boolean fitCenter) {
            this.fitCenter = fitCenter;
            return this;
        }

        public Builder asBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        /**
         * Leaves radius as it was, which is 0 unless the two-argument form ran earlier on this
         * builder.
         */
        public Builder transformation(ImageLoader.TransformationType transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Sets the transformation and its radius together. For example, transformation(t, 8)
         * followed by transformation(u) keeps radius 8 with u.
         */
        public Builder transformation(ImageLoader.TransformationType transformation, int radius) {
            this.transformation = transformation;
            this.radius = radius;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
