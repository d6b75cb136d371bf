/*
 * Measures with an effectively unbounded height so every row is laid out. Through the two-argument
 * setAdapter it routes tile taps: the "default" tile opens the image-source sheet, and the others
 * open a full-screen viewer with the whole list. Results come back to the given activity's
 * onActivityResult, not to this view.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.module.person.view.PictureActivity;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.util.ArrayList;

/**
 * A grid that sits inside a scroll view: it is as tall as all its rows and does not scroll itself.
 * Given an activity, it also runs the upload-image grid: the "default" tile offers camera (result
 * 100) or gallery (101), any other tile opens the large view (1005) where it can be deleted.
 */
public class ScrollRecyclerView extends RecyclerView {
    /**
     * Set only by the two-argument setAdapter. Taps need it, because every dialog and screen is
     * started from it.
     */
    private Activity activity;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is a large bound that still fits in a MeasureSpec's size bits.
        // AT_MOST lets the list wrap to the full height of its rows instead of the parent's
        // height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setAdapter(BaseQuickAdapter adapter, Activity activity) {
        this.activity = activity;
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScrollRecyclerView.this.onItemClick(adapter, view, position);
            }
        });
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item in the adapter must be an UploadImgBean, or this cast fails.
        UploadImgBean bean = (UploadImgBean) adapter.getData().get(position);
        if ("default".equals(bean.getFilename())) {
            ImageSelectorDialog dialog = new ImageSelectorDialog(activity);
            dialog.show();
            // Setting the listener after show() works, because the sheet reads it only on click.
            dialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
                @Override
                public void onTakePicture() {
                    ISCameraNoCropActivity.startForResult(activity, PickPhotoUtil.configCamera, 100);
                }

                @Override
                public void onPickPicture() {
                    ISListActivity.startForResult(activity, PickPhotoUtil.isMulti(true), 101);
                }
            });
        } else {
            Intent intent = new Intent(activity, PictureActivity.class);
            Bundle bundle = new Bundle();
            // The list is copied into an ArrayList so it goes into the Bundle as a Serializable,
            // along with the tapped index.
            bundle.putSerializable("data", new ArrayList<UploadImgBean>(adapter.getData()));
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, RequestCode.DELETE_IMAGE);
        }
    }
}
