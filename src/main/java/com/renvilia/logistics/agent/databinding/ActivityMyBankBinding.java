/*
 * Describes the bank-card list screen's binding: typed references to the add button, the
 * empty-state container, the list, the progress bar and the included view_title toolbar binding of
 * R.layout.activity_my_bank, plus a bindable MyBankCardViewModel. The static inflate and bind
 * overloads all target that layout and fall back to the default binding component. Each casts its
 * result to this type. The subclass supplies setViewModel and the binding work.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardViewModel;

public abstract class ActivityMyBankBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddBank;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listBank;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewTitleBinding toolbar;

  @Bindable
  protected MyBankCardViewModel mViewModel;

  /**
   * _localFieldCount counts the observed slots; ActivityMyBankBindingImpl passes 3 (isEmpty,
   * isLoading and the toolbar binding).
   */
  protected ActivityMyBankBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnAddBank, LinearLayout emptyView, RecyclerView listBank,
      ProgressBar progressBar, ViewTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBank = btnAddBank;
    this.emptyView = emptyView;
    this.listBank = listBank;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    // The toolbar is an included binding, so it is registered as a child here; the subclass
    // forwards invalidation, the lifecycle owner and pending-binding checks to it.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable MyBankCardViewModel viewModel);

  @Nullable
  public MyBankCardViewModel getViewModel() {
    // Null until setViewModel runs.
    return mViewModel;
  }

  @NonNull
  public static ActivityMyBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMyBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMyBankBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_my_bank, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMyBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMyBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent and not attached, so the caller places the root view.
    return (ActivityMyBankBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_my_bank, null, false, bindingComponent);
  }
  public static ActivityMyBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view that already holds the activity_my_bank hierarchy instead of inflating a new one.
   */
  public static ActivityMyBankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMyBankBinding)bind(bindingComponent, view, R.layout.activity_my_bank);
  }
}
