/*
 * Connects CarInsureActivity's annotated fields to views in its layout and sends clicks from ten
 * of those views to the activity's single onClick. The constructor looks up each id under the
 * given root. Most views are assigned to a field on the target, and the clickable ones are also
 * kept privately with a debouncing listener attached. The toolbar back area, the commit button and
 * the insured-name row get only a listener, with no field on the activity. unbind nulls every
 * assigned field and then detaches all ten listeners, and a second call throws.
 */
package com.renvilia.logistics.agent.module.car.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;

public class CarInsureActivity_ViewBinding implements Unbinder {
  private CarInsureActivity target;

  private View tvStartProvinceView;
  private View tvStartCityView;
  private View tvEndProvinceView;
  private View tvEndCityView;
  private View tvFirstCompensateView;
  private View tvSecondCompensateView;
  private View ivPullDownInsuredView;
  private View rlBackView;
  private View tvCommitView;
  private View llInsuredNameView;

  @UiThread
  public CarInsureActivity_ViewBinding(CarInsureActivity target) {
    // Convenience form that uses the decor view, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsureActivity_ViewBinding(final CarInsureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws from ButterKnife if the id is absent from the layout or the view
    // is not of the stated class.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
    // The start and end province and city selectors each store the view and register a click, so
    // onClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_start_province, "field 'tvStartProvince' and method 'onClick'");
    target.tvStartProvince = Utils.castView(view, R.id.tv_start_province, "field 'tvStartProvince'", TextView.class);
    tvStartProvinceView = view;
    // Each listener forwards the clicked view itself, not the field, to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity' and method 'onClick'");
    target.tvStartCity = Utils.castView(view, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    tvStartCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_province, "field 'tvEndProvince' and method 'onClick'");
    target.tvEndProvince = Utils.castView(view, R.id.tv_end_province, "field 'tvEndProvince'", TextView.class);
    tvEndProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity' and method 'onClick'");
    target.tvEndCity = Utils.castView(view, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    tvEndCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views are display-only and receive no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_first_compensate, "field 'tvFirstCompensate' and method 'onClick'");
    target.tvFirstCompensate = Utils.castView(view, R.id.tv_first_compensate, "field 'tvFirstCompensate'", TextView.class);
    tvFirstCompensateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_compensate, "field 'tvSecondCompensate' and method 'onClick'");
    target.tvSecondCompensate = Utils.castView(view, R.id.tv_second_compensate, "field 'tvSecondCompensate'", TextView.class);
    tvSecondCompensateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // The two plate-number inputs and the agreement checkbox are only assigned to fields here and
    // are not wired to clicks.
    target.editHeadNumber = Utils.findRequiredViewAsType(source, R.id.edit_head_car_number, "field 'editHeadNumber'", EditText.class);
    target.editTrailerNumber = Utils.findRequiredViewAsType(source, R.id.edit_trailer_car_number, "field 'editTrailerNumber'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The pull-down arrow and the insured-name row below both call onClick, each with its own view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_pull_down_insured, "field 'ivPullDownInsured' and method 'onClick'");
    target.ivPullDownInsured = Utils.castView(view, R.id.iv_pull_down_insured, "field 'ivPullDownInsured'", ImageView.class);
    ivPullDownInsuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvCarList = Utils.findRequiredViewAsType(source, R.id.gv_car_list, "field 'gvCarList'", ScrollRecyclerView.class);
    // viewPop is taken as a plain View with no cast, so any view type under divider_pop fits.
    target.viewPop = Utils.findRequiredView(source, R.id.divider_pop, "field 'viewPop'");
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // Bound for its click only. There is no target field, so the view is held only in rlBackView
    // until unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button likewise gets only a listener and a private reference.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insured_name, "method 'onClick'");
    llInsuredNameView = view;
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
    CarInsureActivity target = this.target;
    // Clearing target first makes a repeated unbind fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen fields that were assigned are nulled. The click-only views never had
    // fields.
    target.tvToolbarTitle = null;
    target.tvStartProvince = null;
    target.tvStartCity = null;
    target.tvEndProvince = null;
    target.tvEndCity = null;
    target.tvName = null;
    target.tvTotalInsurance = null;
    target.tvInsuredName = null;
    target.tvFirstCompensate = null;
    target.tvSecondCompensate = null;
    target.tvDistance = null;
    target.editHeadNumber = null;
    target.editTrailerNumber = null;
    target.cbAgree = null;
    target.ivPullDownInsured = null;
    target.gvCarList = null;
    target.viewPop = null;
    target.tvProtocol = null;

    // Each stored view drops its listener, so the anonymous class holding the activity is no
    // longer reachable from the view.
    tvStartProvinceView.setOnClickListener(null);
    tvStartProvinceView = null;
    tvStartCityView.setOnClickListener(null);
    tvStartCityView = null;
    tvEndProvinceView.setOnClickListener(null);
    tvEndProvinceView = null;
    tvEndCityView.setOnClickListener(null);
    tvEndCityView = null;
    tvFirstCompensateView.setOnClickListener(null);
    tvFirstCompensateView = null;
    tvSecondCompensateView.setOnClickListener(null);
    tvSecondCompensateView = null;
    ivPullDownInsuredView.setOnClickListener(null);
    ivPullDownInsuredView = null;
    // The click-only views are detached here too, which is why they needed their own stored
    // references.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llInsuredNameView.setOnClickListener(null);
    llInsuredNameView = null;
  }
}
