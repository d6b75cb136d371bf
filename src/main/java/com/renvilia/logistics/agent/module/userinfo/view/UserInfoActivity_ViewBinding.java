/*
 * Binds UserInfoActivity to its layout. The constructor looks up seven text and image views and
 * stores them in the activity's fields. It then finds nine clickable containers and sends each of
 * their clicks to the activity's single onViewClicked method. The nine clickable views are kept in
 * fields so that unbind can detach their listeners later. unbind undoes the constructor, clearing
 * the activity's fields and the listeners, and can succeed only once per binding.
 */
package com.renvilia.logistics.agent.module.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the binding as already cleared, and that is how
   * unbind detects a second call.
   */
  private UserInfoActivity target;

  /**
   * One field per clickable view, nine in all. Each is kept only so unbind can remove the listener
   * set on it, and all of them are null after unbind.
   */
  private View view2131296701;

  private View view2131296692;

  private View view2131296663;

  private View view2131296638;

  private View view2131296976;

  private View view2131296710;

  private View view2131296670;

  private View view2131296694;

  private View view2131296684;

  /**
   * Convenience form for an activity: it binds against the window's decor view, so the whole
   * activity layout is searched. The activity's content view must already be set, or the required
   * lookups fail.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each clickable view before that view is copied into its own
    // field.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text names the target field in that error.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    // All nine listeners forward to the same onViewClicked and pass the clicked view, so the
    // activity must tell the sources apart from that view, for example by its id. The debouncing
    // listener ignores a further click that arrives before the previous one has been handled, so a
    // fast double tap produces a single call.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onViewClicked'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The toolbar's left layout goes to the same handler as the rows, not to a separate back
    // action.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onViewClicked'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intro, "method 'onViewClicked'");
    view2131296684 = view;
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
    // The target is copied to a local and the field is nulled first, so a second call throws
    // instead of clearing twice. The local copy is still needed to null the activity's view
    // fields.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTv = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvRealName = null;

    // Removing each listener drops the anonymous listener, which holds the activity through its
    // captured target. Only after that is the field itself cleared.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
