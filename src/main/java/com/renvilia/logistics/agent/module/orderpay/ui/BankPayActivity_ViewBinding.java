/*
 * Connects BankPayActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id, casts it to the field's type and stores it. Clicks on the get-code and
 * commit views are routed to onViewClicked through debouncing listeners. unbind reverses all of
 * this by clearing the fields and listeners, and it can run only once.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class BankPayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the already-unbound flag.
   */
  private BankPayActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View tvGetCodeView;
  private View commitView;

  @UiThread
  public BankPayActivity_ViewBinding(BankPayActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankPayActivity_ViewBinding(final BankPayActivity target, View source) {
    this.target = target;

    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    View view;
    // tv_get_code is both a field and a click target. It is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_commit has no field, only the click route.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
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
    BankPayActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarTitleTv = null;
    target.tvAmount = null;
    target.tvBankNumber = null;
    target.tvName = null;
    target.tvPhone = null;
    target.etSmsCode = null;
    target.tvGetCode = null;

    // Removing the listeners stops the views from holding references to the target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
