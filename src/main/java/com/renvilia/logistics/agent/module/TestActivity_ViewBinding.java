/*
 * Binds TestActivity's reVideos field to the RecyclerView with id re_videos, and clears that field
 * on unbind.
 */
package com.renvilia.logistics.agent.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RecyclerView; the message names the
    // field.
    target.reVideos = Utils.findRequiredViewAsType(source, R.id.re_videos, "field 'reVideos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Unbinding is one-shot, because target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reVideos = null;
  }
}
