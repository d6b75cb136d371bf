/*
 * Links PayWayActivity's annotated fields to views found by id under a root view, and routes taps
 * on the pay text to onViewClicked. Each lookup uses a required-view helper, so a missing id fails
 * while binding. unbind then nulls each field and removes the click listener.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class PayWayActivity_ViewBinding implements Unbinder {
    private PayWayActivity target;

    /**
     * Kept apart because unbind nulls the activity's tvPay field before detaching the listener.
     */
    private View tvPayView;

    @UiThread
    public PayWayActivity_ViewBinding(PayWayActivity target) {
        // With only the activity given, its window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.webPay = Utils.findRequiredViewAsType(source, R.id.web_pay, "field 'webPay'", WebView.class);
        target.rePayWay = Utils.findRequiredViewAsType(source, R.id.re_pay_way, "field 'rePayWay'", RecyclerView.class);
        // Fetched as a plain View so one reference serves for the cast field, the listener and the
        // saved copy.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // Repeated taps arriving before the listener re-enables are dropped, so one double tap
        // does not send two pay-URL requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayWayActivity target = this.target;
        // Calling unbind a second time throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeftBtn = null;
        target.toolbarTitleTv = null;
        target.webPay = null;
        target.rePayWay = null;
        target.tvPay = null;

        // Detaching the listener stops its anonymous class from keeping the activity alive.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
