/*
 * Binds SingleInvoiceInfoActivity's title and form view fields and routes clicks on the toolbar
 * back area and the commit button to its onClick, then undoes all of this in unbind. The
 * one-argument constructor searches under the window's decor view. Every lookup is required and
 * fails if the id is absent or the type is wrong. Both listeners use ButterKnife's debouncing
 * listener, which drops rapid repeat clicks. unbind clears the target, fields and listeners, and a
 * second call throws.
 */
package com.renvilia.logistics.agent.module.singleinvoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;

public class SingleInvoiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what the guard in unbind checks.
     */
    private SingleInvoiceInfoActivity target;

    private View toolbarLeftLayoutView;
    /**
     * Held only so that unbind can detach the commit button's listener.
     */
    private View commitView;

    @UiThread
    public SingleInvoiceInfoActivity_ViewBinding(SingleInvoiceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleInvoiceInfoActivity_ViewBinding(final SingleInvoiceInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
        target.invoiceView = Utils.findRequiredViewAsType(source, R.id.invoice_view, "field 'invoiceView'", InvoiceContentView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        toolbarLeftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both listeners call the same onClick, which then chooses its action by view id.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleInvoiceInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled view
        // references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvToolbarTitle = null;
        target.invoiceView = null;

        toolbarLeftLayoutView.setOnClickListener(null);
        toolbarLeftLayoutView = null;
        // Detaching the listener removes the last link from the commit button back to the activity
        // through this binding.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
