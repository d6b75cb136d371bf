/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the view itself, so
 * adding and removing a page just attaches or detaches that view in the container.
 */
package com.renvilia.logistics.agent.module.dchy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class InsureTypeAdapter extends PagerAdapter {

    private List<View> viewList;

    public InsureTypeAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));//在这里添加条目
        return viewList.get(position);//得返回出对象外面才行,千万别忘记
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
}
