/*
 * Binds the profile screen's views to a MineFragment and routes their clicks to its single
 * onViewClicked handler. The constructor finds each view in the inflated source, writes typed
 * references into the fragment's fields and keeps the clickable views in its own fields. unbind
 * later clears both sets of references. The constructor must run on the UI thread with a fully
 * inflated layout, and unbind may run only once afterwards.
 */
package com.renvilia.logistics.agent.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each clickable view is kept here, whether or not the fragment has a field for it, so that
     * unbind can take its listener off again.
     */
    private View tvNickView;
    private View tvAuthView;
    private View ivQrCodeView;
    private View llGuaranteeView;
    private View llWaitPayView;
    private View llValidPolicyView;
    private View llInvalidPolicyView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout change fails at bind time rather than with a later null field.
        view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
        target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        tvNickView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released, so a double tap calls onViewClicked once; the clicked view tells the handler
        // which control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
        target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        tvAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views only display data, so they are found and cast without a listener.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tv_month_total, "field 'tvMonthTotal'", TextView.class);
        target.tvYesterdayTotal = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total, "field 'tvYesterdayTotal'", TextView.class);
        target.reFunction = Utils.findRequiredViewAsType(source, R.id.re_function, "field 'reFunction'", RecyclerView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);

        // The QR icon and the four policy rows have no fragment field, only a click route into the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
        ivQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guarantee, "method 'onViewClicked'");
        llGuaranteeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_pay, "method 'onViewClicked'");
        llWaitPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_valid_policy, "method 'onViewClicked'");
        llValidPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invalid_policy, "method 'onViewClicked'");
        llInvalidPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target being null marks bindings that are already cleared, so a second unbind throws
        // instead of running over nulled fields.
        MineFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvNick = null;
        target.tvAuth = null;
        target.tvTotal = null;
        target.tvMonthTotal = null;
        target.tvYesterdayTotal = null;
        target.reFunction = null;
        target.ivAvatar = null;
        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment reachable after unbind.
        tvNickView.setOnClickListener(null);
        tvNickView = null;
        tvAuthView.setOnClickListener(null);
        tvAuthView = null;
        ivQrCodeView.setOnClickListener(null);
        ivQrCodeView = null;
        llGuaranteeView.setOnClickListener(null);
        llGuaranteeView = null;
        llWaitPayView.setOnClickListener(null);
        llWaitPayView = null;
        llValidPolicyView.setOnClickListener(null);
        llValidPolicyView = null;
        llInvalidPolicyView.setOnClickListener(null);
        llInvalidPolicyView = null;
    }
}
