/*
 * Looks up ShowingFragment's seven view fields by id in the given root view and assigns them,
 * checking that each view exists and has the expected type. findRequiredViewAsType throws when an
 * id is missing or the view is of another type, with the field name in the message. unbind clears
 * target first, then nulls all seven fields, so a second call throws instead of clearing again.
 */
package com.renvilia.logistics.agent.module.marketing.view;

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
  private ShowingFragment target;

  @UiThread
  public ShowingFragment_ViewBinding(ShowingFragment target, View source) {
    this.target = target;

    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvMarketingTag = Utils.findRequiredViewAsType(source, R.id.rv_marketing_tag, "field 'rvMarketingTag'", RecyclerView.class);
    target.slvMarketingInfo = Utils.findRequiredViewAsType(source, R.id.slv_marketing_info, "field 'slvMarketingInfo'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    // The refresh_layout id goes into the field freshLayout, and that is the name the error
    // message uses if the view is missing.
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowingFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkStateView = null;
    target.videoImage = null;
    target.tabLayout = null;
    target.rvMarketingTag = null;
    target.slvMarketingInfo = null;
    target.svContent = null;
    target.freshLayout = null;
  }
}
