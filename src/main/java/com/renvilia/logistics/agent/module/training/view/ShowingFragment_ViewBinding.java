/*
 * Fills ShowingFragment's six bound view fields from the inflated layout and clears them again on
 * unbind. Each lookup throws when its id is missing or the view has another type. unbind nulls the
 * stored target before the fields, so a second call throws IllegalStateException.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShowingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and so doubles as the flag that tells whether
   * bindings were already cleared.
   */
  private ShowingFragment target;

  @UiThread
  public ShowingFragment_ViewBinding(ShowingFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is missing or the view has
    // another type.
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    // The type is checked, so the tab_layout view in the layout must stay a TabLayout or binding
    // fails here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.slvTrainingInfo = Utils.findRequiredViewAsType(source, R.id.slv_training_info, "field 'slvTrainingInfo'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above instead of
    // running again.
    this.target = null;

    // After this, fragment code that runs past onDestroyView, such as a posted tab runnable, finds
    // these fields null.
    target.networkStateView = null;
    target.videoImage = null;
    target.tabLayout = null;
    target.slvTrainingInfo = null;
    target.svContent = null;
    target.refreshLayout = null;
  }
}
