/*
 * Wires EditUserIntroActivity's annotated fields and click handler to views found under a given
 * root view, and undoes that wiring in unbind. The save text and the back layout both route to the
 * same onViewClicked, which tells them apart by view id. Both views are kept in fields only so
 * their listeners can be removed later.
 */
package com.renvilia.logistics.agent.module.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class EditUserIntroActivity_ViewBinding implements Unbinder {
  private EditUserIntroActivity target;

  private View toolbarRightTvView;
  private View toolbarLeftLayoutView;

  @UiThread
  public EditUserIntroActivity_ViewBinding(EditUserIntroActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserIntroActivity_ViewBinding(final EditUserIntroActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    // If the view is missing, ButterKnife throws, and this description names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    toolbarRightTvView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a quick double tap
    // on save gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextIntro = Utils.findRequiredViewAsType(source, R.id.edit_text_intro, "field 'editTextIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onViewClicked'");
    toolbarLeftLayoutView = view;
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
    EditUserIntroActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.toolbarRightTv = null;
    target.editTextIntro = null;

    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
  }
}
