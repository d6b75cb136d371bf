/*
 * Fills SearchFragment's four bound view fields from the inflated layout and clears them again on
 * unbind. Each lookup throws when its id is missing or the view has another type, and unbind nulls
 * the stored target before the fields, so a second unbind throws IllegalStateException.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and so doubles as the flag that tells whether
   * bindings were already cleared.
   */
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is missing or the view has
    // another type.
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.reSearchedArticle = Utils.findRequiredViewAsType(source, R.id.re_searched_article, "field 'reSearchedArticle'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above instead of
    // running again.
    this.target = null;

    // After this, fragment code that runs past onDestroyView finds these fields null.
    target.nsvStateView = null;
    target.reSearchedArticle = null;
    target.llContent = null;
    target.refreshLayout = null;
  }
}
