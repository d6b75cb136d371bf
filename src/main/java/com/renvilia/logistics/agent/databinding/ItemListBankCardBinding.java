/*
 * Declares the binding type for a bank card list row: six text views plus the bindable
 * MyBankCardItemViewModel, with static inflate and bind methods for R.layout.item_list_bank_card
 * that fall back to DataBindingUtil's default component. A subclass implements setViewModel and
 * passes the mapped text views to the protected constructor.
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
 * Holds references only; updating the views from the view model is left to the subclass.
 */
public abstract class ItemListBankCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView authenticationDebitCard;
    @NonNull
    public final android.widget.TextView bankName;
    @NonNull
    public final android.widget.TextView bankNumber;
    @NonNull
    public final android.widget.TextView bankType;
    @NonNull
    public final android.widget.TextView debitCardFlag;
    @NonNull
    public final android.widget.TextView removeBind;
    // variables
    @Bindable
    protected com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel mViewModel;

    /**
     * Passes the local field count on to ViewDataBinding, then stores each text view as given.
     */
    protected ItemListBankCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView authenticationDebitCard
            , android.widget.TextView bankName
            , android.widget.TextView bankNumber
            , android.widget.TextView bankType
            , android.widget.TextView debitCardFlag
            , android.widget.TextView removeBind
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authenticationDebitCard = authenticationDebitCard;
        this.bankName = bankName;
        this.bankNumber = bankNumber;
        this.bankType = bankType;
        this.debitCardFlag = debitCardFlag;
        this.removeBind = removeBind;
    }

    /**
     * getViewModel below returns mViewModel as the subclass set it, or null before that.
     */
    public abstract void setViewModel(@Nullable com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel viewModel);

    @Nullable
    public com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemListBankCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListBankCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout params for the row; with true the row
        // is also added to it.
        return DataBindingUtil.inflate(inflater, com.renvilia.logistics.agent.R.layout.item_list_bank_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListBankCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListBankCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the row's own layout params are not resolved against one.
        return DataBindingUtil.<ItemListBankCardBinding>inflate(inflater, com.renvilia.logistics.agent.R.layout.item_list_bank_card, null, false, component);
    }

    public static ItemListBankCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBankCardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id.
        return (ItemListBankCardBinding)bind(component, view, com.renvilia.logistics.agent.R.layout.item_list_bank_card);
    }
}
