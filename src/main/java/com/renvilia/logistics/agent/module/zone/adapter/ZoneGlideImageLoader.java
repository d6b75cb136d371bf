/*
 * Gives the nine-image grid a Glide-backed loader: each URL is loaded into the target view with a
 * cross-fade, and a default loading drawable is shown until the image arrives. getCacheImage
 * always returns null, so no cached bitmap is ever supplied.
 */
package com.renvilia.logistics.agent.module.zone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.widgets.ninegridview.NineGridView;

public class ZoneGlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).crossFade().placeholder(R.drawable.ic_default_loading).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
