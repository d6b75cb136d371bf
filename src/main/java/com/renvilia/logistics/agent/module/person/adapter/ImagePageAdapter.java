/*
 * Pages through prebuilt ImageViews, adding each one to the container on demand and loading into
 * it the file path of the UploadImgBean at the same index. The page count comes from viewList, so
 * imageList needs at least as many entries.
 */
package com.renvilia.logistics.agent.module.person.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {

    private ArrayList<ImageView> viewList;
    private ArrayList<UploadImgBean> imageList;
    private Context context;

    public ImagePageAdapter(ArrayList<ImageView> viewList, Context context, ArrayList<UploadImgBean> imageList) {
        this.viewList = viewList;
        this.context = context;
        this.imageList = imageList;
    }


    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, because instantiateItem returns the ImageView itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = viewList.get(position);
        container.addView(view);
        ImageLoaderHelper.star().with(context).load(imageList.get(position).getFilePath()).crossFade().into(view);
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching is required because the same ImageView is added again when its page returns,
        // and a view can have only one parent.
        container.removeView(viewList.get(position));
    }
}
