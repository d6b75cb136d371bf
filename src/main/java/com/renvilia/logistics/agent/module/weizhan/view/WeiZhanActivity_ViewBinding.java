/*
 * Connects WeiZhanActivity's annotated fields and click handler to the inflated layout, and undoes
 * that on unbind. The constructor looks up each view by id, failing if one is absent or of the
 * wrong type. It points four clickable views at the activity's single onClick. unbind clears the
 * activity's fields and every listener, and can run only once.
 */
package com.renvilia.logistics.agent.module.weizhan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class WeiZhanActivity_ViewBinding implements Unbinder {
  private WeiZhanActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View tbDisplayView;

  private View ivBackView;

  private View tvPreviewView;

  private View tvUserinfoView;

  @UiThread
  public WeiZhanActivity_ViewBinding(WeiZhanActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiZhanActivity_ViewBinding(final WeiZhanActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // tb_display is both a bound field and a click source, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tb_display, "field 'tbDisplay' and method 'onClick'");
    target.tbDisplay = Utils.castView(view, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    tbDisplayView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before forwarding to onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userinfo, "method 'onClick'");
    tvUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiZhanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvIntroduce = null;
    target.tbDisplay = null;

    tbDisplayView.setOnClickListener(null);
    tbDisplayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvUserinfoView.setOnClickListener(null);
    tvUserinfoView = null;
  }
}
