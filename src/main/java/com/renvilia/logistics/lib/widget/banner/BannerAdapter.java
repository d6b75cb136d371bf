package com.renvilia.logistics.lib.widget.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Items of a BannerView. The list is read live: change it, then call BannerView.notifyDataHasChanged().
 */
public abstract class BannerAdapter<T> {

    private final List<T> data;

    public BannerAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract void bindImage(ImageView imageView, T t);

    protected abstract void bindTips(TextView tv, T t);
}
