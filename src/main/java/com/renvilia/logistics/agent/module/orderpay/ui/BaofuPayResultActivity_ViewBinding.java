/*
 * Connects BaofuPayResultActivity's annotated fields to views found by id under a root view, and
 * sends taps on the pay-status button to onViewClicked. unbind reverses this by nulling every
 * field and detaching the click listener. Each lookup uses a required-view helper, so a layout
 * lacking one of these ids fails while binding rather than leaving a null field.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class BaofuPayResultActivity_ViewBinding implements Unbinder {
    private BaofuPayResultActivity target;

    /**
     * Held separately because unbind nulls the activity's button field before the listener is
     * detached.
     */
    private View btnPayStatusView;

    @UiThread
    public BaofuPayResultActivity_ViewBinding(BaofuPayResultActivity target) {
        // Binding with only the activity uses its window's decor view as the root, so the whole
        // content hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaofuPayResultActivity_ViewBinding(final BaofuPayResultActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
        target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'ivPayStatus'", ImageView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
        // Looked up as a plain View first so the same reference serves for the typed field, the
        // listener and the saved copy.
        view = Utils.findRequiredView(source, R.id.btn_pay_status, "field 'btnPayStatus' and method 'onViewClicked'");
        target.btnPayStatus = Utils.castView(view, R.id.btn_pay_status, "field 'btnPayStatus'", Button.class);
        btnPayStatusView = view;
        // The debouncing listener drops a second tap arriving before it re-enables, so a double
        // tap does not confirm the payment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llPayStatus = Utils.findRequiredViewAsType(source, R.id.ll_pay_status, "field 'llPayStatus'", LinearLayout.class);
        target.rlProcessing = Utils.findRequiredViewAsType(source, R.id.rl_processing, "field 'rlProcessing'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaofuPayResultActivity target = this.target;
        // A second unbind throws, since target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeftBtn = null;
        target.ivPayStatus = null;
        target.tvPayStatus = null;
        target.btnPayStatus = null;
        target.llPayStatus = null;
        target.rlProcessing = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        btnPayStatusView.setOnClickListener(null);
        btnPayStatusView = null;
    }
}
