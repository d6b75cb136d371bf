/*
 * Connects RelativeQuestionActivity's annotated view fields and its click method to views found
 * under a root view, and clears them again. The one-argument constructor uses the activity
 * window's decor view as that root. The two-argument constructor looks up each required id and
 * casts it to the field's type. For the left toolbar button it also installs a debouncing listener
 * that calls onViewClicked. unbind reverses all of this and may succeed only once per instance.
 */
package com.renvilia.logistics.agent.module.material.view;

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

public class RelativeQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RelativeQuestionActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View toolbarLeftBtnView;

  @UiThread
  public RelativeQuestionActivity_ViewBinding(RelativeQuestionActivity target) {
    // Looks up ids across the whole window, so the activity's content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeQuestionActivity_ViewBinding(final RelativeQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view serves both as the Button field and as
    // the click source. The description names both uses for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn' and method 'onViewClicked'");
    target.toolbarLeftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    toolbarLeftBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so finish is not triggered twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.toolbarLeftLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.reQuestions = Utils.findRequiredViewAsType(source, R.id.re_questions, "field 'reQuestions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeQuestionActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.nsvStateView = null;
    target.reQuestions = null;

    // Removes the listener so the button no longer holds the activity through the anonymous class.
    toolbarLeftBtnView.setOnClickListener(null);
    toolbarLeftBtnView = null;
  }
}
