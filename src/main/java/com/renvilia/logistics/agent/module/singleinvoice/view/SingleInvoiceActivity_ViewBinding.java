/*
 * Connects SingleInvoiceActivity's annotated view fields and its toolbar back handler to the views
 * in the layout, and undoes this in unbind. The one-argument constructor searches under the
 * activity window's decor view. Each lookup is required and fails if the id is absent or the view
 * has another type. The back-area listener uses ButterKnife's debouncing listener, which drops
 * rapid repeat clicks, and forwards to target.onClick. unbind nulls the target and its view fields
 * and may succeed only once.
 */
package com.renvilia.logistics.agent.module.singleinvoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is what makes a second unbind throw.
     */
    private SingleInvoiceActivity target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View toolbarLeftLayoutView;

    @UiThread
    public SingleInvoiceActivity_ViewBinding(SingleInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleInvoiceActivity_ViewBinding(final SingleInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the failure message when the view is missing
        // or of the wrong type.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        toolbarLeftLayoutView = view;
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
        SingleInvoiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that the guard above sees the binding as
        // spent even if later steps fail.
        this.target = null;

        target.toolbarTitleTv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.networkStateView = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        toolbarLeftLayoutView.setOnClickListener(null);
        toolbarLeftLayoutView = null;
    }
}
