/*
 * Binds EditUserNameActivity's views and its click handler to a root view and releases them in
 * unbind. Unlike the intro binding, the back layout is also stored in the activity's
 * toolbarLeftLayout field, which the activity hides in real-name mode. Both toolbar views share
 * one debounced listener target, onViewClicked.
 */
package com.renvilia.logistics.agent.module.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  private EditUserNameActivity target;

  private View toolbarRightTvView;
  private View toolbarLeftLayoutView;

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
    // Looks views up under the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserNameActivity_ViewBinding(final EditUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'editTextName'", EditText.class);
    // This view serves as both a required field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout' and method 'onViewClicked'");
    target.toolbarLeftLayout = Utils.castView(view, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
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
    EditUserNameActivity target = this.target;
    // target is cleared first, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.toolbarRightTv = null;
    target.editTextName = null;
    target.toolbarLeftLayout = null;

    // Listeners are removed so the views no longer hold the anonymous listener objects that
    // reference the activity.
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
  }
}
