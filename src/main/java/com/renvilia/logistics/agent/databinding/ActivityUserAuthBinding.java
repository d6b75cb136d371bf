/*
 * Declares the binding type for the user authentication layout: it holds final references to the
 * layout's check box, text views, input fields, image views, row containers, a divider and the
 * included title bar binding, plus the bindable UserAuthViewModel. Static inflate and bind methods
 * create or attach an instance for R.layout.activity_user_auth through DataBindingUtil, falling
 * back to the default component when none is given. A concrete subclass supplies setViewModel and
 * fills these fields from the mapped views through the protected constructor.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract: the view references are fixed here, while reacting to view model changes is left to a
 * subclass.
 */
public abstract class ActivityUserAuthBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.CheckBox cbCertify;
    @NonNull
    public final android.widget.TextView creditCard;
    @NonNull
    public final android.widget.TextView depositCard;
    /**
     * Input fields; this class only stores the references and reads none of their text.
     */
    @NonNull
    public final android.widget.EditText editBankNumber;
    @NonNull
    public final android.widget.EditText editBankPhone;
    @NonNull
    public final android.widget.EditText editBankVerificationCode;
    @NonNull
    public final android.widget.EditText editCode;
    @NonNull
    public final android.widget.EditText editIdNumber;
    @NonNull
    public final android.widget.EditText editName;
    /**
     * Image views of the layout; nothing here sets their images.
     */
    @NonNull
    public final android.widget.ImageView ivHintAuthentication;
    @NonNull
    public final android.widget.ImageView ivHintVerification;
    @NonNull
    public final android.widget.ImageView ivPullDownInsured;
    @NonNull
    public final android.widget.ImageView ivPullDownInsuredDate;
    /**
     * Row containers; only the references are kept.
     */
    @NonNull
    public final android.widget.LinearLayout llAuthenticationCard;
    @NonNull
    public final android.widget.LinearLayout llBankNumber;
    @NonNull
    public final android.widget.LinearLayout llBankPeriod;
    @NonNull
    public final android.widget.LinearLayout llBankPhone;
    @NonNull
    public final android.widget.LinearLayout llBankVerificationCode;
    @NonNull
    public final android.widget.LinearLayout llCardNumber;
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.LinearLayout llIdNumber;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.LinearLayout llOpenBank;
    // variables
    @Bindable
    protected com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel mViewModel;
    /**
     * A plain View, typed no further than that.
     */
    @NonNull
    public final View titleDivider;
    /**
     * Not a View but the binding of an included layout; the constructor registers it as a
     * contained binding.
     */
    @NonNull
    public final com.renvilia.logistics.agent.databinding.ViewTitleBinding toolbar;
    @NonNull
    public final android.widget.TextView tvCommit;
    @NonNull
    public final android.widget.TextView tvGetCode;
    @NonNull
    public final android.widget.TextView tvOpenBank;
    @NonNull
    public final android.widget.TextView tvOpenDate;
    @NonNull
    public final android.widget.TextView tvTips;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * track; the view arguments are stored as given, with no null checks.
     */
    protected ActivityUserAuthBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox cbCertify
            , android.widget.TextView creditCard
            , android.widget.TextView depositCard
            , android.widget.EditText editBankNumber
            , android.widget.EditText editBankPhone
            , android.widget.EditText editBankVerificationCode
            , android.widget.EditText editCode
            , android.widget.EditText editIdNumber
            , android.widget.EditText editName
            , android.widget.ImageView ivHintAuthentication
            , android.widget.ImageView ivHintVerification
            , android.widget.ImageView ivPullDownInsured
            , android.widget.ImageView ivPullDownInsuredDate
            , android.widget.LinearLayout llAuthenticationCard
            , android.widget.LinearLayout llBankNumber
            , android.widget.LinearLayout llBankPeriod
            , android.widget.LinearLayout llBankPhone
            , android.widget.LinearLayout llBankVerificationCode
            , android.widget.LinearLayout llCardNumber
            , android.widget.LinearLayout llCode
            , android.widget.LinearLayout llIdNumber
            , android.widget.LinearLayout llName
            , android.widget.LinearLayout llOpenBank
            , View titleDivider
            , com.renvilia.logistics.agent.databinding.ViewTitleBinding toolbar
            , android.widget.TextView tvCommit
            , android.widget.TextView tvGetCode
            , android.widget.TextView tvOpenBank
            , android.widget.TextView tvOpenDate
            , android.widget.TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCertify = cbCertify;
        this.creditCard = creditCard;
        this.depositCard = depositCard;
        this.editBankNumber = editBankNumber;
        this.editBankPhone = editBankPhone;
        this.editBankVerificationCode = editBankVerificationCode;
        this.editCode = editCode;
        this.editIdNumber = editIdNumber;
        this.editName = editName;
        this.ivHintAuthentication = ivHintAuthentication;
        this.ivHintVerification = ivHintVerification;
        this.ivPullDownInsured = ivPullDownInsured;
        this.ivPullDownInsuredDate = ivPullDownInsuredDate;
        this.llAuthenticationCard = llAuthenticationCard;
        this.llBankNumber = llBankNumber;
        this.llBankPeriod = llBankPeriod;
        this.llBankPhone = llBankPhone;
        this.llBankVerificationCode = llBankVerificationCode;
        this.llCardNumber = llCardNumber;
        this.llCode = llCode;
        this.llIdNumber = llIdNumber;
        this.llName = llName;
        this.llOpenBank = llOpenBank;
        this.titleDivider = titleDivider;
        this.toolbar = toolbar;
        // setContainedBinding makes this binding the parent of the toolbar binding, so the
        // included layout's rebinds run together with this one's.
        setContainedBinding(this.toolbar);
        this.tvCommit = tvCommit;
        this.tvGetCode = tvGetCode;
        this.tvOpenBank = tvOpenBank;
        this.tvOpenDate = tvOpenDate;
        this.tvTips = tvTips;
    }

    /**
     * Left to the subclass; getViewModel only reads mViewModel, which stays null until something
     * assigns it.
     */
    public abstract void setViewModel(@Nullable com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel);

    @Nullable
    public com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityUserAuthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component set with DataBindingUtil.setDefaultComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAuthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root and attachToRoot follow LayoutInflater: root supplies layout params and, when
        // attachToRoot is true, also receives the inflated view.
        return DataBindingUtil.inflate(inflater, com.renvilia.logistics.agent.R.layout.activity_user_auth, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserAuthBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAuthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the layout's root layout params are
        // not resolved against a parent.
        return DataBindingUtil.<ActivityUserAuthBinding>inflate(inflater, com.renvilia.logistics.agent.R.layout.activity_user_auth, null, false, component);
    }

    public static ActivityUserAuthBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The result of ViewDataBinding.bind for this layout id is cast to this type.
        return (ActivityUserAuthBinding)bind(component, view, com.renvilia.logistics.agent.R.layout.activity_user_auth);
    }
}
