/*
 * Connects BankPayCardActivity's layout to its fields and its click handler. The constructor finds
 * each required view by id, casts it to the field's type and stores it. Clicks on the toolbar back
 * button and the add-card button go to onViewClicked through debouncing listeners. unbind clears
 * every field and both listeners, and it may be called only once. The activity's initListener
 * later sets its own listener on the back button, which takes the place of the one set here.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;

public class BankPayCardActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and checked there to reject a second call.
   */
  private BankPayCardActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View leftBtnView;
  private View addBankView;

  @UiThread
  public BankPayCardActivity_ViewBinding(BankPayCardActivity target) {
    // Searches from the window's decor view, the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankPayCardActivity_ViewBinding(final BankPayCardActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn' and method 'onViewClicked'");
    target.toolbarLeftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    leftBtnView = view;
    // Debouncing ignores a second tap in quick succession, so a double tap finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call. It throws if an id is missing or the
    // view has another type.
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.toolbarLeftLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    target.listBank = Utils.findRequiredViewAsType(source, R.id.list_bank, "field 'listBank'", RecyclerView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    // The add-card button is bound the same way as the back button.
    view = Utils.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank' and method 'onViewClicked'");
    target.btnAddBank = Utils.castView(view, R.id.btn_add_bank, "field 'btnAddBank'", Button.class);
    addBankView = view;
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
    BankPayCardActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity drops its references to the views.
    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.listBank = null;
    target.nsvStateView = null;
    target.btnAddBank = null;

    // Removes whatever click listener the view has at this point, including one the activity set
    // itself, so the listener no longer reaches the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    addBankView.setOnClickListener(null);
    addBankView = null;
  }
}
