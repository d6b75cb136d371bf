/*
 * Declares the binding for the settings layout: public final fields for the about, bank, info and
 * protocol rows, the bank label, the exit label and the included title binding, plus the bindable
 * SettingViewModel. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_setting, and each bind overload ends in ViewDataBinding.bind, using the
 * default binding component when none is passed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.setting.viewmodel.SettingViewModel;

/**
 * Binding type for R.layout.activity_setting: the four setting rows, the exit button and the
 * included title bar. ActivitySettingBindingImpl does the binding.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llAbout;
    @NonNull
    public final LinearLayout llBank;
    @NonNull
    public final LinearLayout llInfos;
    @NonNull
    public final LinearLayout llProtocol;
    @NonNull
    public final ViewTitleBinding toolbar;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView tvExit;
    @Bindable
    protected SettingViewModel mViewModel;

    /**
     * The subclass supplies the views it found while mapping the layout, along with how many
     * observed local fields it uses.
     */
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llAbout
            , LinearLayout llBank
            , LinearLayout llInfos
            , LinearLayout llProtocol
            , ViewTitleBinding toolbar
            , TextView tvBank
            , TextView tvExit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAbout = llAbout;
        this.llBank = llBank;
        this.llInfos = llInfos;
        this.llProtocol = llProtocol;
        this.toolbar = toolbar;
        // Registers the included title bar as a contained binding, so its rebinds are driven
        // through this binding's passes.
        setContainedBinding(this.toolbar);
        this.tvBank = tvBank;
        this.tvExit = tvExit;
    }

    /**
     * The view model must be set through this abstract setter so the subclass can flag the change
     * and request a rebind.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent layout
        // parameters.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of activity_setting for the cast to the settings binding to
        // hold.
        return (ActivitySettingBinding) bind(bindingComponent, view, R.layout.activity_setting);
    }
}
