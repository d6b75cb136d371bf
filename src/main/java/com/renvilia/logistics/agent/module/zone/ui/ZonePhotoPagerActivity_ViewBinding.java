/*
 * Butter Knife binding that fills ZonePhotoPagerActivity's annotated view fields and routes clicks
 * on the save view to onViewClicked. The constructor looks views up under a source view, and the
 * required lookups throw if an id is missing or has the wrong type. unbind clears the fields and
 * the listener and can run only once.
 */
package com.renvilia.logistics.agent.module.zone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.widgets.PagerIndicatorView;

public class ZonePhotoPagerActivity_ViewBinding implements Unbinder {
  private ZonePhotoPagerActivity target;

  private View view2131296715;

  @UiThread
  public ZonePhotoPagerActivity_ViewBinding(ZonePhotoPagerActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZonePhotoPagerActivity_ViewBinding(final ZonePhotoPagerActivity target, View source) {
    this.target = target;

    View view;
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    // The clicked view is kept so unbind can detach its listener later.
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZonePhotoPagerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhoto = null;
    target.indicator = null;
    target.llSave = null;

    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
