/*
 * Connects InvoiceQualificationActivity's annotated fields and its onClick method to the views of
 * its layout. The constructor looks up each required view by id, assigns the five field views
 * directly onto the activity, and attaches a debouncing listener to each of the five clickable
 * views that forwards to target.onClick. unbind reverses this: it clears the fields and listeners
 * and drops the target, and it may be called only once.
 */
package com.renvilia.logistics.agent.module.qualification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

@SuppressWarnings("all")
public class InvoiceQualificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is what marks the bindings as
     * cleared.
     */
    private InvoiceQualificationActivity target;
    /**
     * The five view fields keep the clickable views so unbind can detach their listeners after the
     * activity's own fields are cleared.
     */
    private View view2131296976;
    private View view2131296343;
    private View view2131296327;
    private View view2131296344;
    private View view2131297124;

    @UiThread
    public InvoiceQualificationActivity_ViewBinding(InvoiceQualificationActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // content of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceQualificationActivity_ViewBinding(final InvoiceQualificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when a view is missing or has another type, with the quoted
        // field name in the message, instead of leaving a null field.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.tvMode1 = Utils.findRequiredViewAsType(source, R.id.tv_mode1, "field 'tvMode1'", TextView.class);
        target.etInputEmail = Utils.findRequiredViewAsType(source, R.id.et_input_email, "field 'etInputEmail'", EditText.class);
        target.tvLinkAddress = Utils.findRequiredViewAsType(source, R.id.tv_link_address, "field 'tvLinkAddress'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // These views are needed only for their click listener, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        view2131296976 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap reaches onClick once; all five listeners call the same target
        // method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_email, "method 'onClick'");
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_link, "method 'onClick'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload_stamp_ticket, "method 'onClick'");
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look_demo, "method 'onClick'");
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceQualificationActivity target = this.target;
        // Guards against a second unbind: the target is read and then nulled, so a repeated call
        // throws here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.tvMode1 = null;
        target.etInputEmail = null;
        target.tvLinkAddress = null;
        target.tvHint = null;

        // Removing each listener drops the anonymous class's reference to the activity, and
        // nulling the field releases the view itself.
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
    }
}
