/*
 * Connects RegisterActivity's fields to views in its layout and routes taps on five views to
 * onViewClicked, then undoes all of it in unbind. Each lookup fails if its view is missing, so the
 * constructor must run after the activity's layout is in place. unbind may run only once: a second
 * call throws.
 */
package com.renvilia.logistics.agent.module.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it doubles as the already-unbound flag.
   */
  private RegisterActivity target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener; they are set in the
   * constructor and cleared in unbind.
   */
  private View view2131297086;

  private View view2131296976;

  private View view2131297122;

  private View view2131296340;

  private View view2131297003;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error raised when the id is missing or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", MaterialEditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", MaterialEditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", MaterialEditText.class);
    target.etInputYqm = Utils.findRequiredViewAsType(source, R.id.et_input_yqm, "field 'etInputYqm'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onViewClicked'");
    view2131296976 = view;
    // Every listener forwards to the same onViewClicked, which tells the five sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "method 'onViewClicked'");
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297122 = view;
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
    RegisterActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.etInputPassword = null;
    target.etInputYqm = null;

    // Listeners are removed before the views are dropped, so the views no longer hold a reference
    // to the activity.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
