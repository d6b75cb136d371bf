/*
 * Provides the typed binding for the item_picker layout, exposing its single TextView and a
 * bindable ItemPickerViewModel. The static inflate overloads build the view tree through
 * DataBindingUtil, using either the default DataBindingComponent or a supplied one. The bind
 * overloads wrap an already inflated view. Setting the model is left to subclasses, which store it
 * in mViewModel so getViewModel can return it.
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
import com.renvilia.logistics.agent.module.quickprice.viewmodel.ItemPickerViewModel;

public abstract class ItemPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * Stays null until a subclass's setViewModel stores a model, so callers of getViewModel must
   * handle null.
   */
  @Bindable
  protected ItemPickerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables it tracks; ItemPickerBindingImpl
   * passes 1, for viewModel.text.
   */
  protected ItemPickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  /**
   * ItemPickerBindingImpl's version stores the model, marks it dirty and requests a rebind, so the
   * view updates on the next binding pass.
   */
  public abstract void setViewModel(@Nullable ItemPickerViewModel viewModel);

  @Nullable
  public ItemPickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return DataBindingUtil.<ItemPickerBinding>inflate(inflater, R.layout.item_picker, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent means the layout is neither attached nor given layout params from a
    // parent.
    return DataBindingUtil.<ItemPickerBinding>inflate(inflater, R.layout.item_picker, null, false, bindingComponent);
  }

  public static ItemPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPickerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes view is the root of an inflated item_picker layout.
    return (ItemPickerBinding)bind(bindingComponent, view, R.layout.item_picker);
  }
}
