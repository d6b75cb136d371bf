/*
 * Binds one bank card row to a MyBankCardItemViewModel: bank name, number and removal label come
 * from observable string fields, and an observable boolean picks both the card type text and the
 * row background between deposit and credit resources. Each observable is registered as a local
 * field (0 bank number, 1 isDepositCard, 2 bank name, 3 removeBind), and a change on one sets its
 * own dirty bit; setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings re-reads and
 * re-registers only the fields whose own bit or one of those two bits is set. Clicks on removeBind
 * reach _internalCallbackOnClick, which calls unBind on the current view model if one is set.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvilia.logistics.agent.generated.callback.OnClickListener;

/**
 * Also the click target: the single OnClickListener built in the constructor carries id 1, and the
 * callback ignores the id because only removeBind is wired.
 */
public class ItemListBankCardBindingImpl extends ItemListBankCardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The row includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id (slots 5 and 6); no binding expression touches them, so
        // their tags are not cleared below.
        sViewsWithIds.put(com.renvilia.logistics.agent.R.id.authentication_debit_card, 5);
        sViewsWithIds.put(com.renvilia.logistics.agent.R.id.debit_card_flag, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;

    public ItemListBankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root RelativeLayout, 1 to 4 the bound text views, 5 and 6 the two
        // views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemListBankCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of tracked observables, matching local fields 0 to 3 in onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the mapping tags on the root and on the four views that take bindings.
        this.bankName.setTag(null);
        this.bankNumber.setTag(null);
        this.bankType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removeBind.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Bit 0x20 from this call makes the first pass attach the click listener as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every test mask in executeBindings (0x31, 0x32, 0x34, 0x38 and
            // 0x20), so a full invalidation re-reads all four fields; for example 0x20 & 0x31 is
            // 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, as in notifyPropertyChanged(1); any other id returns
        // false.
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of every field's mask too, so a new view model re-reads and
            // re-registers all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id equals the index passed to updateRegistration, so it tells which
        // observable changed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBankNumber((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelIsDepositCard((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelBankName((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelRemoveBind((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBankNumber(ObservableField<java.lang.String> ViewModelBankNumber, int fieldId) {
        // fieldId 0 is what BaseObservable.notifyChange sends, as a set on ObservableField or
        // ObservableBoolean does; only that marks the bank number dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsDepositCard(ObservableBoolean ViewModelIsDepositCard, int fieldId) {
        // The same rule for the deposit flag: bit 0x2 redoes both the type text and the
        // background.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBankName(ObservableField<java.lang.String> ViewModelBankName, int fieldId) {
        // Bit 0x4 redoes only the bank name text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRemoveBind(ObservableField<java.lang.String> ViewModelRemoveBind, int fieldId) {
        // Bit 0x8 redoes only the removeBind text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so changes reported during this pass set bits for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBankNumberGet = null;
        boolean viewModelIsDepositCardGet = false;
        java.lang.String viewModelBankTypeJavaLangObjectJavaLangObjectHintResourceStringViewModelBankTypeJavaLangObjectViewModelBankTypeResourceString1 = null;
        Drawable viewModelBankTypeJavaLangObjectJavaLangObjectViewModelBankTypeResourceDrawable2ViewModelBankTypeResourceDrawable1 = null;
        java.lang.String viewModelBankNameGet = null;
        java.lang.String viewModelRemoveBindGet = null;
        com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelBankNumber = null;
        ObservableBoolean viewModelIsDepositCard = null;
        ObservableField<java.lang.String> viewModelBankName = null;
        ObservableField<java.lang.String> viewModelRemoveBind = null;

        // 0x3f covers bits 0 to 5, so a field change, a new view model or a full invalidation all
        // enter this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the bank number bit 0x1 plus the view model bit 0x10 and the full bit 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankNumber
                        viewModelBankNumber = viewModel.getBankNumber();
                    }
                    // Moves the observer for slot 0 to the current observable; a null here, as
                    // with no view model, drops the old registration so a replaced view model's
                    // field no longer marks this row dirty.
                    updateRegistration(0, viewModelBankNumber);


                    // A null observable leaves the text null, which the TextView shows as empty.
                    if (viewModelBankNumber != null) {
                        // read viewModel.bankNumber.get()
                        viewModelBankNumberGet = viewModelBankNumber.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDepositCard
                        viewModelIsDepositCard = viewModel.getIsDepositCard();
                    }
                    updateRegistration(1, viewModelIsDepositCard);


                    // If the view model or its flag is missing, the value stays false, so the row
                    // shows bank_type_credit and bg_credit_card.
                    if (viewModelIsDepositCard != null) {
                        // read viewModel.isDepositCard.get()
                        viewModelIsDepositCardGet = viewModelIsDepositCard.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsDepositCardGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModelIsDepositCardGet ? @string/bank_type_deposit : @string/bank_type_credit
                viewModelBankTypeJavaLangObjectJavaLangObjectHintResourceStringViewModelBankTypeJavaLangObjectViewModelBankTypeResourceString1 = ((viewModelIsDepositCardGet) ? (com.renvilia.logistics.agent.databinding.ItemListBankCardBindingImpl.this.bankType.getResources().getString(com.renvilia.logistics.agent.R.string.bank_type_deposit)) : (com.renvilia.logistics.agent.databinding.ItemListBankCardBindingImpl.this.bankType.getResources().getString(com.renvilia.logistics.agent.R.string.bank_type_credit)));
                // read viewModelIsDepositCardGet ? @drawable/bg_deposit_card : @drawable/bg_credit_card
                viewModelBankTypeJavaLangObjectJavaLangObjectViewModelBankTypeResourceDrawable2ViewModelBankTypeResourceDrawable1 = ((viewModelIsDepositCardGet) ? (getDrawableFromResource(mboundView0, com.renvilia.logistics.agent.R.drawable.bg_deposit_card)) : (getDrawableFromResource(mboundView0, com.renvilia.logistics.agent.R.drawable.bg_credit_card)));
            }
            // 0x34 is the bank name bit 0x4 with the view model and full bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankName
                        viewModelBankName = viewModel.getBankName();
                    }
                    updateRegistration(2, viewModelBankName);


                    if (viewModelBankName != null) {
                        // read viewModel.bankName.get()
                        viewModelBankNameGet = viewModelBankName.get();
                    }
            }
            // 0x38 is the removeBind bit 0x8 with the same two bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.removeBind
                        viewModelRemoveBind = viewModel.getRemoveBind();
                    }
                    updateRegistration(3, viewModelRemoveBind);


                    if (viewModelRemoveBind != null) {
                        // read viewModel.removeBind.get()
                        viewModelRemoveBindGet = viewModelRemoveBind.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // TextViewBindingAdapter.setText skips the set when the text is unchanged.
            TextViewBindingAdapter.setText(this.bankName, viewModelBankNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.bankNumber, viewModelBankNumberGet);
        }
        // Type text and background come from the same flag, so they are applied under one mask and
        // always change together.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.bankType, viewModelBankTypeJavaLangObjectJavaLangObjectHintResourceStringViewModelBankTypeJavaLangObjectViewModelBankTypeResourceString1);
            // The background goes on the root row, not on the bankType text view.
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelBankTypeJavaLangObjectJavaLangObjectViewModelBankTypeResourceDrawable2ViewModelBankTypeResourceDrawable1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.removeBind, viewModelRemoveBindGet);
        }
        // The listener never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.removeBind.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, and a click while none is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.unBind();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bankNumber
        flag 1 (0x2L): viewModel.isDepositCard
        flag 2 (0x4L): viewModel.bankName
        flag 3 (0x8L): viewModel.removeBind
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isDepositCard ? @string/bank_type_deposit : @string/bank_type_credit
        flag 7 (0x80L): viewModel.isDepositCard ? @string/bank_type_deposit : @string/bank_type_credit
        flag 8 (0x100L): viewModel.isDepositCard ? @drawable/bg_deposit_card : @drawable/bg_credit_card
        flag 9 (0x200L): viewModel.isDepositCard ? @drawable/bg_deposit_card : @drawable/bg_credit_card
    flag mapping end*/
}
