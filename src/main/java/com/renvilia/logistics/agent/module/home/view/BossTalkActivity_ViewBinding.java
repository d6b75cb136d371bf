/*
 * Assigns BossTalkActivity's toolbar title, empty image and empty text fields from views under a
 * root view. It also sends clicks on the toolbar's left layout to onViewClicked. The constructor
 * does all the lookups up front. unbind nulls the fields and detaches the click listener, and
 * throws if it is called a second time.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class BossTalkActivity_ViewBinding implements Unbinder {
  private BossTalkActivity target;

  private View leftLayoutView;

  @UiThread
  public BossTalkActivity_ViewBinding(BossTalkActivity target) {
    // Defaults the root to the window's decor view, which holds the layout once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossTalkActivity_ViewBinding(final BossTalkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, with the quoted field name
    // in the message.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'ivEmptyImage'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // Only a click binding exists for this id, so the view is kept solely so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    // Repeat taps in quick succession are filtered before onViewClicked runs.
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
    BossTalkActivity target = this.target;
    // Clearing target first marks the binding as used, so any later call fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.ivEmptyImage = null;
    target.tvEmptyText = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
