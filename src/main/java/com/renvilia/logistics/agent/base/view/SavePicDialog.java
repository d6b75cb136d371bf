/*
 * Wires both rows to one click handler and pins the window to the bottom edge at full width.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.renvilia.logistics.agent.R;

/**
 * Bottom sheet with "save picture" and cancel; either closes it.
 */
public class SavePicDialog extends Dialog implements View.OnClickListener {
    /**
     * Read at click time, so it may be set after show().
     */
    private OnPickPictureListener listener;

    public SavePicDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.views_dialog_save_pic);
        findViewById(R.id.views_tv_save_picture).setOnClickListener(this);
        findViewById(R.id.views_tv_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(OnPickPictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the callback on either tap, so the sheet is closed whatever the
        // listener does.
        dismiss();
        // Cancel only closes. Without a listener, the save row only closes as well.
        if (v.getId() == R.id.views_tv_save_picture && listener != null) {
            listener.onSavePicture();
        }
    }

    public interface OnPickPictureListener {
        void onSavePicture();
    }
}
