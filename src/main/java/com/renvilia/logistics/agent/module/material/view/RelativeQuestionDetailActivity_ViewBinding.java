/*
 * Assigns RelativeQuestionDetailActivity's four view fields from a root view and clears them in
 * unbind. No click listener is installed here; the activity sets its own listener on the back
 * button.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class RelativeQuestionDetailActivity_ViewBinding implements Unbinder {
  private RelativeQuestionDetailActivity target;

  @UiThread
  public RelativeQuestionDetailActivity_ViewBinding(RelativeQuestionDetailActivity target) {
    // The root is the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeQuestionDetailActivity_ViewBinding(RelativeQuestionDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeQuestionDetailActivity target = this.target;
    // unbind is one-shot: target is nulled right after this check, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarTitleTv = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
