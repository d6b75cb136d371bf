package com.renvilia.logistics.agent.widgets.ninegridview;

import android.content.Context;

import java.util.List;

/**
 * The pictures of one NineGridView; subclasses handle a tap on a cell.
 */
public class NineGridViewAdapter {
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
