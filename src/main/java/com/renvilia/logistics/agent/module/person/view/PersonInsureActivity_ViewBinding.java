/*
 * Binds the person-insurance activity's layout to its view fields and click handling. The
 * constructor looks each id up under a root view, casts it and stores it in the matching field of
 * the activity. For eleven clickable views it also attaches a debounced listener that forwards to
 * the activity's single onViewClicked handler, and it keeps those views privately. unbind reverses
 * the work: it nulls every field it set and detaches every listener it attached, and it may run
 * only once per binding.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.lib.widget.ScrollListView;

/**
 * Implements Unbinder so the activity can hold this object and call unbind when its views should
 * be released.
 */
public class PersonInsureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it being null to detect a second
   * call.
   */
  private PersonInsureActivity target;

  /**
   * Untyped copies of the eleven clickable views, kept here rather than read back from the
   * activity so unbind can still reach them after it has nulled the activity's fields.
   */
  private View ivBackView;
  private View ivTheInsuredView;
  private View ivTruckDriverView;
  private View ivFieldOperatorView;
  private View ivNotFieldOperatorView;
  private View ivDateView;
  private View ivUploadBusinessLicenseView;
  private View ivOpenBusinessLicenseView;
  private View tvInsuranceClauseView;
  private View tvInsuranceNoticeView;
  private View btnNextStepView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's window is found;
   * it must run after the content view is inflated, or the required lookups below throw.
   */
  @UiThread
  public PersonInsureActivity_ViewBinding(PersonInsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInsureActivity_ViewBinding(final PersonInsureActivity target, View source) {
    this.target = target;

    // Shared temporary for the clickable views: each one is first fetched untyped, then cast into
    // the activity field, then kept in its private field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enable flag is reset
    // on the main thread, so a rapid double tap on this or any other bound view triggers the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method, so the activity receives the clicked view and
        // must tell the sources apart itself.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step and throws if the view is missing or
    // not of the given class; this form is used for views that need no listener.
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.etPolicyHolder = Utils.findRequiredViewAsType(source, R.id.et_policy_holder, "field 'etPolicyHolder'", EditText.class);
    target.etTheInsured = Utils.findRequiredViewAsType(source, R.id.et_the_insured, "field 'etTheInsured'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_the_insured, "field 'ivTheInsured' and method 'onViewClicked'");
    target.ivTheInsured = Utils.castView(view, R.id.iv_the_insured, "field 'ivTheInsured'", ImageView.class);
    ivTheInsuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTheInsured = Utils.findRequiredViewAsType(source, R.id.ll_the_insured, "field 'llTheInsured'", LinearLayout.class);
    // Bound as TextView although the field is named etCompanyAddress; the layout widget only has
    // to be a TextView or subclass for the cast to pass.
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", TextView.class);
    // Unlike most of the iv fields, this image gets no listener here, so clicks on it are not
    // routed to onViewClicked by this binding.
    target.ivCompanyAddress = Utils.findRequiredViewAsType(source, R.id.iv_company_address, "field 'ivCompanyAddress'", ImageView.class);
    target.llTheCompany = Utils.findRequiredViewAsType(source, R.id.ll_the_company, "field 'llTheCompany'", LinearLayout.class);
    target.etCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_company_detail_address, "field 'etCompanyDetailAddress'", EditText.class);
    // The four edition radio buttons and their RadioGroup are bound separately, so the activity
    // can query single buttons as well as the group's checked state.
    target.rbPreferentialEdition = Utils.findRequiredViewAsType(source, R.id.rb_preferential_edition, "field 'rbPreferentialEdition'", RadioButton.class);
    target.rbStandardEdition = Utils.findRequiredViewAsType(source, R.id.rb_standard_edition, "field 'rbStandardEdition'", RadioButton.class);
    target.rbRespectAndEnjoyEdition = Utils.findRequiredViewAsType(source, R.id.rb_respect_and_enjoy_edition, "field 'rbRespectAndEnjoyEdition'", RadioButton.class);
    target.rbFlagShip = Utils.findRequiredViewAsType(source, R.id.rb_flag_ship, "field 'rbFlagShip'", RadioButton.class);
    target.rgEdition = Utils.findRequiredViewAsType(source, R.id.rg_edition, "field 'rgEdition'", RadioGroup.class);
    target.tvTruckDriver = Utils.findRequiredViewAsType(source, R.id.tv_truck_driver, "field 'tvTruckDriver'", TextView.class);
    target.tvTruckDriverCount = Utils.findRequiredViewAsType(source, R.id.tv_truck_driver_count, "field 'tvTruckDriverCount'", TextView.class);
    target.tvTruckDriverPrice = Utils.findRequiredViewAsType(source, R.id.tv_truck_driver_price, "field 'tvTruckDriverPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_truck_driver, "field 'ivTruckDriver' and method 'onViewClicked'");
    target.ivTruckDriver = Utils.castView(view, R.id.iv_truck_driver, "field 'ivTruckDriver'", ImageView.class);
    ivTruckDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each worker category (truck driver, field operator, not-field operator) follows the same
    // pattern: title, count and price text, a clickable icon, then a ScrollListView for its
    // entries.
    target.slvTruckDriver = Utils.findRequiredViewAsType(source, R.id.slv_truck_driver, "field 'slvTruckDriver'", ScrollListView.class);
    target.tvFieldOperator = Utils.findRequiredViewAsType(source, R.id.tv_field_operator, "field 'tvFieldOperator'", TextView.class);
    target.tvFieldOperatorCount = Utils.findRequiredViewAsType(source, R.id.tv_field_operator_count, "field 'tvFieldOperatorCount'", TextView.class);
    target.tvFieldOperatorPrice = Utils.findRequiredViewAsType(source, R.id.tv_field_operator_price, "field 'tvFieldOperatorPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_field_operator, "field 'ivFieldOperator' and method 'onViewClicked'");
    target.ivFieldOperator = Utils.castView(view, R.id.iv_field_operator, "field 'ivFieldOperator'", ImageView.class);
    ivFieldOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slvFieldOperator = Utils.findRequiredViewAsType(source, R.id.slv_field_operator, "field 'slvFieldOperator'", ScrollListView.class);
    target.tvNotFieldOperator = Utils.findRequiredViewAsType(source, R.id.tv_not_field_operator, "field 'tvNotFieldOperator'", TextView.class);
    target.tvNotFieldOperatorCount = Utils.findRequiredViewAsType(source, R.id.tv_not_field_operator_count, "field 'tvNotFieldOperatorCount'", TextView.class);
    target.tvNotFieldOperatorPrice = Utils.findRequiredViewAsType(source, R.id.tv_not_field_operator_price, "field 'tvNotFieldOperatorPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_not_field_operator, "field 'ivNotFieldOperator' and method 'onViewClicked'");
    target.ivNotFieldOperator = Utils.castView(view, R.id.iv_not_field_operator, "field 'ivNotFieldOperator'", ImageView.class);
    ivNotFieldOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slvNotFieldOperator = Utils.findRequiredViewAsType(source, R.id.slv_not_field_operator, "field 'slvNotFieldOperator'", ScrollListView.class);
    // The two time buttons belong to rgTakingEffectTime; tvDate and ivDate below are bound
    // independently of that group.
    target.rbTime1 = Utils.findRequiredViewAsType(source, R.id.rb_time1, "field 'rbTime1'", RadioButton.class);
    target.rbTime2 = Utils.findRequiredViewAsType(source, R.id.rb_time2, "field 'rbTime2'", RadioButton.class);
    target.rgTakingEffectTime = Utils.findRequiredViewAsType(source, R.id.rg_taking_effect_time, "field 'rgTakingEffectTime'", RadioGroup.class);
    target.tvTakingEffect = Utils.findRequiredViewAsType(source, R.id.tv_taking_effect, "field 'tvTakingEffect'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // A custom InvoiceContentView from the invoice module, bound like any other required view.
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voiceView'", InvoiceContentView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_business_license, "field 'ivUploadBusinessLicense' and method 'onViewClicked'");
    target.ivUploadBusinessLicense = Utils.castView(view, R.id.iv_upload_business_license, "field 'ivUploadBusinessLicense'", ImageView.class);
    ivUploadBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_business_license, "field 'ivOpenBusinessLicense' and method 'onViewClicked'");
    target.ivOpenBusinessLicense = Utils.castView(view, R.id.iv_open_business_license, "field 'ivOpenBusinessLicense'", ImageView.class);
    ivOpenBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets no listener here; only the clause and notice texts that follow are
    // clickable through this binding.
    target.cbClauseAndNotice = Utils.findRequiredViewAsType(source, R.id.cb_clause_and_notice, "field 'cbClauseAndNotice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_insurance_clause, "field 'tvInsuranceClause' and method 'onViewClicked'");
    target.tvInsuranceClause = Utils.castView(view, R.id.tv_insurance_clause, "field 'tvInsuranceClause'", TextView.class);
    tvInsuranceClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insurance_notice, "field 'tvInsuranceNotice' and method 'onViewClicked'");
    target.tvInsuranceNotice = Utils.castView(view, R.id.tv_insurance_notice, "field 'tvInsuranceNotice'", TextView.class);
    tvInsuranceNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInsurePrice = Utils.findRequiredViewAsType(source, R.id.tv_insure_price, "field 'tvInsurePrice'", TextView.class);
    // The bottom button is the last clickable view bound; llBottom after it is lookup only.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version so all fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonInsureActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so any later call fails the check above, even if an
    // exception interrupts the rest of this method.
    this.target = null;

    // Dropping the activity's view references lets the views be garbage-collected once the
    // activity no longer needs them; the activity must not touch these fields after unbind.
    target.ivBack = null;
    target.rlTopBar = null;
    target.etPolicyHolder = null;
    target.etTheInsured = null;
    target.ivTheInsured = null;
    target.llTheInsured = null;
    target.etCompanyAddress = null;
    target.ivCompanyAddress = null;
    target.llTheCompany = null;
    target.etCompanyDetailAddress = null;
    target.rbPreferentialEdition = null;
    target.rbStandardEdition = null;
    target.rbRespectAndEnjoyEdition = null;
    target.rbFlagShip = null;
    target.rgEdition = null;
    target.tvTruckDriver = null;
    target.tvTruckDriverCount = null;
    target.tvTruckDriverPrice = null;
    target.ivTruckDriver = null;
    target.slvTruckDriver = null;
    target.tvFieldOperator = null;
    target.tvFieldOperatorCount = null;
    target.tvFieldOperatorPrice = null;
    target.ivFieldOperator = null;
    target.slvFieldOperator = null;
    target.tvNotFieldOperator = null;
    target.tvNotFieldOperatorCount = null;
    target.tvNotFieldOperatorPrice = null;
    target.ivNotFieldOperator = null;
    target.slvNotFieldOperator = null;
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rgTakingEffectTime = null;
    target.tvTakingEffect = null;
    target.tvDate = null;
    target.ivDate = null;
    target.llDate = null;
    target.voiceView = null;
    target.ivUploadBusinessLicense = null;
    target.ivOpenBusinessLicense = null;
    target.cbClauseAndNotice = null;
    target.tvInsuranceClause = null;
    target.tvInsuranceNotice = null;
    target.tvInsurePrice = null;
    target.btnNextStep = null;
    target.llBottom = null;

    // Each anonymous listener captured the final target, so detaching them removes the views' path
    // back to the activity; the view fields are then nulled too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTheInsuredView.setOnClickListener(null);
    ivTheInsuredView = null;
    ivTruckDriverView.setOnClickListener(null);
    ivTruckDriverView = null;
    ivFieldOperatorView.setOnClickListener(null);
    ivFieldOperatorView = null;
    ivNotFieldOperatorView.setOnClickListener(null);
    ivNotFieldOperatorView = null;
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    ivUploadBusinessLicenseView.setOnClickListener(null);
    ivUploadBusinessLicenseView = null;
    ivOpenBusinessLicenseView.setOnClickListener(null);
    ivOpenBusinessLicenseView = null;
    tvInsuranceClauseView.setOnClickListener(null);
    tvInsuranceClauseView = null;
    tvInsuranceNoticeView.setOnClickListener(null);
    tvInsuranceNoticeView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
