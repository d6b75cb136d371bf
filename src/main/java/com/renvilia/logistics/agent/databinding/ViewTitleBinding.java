/*
 * Provides the typed binding for the view_title layout, exposing eight views from it and a
 * bindable ViewTitleViewModel. The views are a title text plus a left and a right group, each with
 * a button, a text and a container layout; the right group also has an image. The inflate
 * overloads build the tree through DataBindingUtil, with the default or a supplied
 * DataBindingComponent. The bind overloads wrap an existing view. Subclasses supply setViewModel
 * and keep the model in mViewModel for getViewModel.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

public abstract class ViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final Button toolbarLeftBtn;

  @NonNull
  public final RelativeLayout toolbarLeftLayout;

  @NonNull
  public final TextView toolbarLeftTv;

  @NonNull
  public final Button toolbarRightBtn;

  @NonNull
  public final ImageView toolbarRightIv;

  @NonNull
  public final RelativeLayout toolbarRightLayout;

  @NonNull
  public final TextView toolbarRightTv;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected ViewTitleViewModel mViewModel;

  /**
   * The views arrive in a fixed order and several share a type (two Buttons, three TextViews, two
   * RelativeLayouts), so a swapped argument still compiles but wires the wrong view.
   */
  protected ViewTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button toolbarLeftBtn, RelativeLayout toolbarLeftLayout,
      TextView toolbarLeftTv, Button toolbarRightBtn, ImageView toolbarRightIv,
      RelativeLayout toolbarRightLayout, TextView toolbarRightTv, TextView toolbarTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLeftBtn = toolbarLeftBtn;
    this.toolbarLeftLayout = toolbarLeftLayout;
    this.toolbarLeftTv = toolbarLeftTv;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarRightIv = toolbarRightIv;
    this.toolbarRightLayout = toolbarRightLayout;
    this.toolbarRightTv = toolbarRightTv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  /**
   * Implementations are expected to store the model in mViewModel so getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable ViewTitleViewModel viewModel);

  @Nullable
  public ViewTitleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated title is added to root; otherwise root only supplies
    // layout params.
    return DataBindingUtil.<ViewTitleBinding>inflate(inflater, R.layout.view_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the layout is returned unattached and without parent layout params.
    return DataBindingUtil.<ViewTitleBinding>inflate(inflater, R.layout.view_title, null, false, bindingComponent);
  }

  public static ViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes view is the root of an inflated view_title layout.
    return (ViewTitleBinding)bind(bindingComponent, view, R.layout.view_title);
  }
}
