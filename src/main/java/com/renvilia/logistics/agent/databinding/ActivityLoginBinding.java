/*
 * Describes the login screen's binding: typed, non-null references to the login button, the phone
 * and password inputs, the content container and two text views of R.layout.activity_login, plus a
 * bindable LoginViewModel. Every static inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding with that same layout id. Each uses the default binding component when none is
 * passed and casts the result to this type. The concrete subclass supplies setViewModel and all of
 * the binding work.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MaterialEditText etInputPassword;

  @NonNull
  public final MaterialEditText etInputPhoneWithPassword;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Receives views already found in the inflated layout; _localFieldCount is the number of
   * observable slots the subclass watches, which ActivityLoginBindingImpl passes as 2 (mobile text
   * and password text).
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, MaterialEditText etInputPassword,
      MaterialEditText etInputPhoneWithPassword, LinearLayout llContent,
      TextView tvForgetPassword, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etInputPassword = etInputPassword;
    this.etInputPhoneWithPassword = etInputPhoneWithPassword;
    this.llContent = llContent;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null before any call.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
  }
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * For a view that already holds the activity_login hierarchy; it builds a binding over that view
   * instead of inflating again.
   */
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
