/*
 * Keeps the bank card verification layout and a UserAuthViewModel in step through Android data
 * binding. Observable changes set bits in mDirtyFlags and request a rebind, and executeBindings
 * later rereads only the flagged fields and writes them into the views. Typing in an edit text
 * runs an inverse listener that stores the text back into its ObservableField, which flags that
 * field again. All seven click listeners end in _internalCallbackOnClick, which reads mViewModel
 * at click time. The included title binding is invalidated, flushed and given the lifecycle owner
 * together with this binding.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.generated.callback.OnClickListener;

/**
 * Binds the bank card form to UserAuthViewModel. The six edit texts are two-way bound to the view
 * model's text fields, the bank and validity rows show the picked values, the card type buttons
 * are selected by isDepositCardSelected (validity and card code rows only show for a credit card),
 * the holder and ID fields are locked once isHaveBinded, and the rows and buttons forward clicks
 * (callback ids 1 to 7). The included title bar gets the view model's title view model.
 */
@SuppressWarnings("unchecked")
public class ActivityUserAuthBindingImpl extends ActivityUserAuthBinding implements OnClickListener.Listener {

    /**
     * Describes the single include, the title layout whose binding takes slot 17, so mapBindings
     * creates a nested ViewTitleBinding for it instead of treating its views as plain children.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots for views that have no binding expression, so mapBindings
     * can still place them in the array handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 31 slots: the root, 16 bound views (1 to 16), the title layout included at slot 17 and
        // the views that only have ids (18 to 30).
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Index 0 is the slot of the root LinearLayout, the parent that holds the include; the
        // three arrays are parallel, with one entry per include.
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{17},
                new int[]{R.layout.view_title});
        // Slots 18 to 30 each appear once here; moving a slot means also changing the cast in the
        // private constructor that reads the same index.
        sViewsWithIds = new SparseIntArray();
        // Nothing is bound to these views, so changes to them never set a bit in mDirtyFlags.
        sViewsWithIds.put(R.id.title_divider, 18);
        sViewsWithIds.put(R.id.ll_authentication_card, 19);
        sViewsWithIds.put(R.id.ll_name, 20);
        sViewsWithIds.put(R.id.ll_id_number, 21);
        sViewsWithIds.put(R.id.iv_hint_authentication, 22);
        sViewsWithIds.put(R.id.ll_card_number, 23);
        sViewsWithIds.put(R.id.iv_pull_down_insured, 24);
        sViewsWithIds.put(R.id.ll_bank_number, 25);
        sViewsWithIds.put(R.id.iv_pull_down_insured_date, 26);
        sViewsWithIds.put(R.id.ll_bank_phone, 27);
        sViewsWithIds.put(R.id.ll_code, 28);
        sViewsWithIds.put(R.id.tv_tips, 29);
        sViewsWithIds.put(R.id.cb_certify, 30);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after each text change in editName and copies the current text into editNameText;
        // if mViewModel or that field is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.editNameText.get()
            //         is viewModel.editNameText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelEditNameText = null;

            if ((viewModel) != (null)) {
                viewModelEditNameText = viewModel.getEditNameText();
                if ((viewModelEditNameText) != (null)) {
                    // set() notifies the field's listeners, and this binding is one of them as
                    // local field 1, so onChangeViewModelEditNameText marks 0x2 and the next pass
                    // writes the value back into editName.
                    viewModelEditNameText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the ID number: editIdNumber to editIdNumberText, returning through local
     * field 2 and flag 0x4.
     */
    private android.databinding.InverseBindingListener editIdNumberandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.editIdNumberText.get()
            //         is viewModel.editIdNumberText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editIdNumber);
            // localize variables for thread safety
            com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelEditIdNumberText = null;

