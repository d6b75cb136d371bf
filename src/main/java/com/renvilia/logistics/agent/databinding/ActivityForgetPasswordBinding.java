/*
 * Base binding class for the activity_forget_password layout. It holds final references to the
 * commit button, the get-code view, the phone, verification, reset-password and confirm-password
 * edit texts and the verification row, plus the bound ForgetPasswordViewModel. A concrete subclass
 * fills the view fields through the constructor and assigns the view model in setViewModel. The
 * inflate overloads create the layout through DataBindingUtil, using the default binding component
 * when none is given. The bind overloads attach to an already inflated view, and each overload
 * casts the result to this type.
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
import com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    /**
     * In this layout, the get-code control is a TextView rather than a Button, even though its
     * name says button.
     */
    @NonNull
    public final TextView btnGetVerification;
    @NonNull
    public final MaterialEditText etInputConfirmPassword;
    @NonNull
    public final MaterialEditText etInputPhone;
    @NonNull
    public final MaterialEditText etInputResetPassword;
    @NonNull
    public final MaterialEditText etInputVerification;
    @NonNull
    public final LinearLayout llVerification;
    /**
     * Written by the subclass's setViewModel and read by getViewModel. It stays null until a view
     * model is set.
     */
    @Bindable
    protected ForgetPasswordViewModel mViewModel;

    /**
     * The subclass supplies views already found in the inflated layout. _localFieldCount is the
     * number of observable fields it tracks.
     */
    protected ActivityForgetPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btnCommit
            , TextView btnGetVerification
            , MaterialEditText etInputConfirmPassword
            , MaterialEditText etInputPhone
            , MaterialEditText etInputResetPassword
            , MaterialEditText etInputVerification
            , LinearLayout llVerification
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.btnGetVerification = btnGetVerification;
        this.etInputConfirmPassword = etInputConfirmPassword;
        this.etInputPhone = etInputPhone;
        this.etInputResetPassword = etInputResetPassword;
        this.etInputVerification = etInputVerification;
        this.llVerification = llVerification;
    }

    public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. Root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityForgetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached, so the root view gets no layout params
        // from a parent.
        return (ActivityForgetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, null, false, bindingComponent);
    }

    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_forget_password.
        return (ActivityForgetPasswordBinding) bind(bindingComponent, view, R.layout.activity_forget_password);
    }
}
