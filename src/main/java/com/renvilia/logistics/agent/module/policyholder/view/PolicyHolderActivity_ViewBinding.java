/*
 * Connects the activity's annotated fields to views found by id under the window's decor view and
 * routes back-button clicks to its onClick. unbind reverses this once: it nulls every bound field
 * and detaches the click listener, and a second call throws.
 */
package com.renvilia.logistics.agent.module.policyholder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ClearEditText;
import com.renvilia.logistics.agent.widgets.FlowLayout;

public class PolicyHolderActivity_ViewBinding implements Unbinder {
  private PolicyHolderActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View view2131296538;

  @UiThread
  public PolicyHolderActivity_ViewBinding(PolicyHolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyHolderActivity_ViewBinding(final PolicyHolderActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296538 = view;
    // doClick forwards only the clicks the debouncing base lets through, so fast repeat taps are
    // not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.flowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'flowTag'", FlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyHolderActivity target = this.target;
    // Clearing target first makes any later unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llHeader = null;
    target.etSearch = null;
    target.flowTag = null;
    target.recyclerView = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
