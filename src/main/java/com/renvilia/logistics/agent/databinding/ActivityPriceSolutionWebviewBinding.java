/*
 * Declares the binding for the price solution layout: public final fields for its web view and
 * included title binding, the bindable PriceSolutionWebViewModel, and static inflate and bind
 * entry points. Each inflate overload ends in DataBindingUtil.inflate with this layout id, and
 * each bind overload ends in ViewDataBinding.bind, using the default binding component when none
 * is passed.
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
import android.webkit.WebView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PriceSolutionWebViewModel;

/**
 * Binding type for R.layout.activity_price_solution_webview: the web view and the included title
 * bar. ActivityPriceSolutionWebviewBindingImpl does the binding.
 */
public abstract class ActivityPriceSolutionWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ViewTitleBinding titleView;
    @NonNull
    public final WebView webView;
    @Bindable
    protected PriceSolutionWebViewModel mViewModel;

    protected ActivityPriceSolutionWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ViewTitleBinding titleView
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        // Registers the title as a contained binding of this one, so its rebinds are driven
        // through this binding's passes.
        setContainedBinding(this.titleView);
        this.webView = webView;
    }

    /**
     * Changing the view model must go through this setter so the subclass can mark its dirty flag
     * and request a rebind.
     */
    public abstract void setViewModel(@Nullable PriceSolutionWebViewModel viewModel);

    @Nullable
    public PriceSolutionWebViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPriceSolutionWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPriceSolutionWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPriceSolutionWebviewBinding>inflate(inflater, R.layout.activity_price_solution_webview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPriceSolutionWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPriceSolutionWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent layout
        // parameters.
        return DataBindingUtil.<ActivityPriceSolutionWebviewBinding>inflate(inflater, R.layout.activity_price_solution_webview, null, false, bindingComponent);
    }

    public static ActivityPriceSolutionWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPriceSolutionWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of activity_price_solution_webview for the cast to hold.
        return (ActivityPriceSolutionWebviewBinding) bind(bindingComponent, view, R.layout.activity_price_solution_webview);
    }
}
