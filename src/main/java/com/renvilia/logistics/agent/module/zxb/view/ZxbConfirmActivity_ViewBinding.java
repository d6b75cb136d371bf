/*
 * Connects ZxbConfirmActivity's view fields to views found by id under a source view, and routes
 * clicks on three of them to the activity's onViewClicked. The constructor looks up each view,
 * failing if one is missing or of the wrong type. It keeps the three clickable views in its own
 * fields and gives each a debouncing click listener that calls back into the activity. unbind
 * undoes this exactly once: it drops the activity reference, nulls every bound field and removes
 * the three listeners.
 */
package com.renvilia.logistics.agent.module.zxb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;

public class ZxbConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ZxbConfirmActivity target;

  /**
   * Raw references to the three clickable views, kept so unbind can remove their listeners after
   * the activity's fields have been nulled.
   */
  private View toolbarLeftLayoutView;
  private View tvBackAndModifyView;
  private View tvCommitView;

  @UiThread
  public ZxbConfirmActivity_ViewBinding(ZxbConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxbConfirmActivity_ViewBinding(final ZxbConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    // Clickable views are found and cast in two steps so the uncast view can be kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout' and method 'onViewClicked'");
    target.toolbarLeftLayout = Utils.castView(view, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    toolbarLeftLayoutView = view;
    // The debouncing listener drops further clicks that arrive before the first has been handled.
    // It then passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    target.tvInsureName = Utils.findRequiredViewAsType(source, R.id.tv_insure_name, "field 'tvInsureName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    target.llInsuredName = Utils.findRequiredViewAsType(source, R.id.ll_insured_name, "field 'llInsuredName'", LinearLayout.class);
    target.tvHeadCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_head_car_number, "field 'tvHeadCarNumber'", TextView.class);
    target.tvTrailerCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_trailer_car_number, "field 'tvTrailerCarNumber'", TextView.class);
    target.tvStartSite = Utils.findRequiredViewAsType(source, R.id.tv_start_site, "field 'tvStartSite'", TextView.class);
    target.tvEndSite = Utils.findRequiredViewAsType(source, R.id.tv_end_site, "field 'tvEndSite'", TextView.class);
    target.tvCoverage = Utils.findRequiredViewAsType(source, R.id.tv_coverage, "field 'tvCoverage'", TextView.class);
    target.reCarList = Utils.findRequiredViewAsType(source, R.id.re_car_list, "field 'reCarList'", ScrollRecyclerView.class);
    target.llLoadedList = Utils.findRequiredViewAsType(source, R.id.ll_loaded_list, "field 'llLoadedList'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_and_modify, "field 'tvBackAndModify' and method 'onViewClicked'");
    target.tvBackAndModify = Utils.castView(view, R.id.tv_back_and_modify, "field 'tvBackAndModify'", TextView.class);
    tvBackAndModifyView = view;
    // The back-and-modify button gets the same wiring and shares onViewClicked with the other two
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The commit view gets the same listener; its branch in onViewClicked only shows a toast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and checking it for null makes unbind single-use: a second call
    // throws IllegalStateException instead of clearing twice.
    ZxbConfirmActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields below, so any later unbind fails fast.
    this.target = null;

    // Nulling each bound field means the activity no longer holds these views after unbinding.
    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.tvInsureName = null;
    target.llName = null;
    target.tvInsuredName = null;
    target.llInsuredName = null;
    target.tvHeadCarNumber = null;
    target.tvTrailerCarNumber = null;
    target.tvStartSite = null;
    target.tvEndSite = null;
    target.tvCoverage = null;
    target.reCarList = null;
    target.llLoadedList = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvBackAndModify = null;
    target.tvCommit = null;

    // Removing each listener detaches the anonymous listener, which captured the final target,
    // from its view; the stored view reference is then released.
    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
    tvBackAndModifyView.setOnClickListener(null);
    tvBackAndModifyView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
