/*
 * Base binding class for the activity_code_login layout. It holds final references to seven of the
 * layout's views and the bound CodeLoginViewModel, which the concrete subclass assigns in
 * setViewModel. The inflate overloads create the layout through DataBindingUtil and fall back to
 * the default binding component when none is given. The bind overloads attach to a view that is
 * already inflated. Each overload casts the result to this type.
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
import com.renvilia.logistics.agent.module.login.viewmodel.CodeLoginViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityCodeLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNextStep;
    @NonNull
    public final MaterialEditText etInputPhone;
    @NonNull
    public final MaterialEditText etInputVerification;
    @NonNull
    public final LinearLayout llVerification;
    @NonNull
    public final TextView tvGetVerification;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserAgreement;
    /**
     * The subclass's setViewModel writes this field, and getViewModel reads it back. It may be
     * null until a view model is set.
     */
    @Bindable
    protected CodeLoginViewModel mViewModel;

    /**
     * The subclass passes in views it has already found in the inflated layout. _localFieldCount
     * is the number of observable fields the subclass tracks.
     */
    protected ActivityCodeLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btnNextStep
            , MaterialEditText etInputPhone
            , MaterialEditText etInputVerification
            , LinearLayout llVerification
            , TextView tvGetVerification
            , TextView tvTitle
            , TextView tvUserAgreement
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNextStep = btnNextStep;
        this.etInputPhone = etInputPhone;
        this.etInputVerification = etInputVerification;
        this.llVerification = llVerification;
        this.tvGetVerification = tvGetVerification;
        this.tvTitle = tvTitle;
        this.tvUserAgreement = tvUserAgreement;
    }

    public abstract void setViewModel(@Nullable CodeLoginViewModel viewModel);

    @Nullable
    public CodeLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. Root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCodeLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_code_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached, so the root view gets no layout params
        // from a parent.
        return (ActivityCodeLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_code_login, null, false, bindingComponent);
    }

    public static ActivityCodeLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCodeLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_code_login.
        return (ActivityCodeLoginBinding) bind(bindingComponent, view, R.layout.activity_code_login);
    }
}
