/*
 * A fixed-size dialog that shows one line of text for a loading, success or fail state, and
 * reports taps on that text along with the current state. Callers call showLoad first to set the
 * text and show the dialog. Later, showSuccess or showFail replaces the text and closes the dialog
 * one second afterwards, but only if it is already showing; called alone, they just update the
 * state and text without showing anything. Taps pass from onClick to the optional ClickListener.
 */
package com.renvilia.logistics.agent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.renvilia.logistics.agent.R;

public class LoadImgDialog extends Dialog implements View.OnClickListener {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;


    /**
     * Starts at -1, which matches none of the three constants, so a tap before any show call
     * reports -1.
     */
    private int state = -1;

    private TextView tvContent;

    private ClickListener clickListener;

    public LoadImgDialog(@NonNull Context context) {
        this(context, 0);
    }

    public LoadImgDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // Inflated with no parent, and the layout's root view is cast directly, so the root of
        // dialog_zone_save_img must be a TextView.
        tvContent = (TextView) getLayoutInflater().inflate(R.layout.dialog_zone_save_img, null);
        tvContent.setOnClickListener(this);
        setContentView(tvContent);

        // Runs after setContentView so the window is fixed at 180 by 40 dp.
        getWindow().setLayout(SizeUtils.dp2px(180), SizeUtils.dp2px(40));
    }

    public void showLoad(String loadText) {
        state = LOADING;
        tvContent.setText(loadText);
        show();
    }

    public void showFail(String failText) {
        state = FAIL;
        tvContent.setText(failText);
        if (isShowing()) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadImgDialog.this.dismiss();
                }
            }, 1000);
        }
    }

    public void showSuccess(String successText) {
        state = SUCCESS;
        tvContent.setText(successText);
        if (isShowing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadImgDialog.this.dismiss();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.click(v, state);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void click(View v, int state);
    }
}
