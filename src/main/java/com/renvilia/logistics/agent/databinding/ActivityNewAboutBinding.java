/*
 * Typed binding for the activity_new_about layout. It holds the views the layout exposes, which
 * are an included title binding and three text views, plus the AboutViewModel variable. Its static
 * inflate and bind factories all resolve the layout through DataBindingUtil or
 * ViewDataBinding.bind using R.layout.activity_new_about. The concrete subclass supplies
 * setViewModel and the rebinding work, so callers inflate or bind first and then set the view
 * model.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.about.viewmodel.AboutViewModel;

public abstract class ActivityNewAboutBinding extends ViewDataBinding {
  @Bindable
  protected AboutViewModel mViewModel;

  @NonNull
  public final ViewTitleBinding toolbar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSwitchEnv;

  @NonNull
  public final TextView tvVersion;

  protected ActivityNewAboutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ViewTitleBinding toolbar, TextView tvPhone, TextView tvSwitchEnv,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Registers the included title binding as contained in this one, so this binding acts as its
    // parent for lifecycle and rebinding.
    setContainedBinding(this.toolbar);
    this.tvPhone = tvPhone;
    this.tvSwitchEnv = tvSwitchEnv;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract so the concrete binding can record dirty state and schedule a rebind whenever the
   * model is replaced.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNewAboutBinding)DataBindingUtil.<ActivityNewAboutBinding>inflate(inflater, R.layout.activity_new_about, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNewAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return (ActivityNewAboutBinding)DataBindingUtil.<ActivityNewAboutBinding>inflate(inflater, R.layout.activity_new_about, null, false, bindingComponent);
  }

  public static ActivityNewAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewAboutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root of an already inflated activity_new_about layout rather than inflating a
    // new one.
    return (ActivityNewAboutBinding)bind(bindingComponent, view, R.layout.activity_new_about);
  }
}
