/*
 * Holds the views and view model of the income-budget screen and offers static ways to build it
 * from its layout. Every inflate overload and bind go through DataBindingUtil with
 * R.layout.activity_income_budget, falling back to the default component when none is passed; the
 * object returned is the concrete subclass that implements setViewModel.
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
import android.widget.RelativeLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.IncomeBudgetViewModel;

public abstract class ActivityIncomeBudgetBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout budget;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewTitleBinding titleView;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final RelativeLayout yearsIncome;
    // variables
    @Bindable
    protected IncomeBudgetViewModel mViewModel;

    /**
     * Receives the views the subclass has already found; localFieldCount is the number of
     * observables the subclass can watch.
     */
    protected ActivityIncomeBudgetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout budget
            , View divider
            , ViewTitleBinding titleView
            , LinearLayout topContainer
            , RelativeLayout yearsIncome
    ) {
        super(bindingComponent, root, localFieldCount);
        this.budget = budget;
        this.divider = divider;
        this.titleView = titleView;
        // Makes this binding the parent of the included title binding.
        setContainedBinding(this.titleView);
        this.topContainer = topContainer;
        this.yearsIncome = yearsIncome;
    }

    /**
     * Implementations store the model, mark their dependent values dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable IncomeBudgetViewModel ViewModel);

    @Nullable
    public IncomeBudgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityIncomeBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        return (ActivityIncomeBudgetBinding) DataBindingUtil.<ActivityIncomeBudgetBinding>inflate(inflater, R.layout.activity_income_budget,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIncomeBudgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new root is not attached to any view group.
        return (ActivityIncomeBudgetBinding) DataBindingUtil.<ActivityIncomeBudgetBinding>inflate(inflater, R.layout.activity_income_budget,
                null, false, bindingComponent);
    }

    public static ActivityIncomeBudgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIncomeBudgetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ActivityIncomeBudgetBinding) bind(bindingComponent, view, R.layout.activity_income_budget);
    }
}