            if ((viewModel) != (null)) {
                viewModelEditIdNumberText = viewModel.getEditIdNumberText();
                if ((viewModelEditIdNumberText) != (null)) {
                    viewModelEditIdNumberText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editBankNumber's text into bankNumberText; the change comes back through local field
     * 4 and flag 0x10.
     */
    private android.databinding.InverseBindingListener editBankNumberandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bankNumberText.get()
            //         is viewModel.bankNumberText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editBankNumber);
            // localize variables for thread safety
            com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelBankNumberText = null;

            if ((viewModel) != (null)) {
                viewModelBankNumberText = viewModel.getBankNumberText();
                if ((viewModelBankNumberText) != (null)) {
                    viewModelBankNumberText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editBankVerificationCode's text into bankVerificationCodeText, returning through
     * local field 7 and flag 0x80.
     */
    private android.databinding.InverseBindingListener editBankVerificationCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bankVerificationCodeText.get()
            //         is viewModel.bankVerificationCodeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editBankVerificationCode);
            // localize variables for thread safety
            com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelBankVerificationCodeText = null;

            if ((viewModel) != (null)) {
                viewModelBankVerificationCodeText = viewModel.getBankVerificationCodeText();
                if ((viewModelBankVerificationCodeText) != (null)) {
                    viewModelBankVerificationCodeText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editBankPhone's text into bankPhoneText, returning through local field 8 and flag
     * 0x100.
     */
    private android.databinding.InverseBindingListener editBankPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bankPhoneText.get()
            //         is viewModel.bankPhoneText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editBankPhone);
            // localize variables for thread safety
            com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelBankPhoneText = null;

            if ((viewModel) != (null)) {
                viewModelBankPhoneText = viewModel.getBankPhoneText();
                if ((viewModelBankPhoneText) != (null)) {
                    viewModelBankPhoneText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editCode's text into smsCodeText, returning through local field 9 and flag 0x200.
     */
    private android.databinding.InverseBindingListener editCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCodeText.get()
            //         is viewModel.smsCodeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelSmsCodeText = null;

            if ((viewModel) != (null)) {
                viewModelSmsCodeText = viewModel.getSmsCodeText();
                if ((viewModelSmsCodeText) != (null)) {
                    viewModelSmsCodeText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityUserAuthBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 must equal the IncludedLayouts size and the highest slot plus one; mapBindings walks
        // the view tree once and fills each slot by tag or by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityUserAuthBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 local fields: 0 toolbar, then the ten observables of the view model (see the flag
        // mapping). The views follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 11
                , (android.widget.CheckBox) bindings[30]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[14]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[18]
                , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[29]
        );
        // Clears the tags that mapBindings used to find bound views, giving the tag back to the
        // views; setRootTag then stores this binding on the root view.
        this.creditCard.setTag(null);
        this.depositCard.setTag(null);
        this.editBankNumber.setTag(null);
        this.editBankPhone.setTag(null);
        this.editBankVerificationCode.setTag(null);
        this.editCode.setTag(null);
        this.editIdNumber.setTag(null);
        this.editName.setTag(null);
        this.ivHintVerification.setTag(null);
        this.llBankPeriod.setTag(null);
        this.llBankVerificationCode.setTag(null);
        this.llOpenBank.setTag(null);
        this.tvCommit.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvOpenBank.setTag(null);
        this.tvOpenDate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        // The ids run 1 to 7 in field order and match the case labels in _internalCallbackOnClick:
        // 1 bank row, 2 deposit card, 3 credit card, 4 validity row, 5 hint icon, 6 get code, 7
        // commit.
        mCallback29 = new OnClickListener(this, 2);
        mCallback30 = new OnClickListener(this, 3);
        mCallback31 = new OnClickListener(this, 4);
        mCallback32 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 6);
        mCallback34 = new OnClickListener(this, 7);
        // Schedules the first pass, so a binding with no view model still attaches its listeners
        // and shows defaults: empty texts, both card rows visible, credit card selected, and both
        // identity fields enabled.
        invalidateAll();
    }

    /**
     * Assigning the flags instead of OR-ing them drops earlier bits without losing any work,
     * because the initial-pass bit already reaches every branch of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is the initial pass; every mask below includes it.
            mDirtyFlags = 0x1000L;
        }
        // The title binding keeps its own dirty flags, so it must be invalidated separately; its
        // pass runs through executeBindingsOn at the end of executeBindings.
        toolbar.invalidateAll();
        // requestRebind only schedules executeBindings and does not run it here.
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the title binding has unflushed flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts here, including the toolbar bit 0x1, which no branch of
            // executeBindings reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets generic code set the layout variable by its id; any other id returns false and the
     * value is ignored without an exception.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // The cast throws ClassCastException if id 1 is given an object of another type.
            setViewModel((com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without registering on it: only the view model's fields are observed,
     * and they are registered again during the next executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x800 is in every field mask, so a new view model rereads every field.
            mDirtyFlags |= 0x800L;
        }
        // The binding is itself observable, and this tells its listeners that property 1 changed;
        // it does not update any view.
        notifyPropertyChanged(1);
        // Schedules the pass that applies 0x800; a null view model is accepted and makes that pass
        // drop every field registration and set null texts and false booleans.
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included title binding follows the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index that was given to updateRegistration (0 is the toolbar, 1 to 10
     * are the view model fields); a true return tells the caller to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
            case 1:
                return onChangeViewModelEditNameText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelEditIdNumberText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelTvSelectedBankText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelBankNumberText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelIsDepositCardSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelTvOpenDateText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelBankVerificationCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelBankPhoneText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelSmsCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangeViewModelIsHaveBinded((android.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }

    /**
     * Only fieldId 0, a change of every property, marks bit 0x1. That bit lies outside every mask
     * in executeBindings, so its only effect is to schedule a pass whose final
     * executeBindingsOn(toolbar) updates the title.
     */
    private boolean onChangeToolbar(com.renvilia.logistics.agent.databinding.ViewTitleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * ObservableField reports set() with fieldId 0, so each new value of editNameText lands here
     * and marks 0x2; any other fieldId is ignored.
     */
    private boolean onChangeViewModelEditNameText(android.databinding.ObservableField<java.lang.String> ViewModelEditNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, which selects the branch that rereads editIdNumberText and refreshes
     * editIdNumber.
     */
    private boolean onChangeViewModelEditIdNumberText(android.databinding.ObservableField<java.lang.String> ViewModelEditIdNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8. The value is shown in tvOpenBank, a TextView, so there is no inverse listener for
     * it; clicks on llOpenBank go to onSelectBankClick instead.
     */
    private boolean onChangeViewModelTvSelectedBankText(android.databinding.ObservableField<java.lang.String> ViewModelTvSelectedBankText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x10 for bankNumberText, which is shown in editBankNumber.
     */
    private boolean onChangeViewModelBankNumberText(android.databinding.ObservableField<java.lang.String> ViewModelBankNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x20. This one bit drives four views: the selection of both card buttons and the
     * visibility of the validity and card code rows.
     */
    private boolean onChangeViewModelIsDepositCardSelected(android.databinding.ObservableBoolean ViewModelIsDepositCardSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x40 for tvOpenDateText, which only feeds tvOpenDate.
     */
    private boolean onChangeViewModelTvOpenDateText(android.databinding.ObservableField<java.lang.String> ViewModelTvOpenDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x80 for bankVerificationCodeText, which is shown in editBankVerificationCode.
     */
    private boolean onChangeViewModelBankVerificationCodeText(android.databinding.ObservableField<java.lang.String> ViewModelBankVerificationCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x100 for bankPhoneText, which is shown in editBankPhone.
     */
    private boolean onChangeViewModelBankPhoneText(android.databinding.ObservableField<java.lang.String> ViewModelBankPhoneText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x200 for smsCodeText, which is bound to editCode.
     */
    private boolean onChangeViewModelSmsCodeText(android.databinding.ObservableField<java.lang.String> ViewModelSmsCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x400. This bit only changes the enabled state of editName and editIdNumber, not their
     * text.
     */
    private boolean onChangeViewModelIsHaveBinded(android.databinding.ObservableBoolean ViewModelIsHaveBinded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a scheduled rebind fires. In a first round, for each field whose own bit or the
     * 0x800 or 0x1000 bit is set, it fetches the observable from the current view model, moves the
     * registration to it and reads its value. A second round writes those values into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel viewModelTitleViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelEditNameText = null;
        java.lang.String viewModelEditNameTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelEditIdNumberText = null;
        java.lang.String viewModelEditIdNumberTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvSelectedBankText = null;
        java.lang.String viewModelTvSelectedBankTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBankNumberText = null;
        java.lang.String viewModelBankNumberTextGet = null;
        android.databinding.ObservableBoolean viewModelIsDepositCardSelected = null;
        boolean viewModelIsDepositCardSelectedGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelTvOpenDateText = null;
        java.lang.String viewModelTvOpenDateTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBankVerificationCodeText = null;
        java.lang.String viewModelBankVerificationCodeTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBankPhoneText = null;
        java.lang.String viewModelBankPhoneTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSmsCodeText = null;
        java.lang.String viewModelSmsCodeTextGet = null;
        android.databinding.ObservableBoolean viewModelIsHaveBinded = null;
        boolean viewModelIsHaveBindedGet = false;
        // These are the values left when the view model or a field is null: strings null, booleans
        // false, and visibility 0, which is View.VISIBLE.
        int viewModelIsDepositCardSelectedViewGoneViewVisible = 0;

        // 0x1ffe is every bit except the toolbar bit 0x1, so a pass caused only by the title
        // binding skips all reads. For example, editing the phone field sets only 0x100, and of
        // the branches below only the 0x1900 one runs.
        if ((dirtyFlags & 0x1ffeL) != 0) {


            // Each mask is the field's own bit plus 0x800 and 0x1000; 0x1802 = 0x1000 | 0x800 |
            // 0x2, so editNameText is reread after a text change, a new view model or the initial
            // pass.
            if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editNameText
                    viewModelEditNameText = viewModel.getEditNameText();
                }
                // Registers this binding on the current field as local field 1 and drops the
                // previous registration; with a null view model the field is null and the binding
                // stops listening to the old one.
                updateRegistration(1, viewModelEditNameText);


                // A null field leaves the value null, and the later setText then empties the edit
                // text.
                if (viewModelEditNameText != null) {
                    // read viewModel.editNameText.get()
                    viewModelEditNameTextGet = viewModelEditNameText.get();
                }
            }

            if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editIdNumberText
                    viewModelEditIdNumberText = viewModel.getEditIdNumberText();
                }
                updateRegistration(2, viewModelEditIdNumberText);


                if (viewModelEditIdNumberText != null) {
                    // read viewModel.editIdNumberText.get()
                    viewModelEditIdNumberTextGet = viewModelEditIdNumberText.get();
                }
            }

            if ((dirtyFlags & 0x1808L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tvSelectedBankText
                    viewModelTvSelectedBankText = viewModel.getTvSelectedBankText();
                }
                updateRegistration(3, viewModelTvSelectedBankText);


                if (viewModelTvSelectedBankText != null) {
                    // read viewModel.tvSelectedBankText.get()
                    viewModelTvSelectedBankTextGet = viewModelTvSelectedBankText.get();
                }
            }

            if ((dirtyFlags & 0x1810L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bankNumberText
                    viewModelBankNumberText = viewModel.getBankNumberText();
                }
                updateRegistration(4, viewModelBankNumberText);


                if (viewModelBankNumberText != null) {
                    // read viewModel.bankNumberText.get()
                    viewModelBankNumberTextGet = viewModelBankNumberText.get();
                }
            }

            // The deposit flag is read once and used for four views; when get() is true, both the
            // validity and card code rows get View.GONE, depositCard is selected and creditCard is
            // not.
            if ((dirtyFlags & 0x1820L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDepositCardSelected
                    viewModelIsDepositCardSelected = viewModel.getIsDepositCardSelected();
                }
                updateRegistration(5, viewModelIsDepositCardSelected);


                if (viewModelIsDepositCardSelected != null) {
                    // read viewModel.isDepositCardSelected.get()
                    viewModelIsDepositCardSelectedGet = viewModelIsDepositCardSelected.get();
                }


                // read viewModel.isDepositCardSelected.get() ? View.GONE : View.VISIBLE
                viewModelIsDepositCardSelectedViewGoneViewVisible = ((viewModelIsDepositCardSelectedGet) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x1840L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tvOpenDateText
                    viewModelTvOpenDateText = viewModel.getTvOpenDateText();
                }
                updateRegistration(6, viewModelTvOpenDateText);


                if (viewModelTvOpenDateText != null) {
                    // read viewModel.tvOpenDateText.get()
                    viewModelTvOpenDateTextGet = viewModelTvOpenDateText.get();
                }
            }

            if ((dirtyFlags & 0x1880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bankVerificationCodeText
                    viewModelBankVerificationCodeText = viewModel.getBankVerificationCodeText();
                }
                updateRegistration(7, viewModelBankVerificationCodeText);


                if (viewModelBankVerificationCodeText != null) {
                    // read viewModel.bankVerificationCodeText.get()
                    viewModelBankVerificationCodeTextGet = viewModelBankVerificationCodeText.get();
                }
            }

            if ((dirtyFlags & 0x1900L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bankPhoneText
                    viewModelBankPhoneText = viewModel.getBankPhoneText();
                }
                updateRegistration(8, viewModelBankPhoneText);


                if (viewModelBankPhoneText != null) {
                    // read viewModel.bankPhoneText.get()
                    viewModelBankPhoneTextGet = viewModelBankPhoneText.get();
                }
            }

            // 0x1a00 = 0x1000 | 0x800 | 0x200, the smsCodeText bit.
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsCodeText
                    viewModelSmsCodeText = viewModel.getSmsCodeText();
                }
                updateRegistration(9, viewModelSmsCodeText);


                if (viewModelSmsCodeText != null) {
                    // read viewModel.smsCodeText.get()
                    viewModelSmsCodeTextGet = viewModelSmsCodeText.get();
                }
            }

            // 0x1c00 = 0x1000 | 0x800 | 0x400. A null view model or field reads as false, which
            // leaves both identity fields enabled.
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHaveBinded
                    viewModelIsHaveBinded = viewModel.getIsHaveBinded();
                }
                // Local field 10 is the last one; the count 11 passed to the superclass covers ids
                // 0 to 10.
                updateRegistration(10, viewModelIsHaveBinded);


                if (viewModelIsHaveBinded != null) {
                    // read viewModel.isHaveBinded.get()
                    viewModelIsHaveBindedGet = viewModelIsHaveBinded.get();
                }
            }
            // titleViewModel is not observed: it is reread on a new view model or the initial pass.
            if ((dirtyFlags & 0x1800L) != 0) {

                // A null view model leaves viewModelTitleViewModel null, and that null is handed
                // to the title binding below.
                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

            // The click listeners and text watchers are final, so they are attached only on the
            // initial pass; they read mViewModel when they fire.
            this.llOpenBank.setOnClickListener(mCallback28);
            this.depositCard.setOnClickListener(mCallback29);
            this.creditCard.setOnClickListener(mCallback30);
            this.llBankPeriod.setOnClickListener(mCallback31);
            this.ivHintVerification.setOnClickListener(mCallback32);
            this.tvGetCode.setOnClickListener(mCallback33);
            this.tvCommit.setOnClickListener(mCallback34);
            // Each watcher carries only the inverse listener, so every text change runs it,
            // including changes made by the setText calls below. ObservableField.set then notifies
            // again, and TextViewBindingAdapter.setText leaves the view alone when the text has
            // not changed, which stops the round trip from looping.
            TextViewBindingAdapter.setTextWatcher(this.editName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editIdNumber, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editIdNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editBankNumber, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editBankNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editBankVerificationCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editBankVerificationCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editBankPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editBankPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editCodeandroidTextAttrChanged);
        }
        // Also reached on a new view model or the initial pass; the value read in the first round
        // is written even when it is null.
        if ((dirtyFlags & 0x1802L) != 0) {

            TextViewBindingAdapter.setText(this.editName, viewModelEditNameTextGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            TextViewBindingAdapter.setText(this.editIdNumber, viewModelEditIdNumberTextGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextViewBindingAdapter.setText(this.tvOpenBank, viewModelTvSelectedBankTextGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            TextViewBindingAdapter.setText(this.editBankNumber, viewModelBankNumberTextGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The two buttons always receive opposite values from the same boolean.
            com.renvilia.logistics.agent.databinding.ViewAdapter.setViewSelected(this.creditCard, !viewModelIsDepositCardSelectedGet);
            com.renvilia.logistics.agent.databinding.ViewAdapter.setViewSelected(this.depositCard, viewModelIsDepositCardSelectedGet);
            // Both rows share the one visibility value computed in the first round.
            this.llBankPeriod.setVisibility(viewModelIsDepositCardSelectedViewGoneViewVisible);
            this.llBankVerificationCode.setVisibility(viewModelIsDepositCardSelectedViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.tvOpenDate, viewModelTvOpenDateTextGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            TextViewBindingAdapter.setText(this.editBankVerificationCode, viewModelBankVerificationCodeTextGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            TextViewBindingAdapter.setText(this.editBankPhone, viewModelBankPhoneTextGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextViewBindingAdapter.setText(this.editCode, viewModelSmsCodeTextGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // An identity taken over from an earlier binding cannot be edited.
            this.editIdNumber.setEnabled(!viewModelIsHaveBindedGet);
            this.editName.setEnabled(!viewModelIsHaveBindedGet);
        }
        // Only a new view model or the initial pass replaces the title view model; a different
        // title object set inside the same view model is not picked up here.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.toolbar.setViewModel(viewModelTitleViewModel);
        }
        // Flushes any pending pass of the title binding right after this one, so a toolbar-only
        // change (bit 0x1) still reaches the title views.
        executeBindingsOn(toolbar);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel viewModel = mViewModel;


        // A click made while no view model is set does nothing.
        if ((viewModel) == (null)) {
            return;
        }
        // sourceId is the id given to the OnClickListener in the constructor; the clicked view is
        // not used, and an id outside 1 to 7 does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onSelectBankClick();
                break;
            case 2:
                viewModel.onDepositCardClick();
                break;
            case 3:
                viewModel.onCreditCardClick();
                break;
            case 4:
                viewModel.onSelectDateClick();
                break;
            case 5:
                viewModel.onVerificationClick();
                break;
            case 6:
                viewModel.onGetSmsCodeClick();
                break;
            case 7:
                // This binding does no checking of the entered text before this call; it only
                // forwards the click.
                viewModel.onCommitClick();
                break;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.editNameText
        flag 2 (0x4L): viewModel.editIdNumberText
        flag 3 (0x8L): viewModel.tvSelectedBankText
        flag 4 (0x10L): viewModel.bankNumberText
        flag 5 (0x20L): viewModel.isDepositCardSelected
        flag 6 (0x40L): viewModel.tvOpenDateText
        flag 7 (0x80L): viewModel.bankVerificationCodeText
        flag 8 (0x100L): viewModel.bankPhoneText
        flag 9 (0x200L): viewModel.smsCodeText
        flag 10 (0x400L): viewModel.isHaveBinded
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
