/*
 * Feeds image info to the nine-image grid and turns the grid's image taps into a callback that
 * carries only the tapped index. The context, grid and list from the base callback are dropped. If
 * no listener is set, taps do nothing.
 */
package com.renvilia.logistics.agent.module.zone.adapter;

import android.content.Context;

import com.renvilia.logistics.agent.widgets.ninegridview.ImageInfo;
import com.renvilia.logistics.agent.widgets.ninegridview.NineGridView;
import com.renvilia.logistics.agent.widgets.ninegridview.NineGridViewAdapter;

import java.util.List;

public class ZoneGridViewAdapter extends NineGridViewAdapter {
    private OnImageItemClickListener onImageItemClickListener;

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    public ZoneGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // index is the tapped image's position in the list passed to the constructor.
        if(onImageItemClickListener !=null)
            onImageItemClickListener.imageItemClick(index);
    }


    /**
     * Receives that image index under the name parent.
     */
    public interface OnImageItemClickListener {
        void imageItemClick(int parent);
    }
}
