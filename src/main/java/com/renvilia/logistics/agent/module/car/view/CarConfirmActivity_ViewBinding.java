/*
 * Connects CarConfirmActivity's annotated fields to views in a layout and routes clicks from three
 * of those views to its onClick. The constructor looks each view up by id under the given root and
 * assigns it to the matching field. For the toolbar back area, the back button and the commit
 * button, it also keeps the view in a private field and installs a debouncing listener that
 * forwards to target.onClick. unbind reverses this: it nulls every field it set and detaches the
 * three listeners, and it can run only once per binding.
 */
package com.renvilia.logistics.agent.module.car.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;

public class CarConfirmActivity_ViewBinding implements Unbinder {
  private CarConfirmActivity target;

  private View rlBackView;
  private View tvBackView;
  private View tvCommitView;

  @UiThread
  public CarConfirmActivity_ViewBinding(CarConfirmActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConfirmActivity_ViewBinding(final CarConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes ButterKnife throw, with the quoted field
    // description in the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.toolbar_left_layout, "field 'rlBack'", RelativeLayout.class);
    // The view is also kept here because unbind nulls target.rlBack before it removes the
    // listener.
    rlBackView = view;
    // Debouncing drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    target.tvStartSite = Utils.findRequiredViewAsType(source, R.id.tv_start_site, "field 'tvStartSite'", TextView.class);
    target.tvEndSite = Utils.findRequiredViewAsType(source, R.id.tv_end_site, "field 'tvEndSite'", TextView.class);
    target.tvHeadNumber = Utils.findRequiredViewAsType(source, R.id.tv_head_car_number, "field 'tvHeadNumber'", TextView.class);
    target.tvTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tv_trailer_car_number, "field 'tvTrailerNumber'", TextView.class);
    target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCompensate = Utils.findRequiredViewAsType(source, R.id.tv_compensate, "field 'tvCompensate'", TextView.class);
    target.gvCarList = Utils.findRequiredViewAsType(source, R.id.gv_car_list, "field 'gvCarList'", ScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConfirmActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlBack = null;
    target.tvName = null;
    target.tvInsuredName = null;
    target.tvStartSite = null;
    target.tvEndSite = null;
    target.tvHeadNumber = null;
    target.tvTrailerNumber = null;
    target.tvTotalInsurance = null;
    target.tvBack = null;
    target.tvCommit = null;
    target.tvDistance = null;
    target.tvCompensate = null;
    target.gvCarList = null;

    // Removing the listeners detaches the anonymous classes, which hold the activity as target,
    // from the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
