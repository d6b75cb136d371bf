/*
 * Abstract binding for activity_prepare_price that holds the bindable PreparePriceViewModel. The
 * static inflate and bind helpers all call DataBindingUtil with R.layout.activity_prepare_price
 * and cast the result. The overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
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

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PreparePriceViewModel;

public abstract class ActivityPreparePriceBinding extends ViewDataBinding {
    /**
     * Stored by the concrete class's setViewModel; getViewModel returns it, and it is null until
     * one is set.
     */
    @Bindable
    protected PreparePriceViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable registration slots the concrete binding uses.
     */
    protected ActivityPreparePriceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PreparePriceViewModel viewModel);

    @Nullable
    public PreparePriceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPreparePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreparePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPreparePriceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_prepare_price, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPreparePriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreparePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This overload inflates with no parent and attachToRoot false, so the returned root is
        // not added to any ViewGroup.
        return (ActivityPreparePriceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_prepare_price, null, false, bindingComponent);
    }

    public static ActivityPreparePriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreparePriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind looks up the binding for an already inflated view of this layout instead of
        // inflating a new one.
        return (ActivityPreparePriceBinding)bind(bindingComponent, view, R.layout.activity_prepare_price);
    }
}
