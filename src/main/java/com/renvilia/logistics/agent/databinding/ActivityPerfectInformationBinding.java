/*
 * Typed binding for the activity_perfect_information layout. It exposes a commit button, four
 * EditTexts and four LinearLayout rows, together with the PerfectInformationViewModel variable.
 * Its inflate and bind factories pass R.layout.activity_perfect_information through
 * DataBindingUtil or ViewDataBinding.bind. No included binding is registered as contained, and the
 * concrete subclass implements setViewModel and the actual data flow into these views.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel;

public abstract class ActivityPerfectInformationBinding extends ViewDataBinding {
  @Bindable
  protected PerfectInformationViewModel mViewModel;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText editCopyPwd;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editRealName;

  @NonNull
  public final LinearLayout llLoginCopyPwd;

  @NonNull
  public final LinearLayout llLoginPwd;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llRealName;

  protected ActivityPerfectInformationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, EditText editCopyPwd, EditText editName,
      EditText editPwd, EditText editRealName, LinearLayout llLoginCopyPwd,
      LinearLayout llLoginPwd, LinearLayout llName, LinearLayout llRealName) {
    // The fields are assigned once here and are final, so the view references stay fixed for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.editCopyPwd = editCopyPwd;
    this.editName = editName;
    this.editPwd = editPwd;
    this.editRealName = editRealName;
    this.llLoginCopyPwd = llLoginCopyPwd;
    this.llLoginPwd = llLoginPwd;
    this.llName = llName;
    this.llRealName = llRealName;
  }

  /**
   * Subclasses store the model and schedule a rebind; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable PerfectInformationViewModel viewModel);

  @Nullable
  public PerfectInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPerfectInformationBinding)DataBindingUtil.<ActivityPerfectInformationBinding>inflate(inflater, R.layout.activity_perfect_information, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false leave attaching the root view to the caller.
    return (ActivityPerfectInformationBinding)DataBindingUtil.<ActivityPerfectInformationBinding>inflate(inflater, R.layout.activity_perfect_information, null, false, bindingComponent);
  }

  public static ActivityPerfectInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPerfectInformationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view that is expected to be this layout's root.
    return (ActivityPerfectInformationBinding)bind(bindingComponent, view, R.layout.activity_perfect_information);
  }
}
