/*
 * Wires three rows from the layout to one click handler and pins the window to the bottom edge.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.renvilia.logistics.agent.R;

/**
 * Bottom sheet offering "take a photo" or "pick from the gallery"; either choice closes it.
 */
public class ImageSelectorDialog extends Dialog implements View.OnClickListener {
    private OnPickPictureListener listener;

    public ImageSelectorDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.views_dialog_image_selector);
        findViewById(R.id.views_tv_take_picture).setOnClickListener(this);
        findViewById(R.id.views_tv_pick_picture).setOnClickListener(this);
        findViewById(R.id.views_tv_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width fills the screen and height wraps the three rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(OnPickPictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closes first on every tap, cancel included, so the dialog is gone before the listener
        // starts another screen.
        dismiss();
        // The listener is read at click time, so it may be set after show(). Cancel matches
        // neither branch and only closes.
        if (listener == null) return;
        if (v.getId() == R.id.views_tv_take_picture) {
            listener.onTakePicture();
        } else if (v.getId() == R.id.views_tv_pick_picture) {
            listener.onPickPicture();
        }
    }

    public interface OnPickPictureListener {
        void onTakePicture();

        void onPickPicture();
    }
}
