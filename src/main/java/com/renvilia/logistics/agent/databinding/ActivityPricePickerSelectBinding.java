/*
 * Abstract binding for activity_price_picker_select. It exposes the RecyclerView list, two
 * LinearLayouts and the included title binding as public final fields, and it holds the bindable
 * PricePickerSelectViewModel. The static inflate and bind helpers call DataBindingUtil with
 * R.layout.activity_price_picker_select and cast the result. They fall back to the default
 * DataBindingComponent when none is given.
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
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PricePickerSelectViewModel;

public abstract class ActivityPricePickerSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout pickerRoot;
    @Bindable
    protected PricePickerSelectViewModel mViewModel;
    @NonNull
    public final ViewTitleBinding titleView;
    @NonNull
    public final LinearLayout topContainer;

    /**
     * Receives views the concrete binding has already located. The fields are final, so they are
     * assigned only here.
     */
    protected ActivityPricePickerSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
            , LinearLayout pickerRoot
            , ViewTitleBinding titleView
            , LinearLayout topContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.pickerRoot = pickerRoot;
        this.titleView = titleView;
        // Links the title binding to this one as its containing binding.
        setContainedBinding(this.titleView);
        this.topContainer = topContainer;
    }

    public abstract void setViewModel(@Nullable PricePickerSelectViewModel viewModel);

    /**
     * Returns whatever the concrete setViewModel stored, or null before any call.
     */
    @Nullable
    public PricePickerSelectViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPricePickerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPricePickerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPricePickerSelectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_price_picker_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPricePickerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPricePickerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is left detached.
        return (ActivityPricePickerSelectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_price_picker_select, null, false, bindingComponent);
    }

    public static ActivityPricePickerSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPricePickerSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for an already inflated view of this layout rather than inflating a
        // new one.
        return (ActivityPricePickerSelectBinding)bind(bindingComponent, view, R.layout.activity_price_picker_select);
    }
}
