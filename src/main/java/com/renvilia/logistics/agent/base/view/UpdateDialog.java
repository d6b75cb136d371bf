/*
 * Fills in the tip text and wires two buttons: cancel dismisses, and update shows the progress bar
 * and passes it with the update button to the listener, which then drives the download display.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;

/**
 * New-version dialog: shows the upgrade tip; "update" reveals the progress bar and hands it, with
 * the update button, to the listener that runs the download.
 */
public class UpdateDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView tvUpdate;
    private final View tvCancel;
    private DownloadListener listener;

    public UpdateDialog(Context context, String tip) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.views_dialog_update);
        ((TextView) findViewById(R.id.views_tv_update_tip)).setText(tip);
        progressBar = (ProgressBar) findViewById(R.id.views_pb_download);
        tvUpdate = (TextView) findViewById(R.id.views_tv_update);
        tvCancel = findViewById(R.id.views_tv_cancel);
        // Cancel is the only button here that calls dismiss.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is shown on every tap, even when no listener is set, and the dialog
                // stays open while the listener works.
                progressBar.setVisibility(View.VISIBLE);
                if (listener != null) listener.onDownload(progressBar, tvUpdate);
            }
        });
    }

    /**
     * GONE also frees the button's layout space.
     */
    public void setCancelVisible(boolean visible) {
        tvCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        /**
         * Receives the same ProgressBar and update TextView each time update is tapped.
         */
        void onDownload(ProgressBar progress, TextView errorListen);
    }
}
