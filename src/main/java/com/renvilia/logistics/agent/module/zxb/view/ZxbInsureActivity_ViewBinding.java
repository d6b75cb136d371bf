/*
 * Binds the views of a ZxbInsureActivity layout to that activity's fields and routes clicks on
 * eleven of those views to its single onViewClicked method. The constructor finds each view by
 * resource id under a root view, casts it to the field's declared type and stores it in the
 * target. For every clickable view it also keeps a private reference and installs a debouncing
 * listener. unbind reverses both steps: it nulls the target's fields, then detaches the listeners
 * through the private references. Binding and unbinding are one-shot, because unbind clears the
 * stored target and refuses a second call.
 */
package com.renvilia.logistics.agent.module.zxb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;

public class ZxbInsureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private ZxbInsureActivity target;

  /**
   * These eleven fields keep the clickable views separately from the target's fields, so unbind
   * can still reach them to remove listeners after it has nulled the target's copies.
   */
  private View toolbarLeftLayoutView;
  private View ivPullDownInsuredView;
  private View tvFirstCarView;
  private View tvSecondCarView;
  private View tvInsuranceClauseView;
  private View tvInsuranceNoticeView;
  private View tvCommitView;
  private View tvStartProvinceView;
  private View tvStartCityView;
  private View tvEndProvinceView;
  private View tvEndCityView;

  /**
   * Convenience form for an activity: it binds against the window's decor view, so the activity's
   * content view must already be set, or the required lookups below will fail.
   */
  @UiThread
  public ZxbInsureActivity_ViewBinding(ZxbInsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxbInsureActivity_ViewBinding(final ZxbInsureActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it is found once, cast for the target
    // field and kept for listener removal.
    View view;
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    // The description string only feeds the error message. For this id it names both the field and
    // the click method, because the view serves both.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout' and method 'onViewClicked'");
    target.toolbarLeftLayout = Utils.castView(view, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    toolbarLeftLayoutView = view;
    // All eleven listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by the view, typically by its id. The debouncing base class ignores clicks
    // that arrive before its pending re-enable runs on the main thread, so a fast double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining toolbar views are bound for display only and get no listener, so they are not
    // stored for unbind.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etInsuredName = Utils.findRequiredViewAsType(source, R.id.et_insured_name, "field 'etInsuredName'", EditText.class);
    // The pull-down icon follows the same find, cast, keep and listen pattern as the toolbar's
    // left layout.
    view = Utils.findRequiredView(source, R.id.iv_pull_down_insured, "field 'ivPullDownInsured' and method 'onViewClicked'");
    target.ivPullDownInsured = Utils.castView(view, R.id.iv_pull_down_insured, "field 'ivPullDownInsured'", ImageView.class);
    ivPullDownInsuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two car-type views are both clickable and both report to onViewClicked, so the activity
    // handles the choice between them.
    view = Utils.findRequiredView(source, R.id.tv_first_car, "field 'tvFirstCar' and method 'onViewClicked'");
    target.tvFirstCar = Utils.castView(view, R.id.tv_first_car, "field 'tvFirstCar'", TextView.class);
    tvFirstCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_car, "field 'tvSecondCar' and method 'onViewClicked'");
    target.tvSecondCar = Utils.castView(view, R.id.tv_second_car, "field 'tvSecondCar'", TextView.class);
    tvSecondCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The car-number inputs, distance, coverage, price and list containers are plain lookups that
    // the activity fills or reads itself.
    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_type, "field 'llCarType'", LinearLayout.class);
    target.editHeadCarNumber = Utils.findRequiredViewAsType(source, R.id.edit_head_car_number, "field 'editHeadCarNumber'", EditText.class);
    target.editTrailerCarNumber = Utils.findRequiredViewAsType(source, R.id.edit_trailer_car_number, "field 'editTrailerCarNumber'", EditText.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCoverage = Utils.findRequiredViewAsType(source, R.id.tv_coverage, "field 'tvCoverage'", TextView.class);
    target.hScrollView = Utils.findRequiredViewAsType(source, R.id.h_scroll_view, "field 'hScrollView'", HorizontalScrollView.class);
    target.llLiabilityLimit = Utils.findRequiredViewAsType(source, R.id.ll_liability_limit, "field 'llLiabilityLimit'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llLoadedList = Utils.findRequiredViewAsType(source, R.id.ll_loaded_list, "field 'llLoadedList'", LinearLayout.class);
    // The checkbox is bound without a click handler, while the clause and notice texts next to it
    // are clickable.
    target.cbClauseAndNotice = Utils.findRequiredViewAsType(source, R.id.cb_clause_and_notice, "field 'cbClauseAndNotice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_insurance_clause, "field 'tvInsuranceClause' and method 'onViewClicked'");
    target.tvInsuranceClause = Utils.castView(view, R.id.tv_insurance_clause, "field 'tvInsuranceClause'", TextView.class);
    tvInsuranceClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insurance_notice, "field 'tvInsuranceNotice' and method 'onViewClicked'");
    target.tvInsuranceNotice = Utils.castView(view, R.id.tv_insurance_notice, "field 'tvInsuranceNotice'", TextView.class);
    tvInsuranceNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
    // The commit view shares onViewClicked with every other clickable view, so submit handling
    // also depends on the activity checking which view was clicked.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Looked up as a RecyclerView; the activity must declare a compatible field type, or the
    // assignment would not compile.
    target.reCoverage = Utils.findRequiredViewAsType(source, R.id.re_coverage, "field 'reCoverage'", RecyclerView.class);
    target.llInsuredName = Utils.findRequiredViewAsType(source, R.id.ll_insured_name, "field 'llInsuredName'", LinearLayout.class);
    // The start and end province and city views are four separately clickable views, and each gets
    // its own listener and kept reference.
    view = Utils.findRequiredView(source, R.id.tv_start_province, "field 'tvStartProvince' and method 'onViewClicked'");
    target.tvStartProvince = Utils.castView(view, R.id.tv_start_province, "field 'tvStartProvince'", TextView.class);
    tvStartProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity' and method 'onViewClicked'");
    target.tvStartCity = Utils.castView(view, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    tvStartCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_province, "field 'tvEndProvince' and method 'onViewClicked'");
    target.tvEndProvince = Utils.castView(view, R.id.tv_end_province, "field 'tvEndProvince'", TextView.class);
    tvEndProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity' and method 'onViewClicked'");
    target.tvEndCity = Utils.castView(view, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    tvEndCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Typed as the project's ScrollRecyclerView, so the layout element with this id must be that
    // class or a subclass, or the cast check throws.
    target.gvCarList = Utils.findRequiredViewAsType(source, R.id.gv_car_list, "field 'gvCarList'", ScrollRecyclerView.class);
    // The field name mirrors the resource id textView2 exactly.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.llTrailerCarNumber = Utils.findRequiredViewAsType(source, R.id.ll_trailer_car_number, "field 'llTrailerCarNumber'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or the fields and listeners
   * handled here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the per-view work
    // below runs.
    ZxbInsureActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a failure further down still leaves this binding
    // marked as unbound.
    this.target = null;

    // Nulls every view field the constructor assigned, including the clickable ones, so the
    // activity no longer refers to views of the layout it is leaving.
    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.tvName = null;
    target.llName = null;
    target.etInsuredName = null;
    target.ivPullDownInsured = null;
    target.tvFirstCar = null;
    target.tvSecondCar = null;
    target.llCarType = null;
    target.editHeadCarNumber = null;
    target.editTrailerCarNumber = null;
    target.tvDistance = null;
    target.tvCoverage = null;
    target.hScrollView = null;
    target.llLiabilityLimit = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.llLoadedList = null;
    target.cbClauseAndNotice = null;
    target.tvInsuranceClause = null;
    target.tvInsuranceNotice = null;
    target.tvTotalInsurance = null;
    target.tvCommit = null;
    target.reCoverage = null;
    target.llInsuredName = null;
    target.tvStartProvince = null;
    target.tvStartCity = null;
    target.tvEndProvince = null;
    target.tvEndCity = null;
    target.gvCarList = null;
    target.textView2 = null;
    target.llTrailerCarNumber = null;

    // Each anonymous listener captured the activity as target. Setting the listener to null
    // through the kept reference stops the view from holding the activity and stops late clicks
    // from reaching onViewClicked. The reference is then dropped.
    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
    ivPullDownInsuredView.setOnClickListener(null);
    ivPullDownInsuredView = null;
    tvFirstCarView.setOnClickListener(null);
    tvFirstCarView = null;
    tvSecondCarView.setOnClickListener(null);
    tvSecondCarView = null;
    tvInsuranceClauseView.setOnClickListener(null);
    tvInsuranceClauseView = null;
    tvInsuranceNoticeView.setOnClickListener(null);
    tvInsuranceNoticeView = null;
    // The commit view's listener is removed like the others, so a click after unbind does nothing.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvStartProvinceView.setOnClickListener(null);
    tvStartProvinceView = null;
    tvStartCityView.setOnClickListener(null);
    tvStartCityView = null;
    tvEndProvinceView.setOnClickListener(null);
    tvEndProvinceView = null;
    // The last listener removal completes the teardown; after this the binding holds no views and
    // no target.
    tvEndCityView.setOnClickListener(null);
    tvEndCityView = null;
  }
}
