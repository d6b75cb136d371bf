/*
 * Connects the forgot-password screen's four text inputs, two buttons and included title bar to a
 * ForgetPasswordViewModel, keeping the text in step in both directions. Typing in a field runs one
 * of the InverseBindingListener fields, which copies the view's text into the matching
 * ObservableField. A change to any watched field reaches onFieldChange, which sets one bit in
 * mDirtyFlags and returns true so a rebind is scheduled. executeBindings then takes and clears the
 * bits under the instance lock and pushes only the affected values back to the views and the title
 * binding. Button taps arrive through _internalCallbackOnClick by source id and are forwarded to
 * the view model.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.generated.callback.OnClickListener;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding implements OnClickListener.Listener {

    /**
     * Describes the included title layout: the root at index 0 holds view_title, and its binding
     * is placed in slot 7 of the array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; the verification row is put in slot 8 so
     * the base class can expose it as a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots, matching the count passed to mapBindings in the public constructor; the
        // private constructor reads slots 0 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{7},
                new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_verification, 8);
    }

    /**
     * Both click listeners are built once in the constructor; the number given to each (2 for this
     * one, 1 for mCallback14) is the source id that _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Runs when the confirm-password field's text changes and writes that text into
     * viewModel.confirmPasswordText. Nothing is written when the view model or its field is null,
     * so text typed before setViewModel is dropped rather than held.
     */
    private InverseBindingListener etInputConfirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         localize variables for thread safety
            // viewModel.confirmPasswordText
            android.databinding.ObservableField<String> viewModelConfirmPasswordText = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // etInputConfirmPassword.getTextString()
            java.lang.String etInputConfirmPasswonrdang = null;


            etInputConfirmPasswonrdang = TextViewBindingAdapter.getTextString(etInputConfirmPassword);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPasswordText = viewModel.getConfirmPasswordText();

                boolean viewModelConfirmPasswordTextJavaLangObjectNull = false;


                viewModelConfirmPasswordTextJavaLangObjectNull = (viewModelConfirmPasswordText) != (null);
                if (viewModelConfirmPasswordTextJavaLangObjectNull) {




                    // Setting the field notifies its observers, which sets bit 0x2 through
                    // onFieldChange; the rebind that follows calls setText with the same string,
                    // and the adapter leaves the view alone when the text is unchanged, so the
                    // edit does not loop back.
                    viewModelConfirmPasswordText.set(((java.lang.String) (etInputConfirmPasswonrdang)));
                }
            }
        }
    };
    /**
     * Same path as the confirm-password listener, carrying the phone field's text into
     * viewModel.phoneText, which in turn sets dirty bit 0x4.
     */
    private InverseBindingListener etInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         localize variables for thread safety
            // viewModel.phoneText
            android.databinding.ObservableField<String> viewModelPhoneText = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel viewModel = mViewModel;
            // etInputPhone.getTextString()
            java.lang.String etInputPhoneandroidTextStr = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            etInputPhoneandroidTextStr = TextViewBindingAdapter.getTextString(etInputPhone);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneText = viewModel.getPhoneText();

                boolean viewModelPhoneTextJavaLangObjectNull = false;


                viewModelPhoneTextJavaLangObjectNull = (viewModelPhoneText) != (null);
                if (viewModelPhoneTextJavaLangObjectNull) {




                    viewModelPhoneText.set(((java.lang.String) (etInputPhoneandroidTextStr)));
                }
            }
        }
    };
    /**
     * Same path for the new-password field into viewModel.passwordText, which sets dirty bit 0x8.
     */
    private InverseBindingListener etInputResetPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         localize variables for thread safety
            // viewModel.passwordText
            android.databinding.ObservableField<String> viewModelPasswordText = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // etInputResetPassword.getTextString()
            java.lang.String etInputResetPassworandroidTextStr = null;


            etInputResetPassworandroidTextStr = TextViewBindingAdapter.getTextString(etInputResetPassword);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPasswordText = viewModel.getPasswordText();

                boolean viewModelPasswordTextJavaLangObjectNull = false;


                viewModelPasswordTextJavaLangObjectNull = (viewModelPasswordText) != (null);
                if (viewModelPasswordTextJavaLangObjectNull) {




                    viewModelPasswordText.set(((java.lang.String) (etInputResetPassworandroidTextStr)));
                }
            }
        }
    };
    /**
     * Same path for the verification field into viewModel.smsCodeText, which sets dirty bit 0x1.
     */
    private InverseBindingListener etInputVerificationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // etInputVerification.getTextString()
            java.lang.String etInputVerificationandroidTextStr = null;
            // viewModel.smsCodeText
            android.databinding.ObservableField<String> viewModelSmsCodeText = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel viewModel = mViewModel;


            etInputVerificationandroidTextStr = TextViewBindingAdapter.getTextString(etInputVerification);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSmsCodeText = viewModel.getSmsCodeText();

                boolean viewModelSmsCodeTextJavaLangObjectNull = false;


                viewModelSmsCodeTextJavaLangObjectNull = (viewModelSmsCodeText) != (null);
                if (viewModelSmsCodeTextJavaLangObjectNull) {




                    viewModelSmsCodeText.set(((java.lang.String) (etInputVerificationandroidTextStr)));
                }
            }
        }
    };
    /**
     * Binding of the included title bar from slot 7; invalidation, pending checks, the lifecycle
     * owner and each executeBindings pass are handed down to it.
     */
    @Nullable
    private final ViewTitleBinding mboundView0;
    /**
     * Root layout taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Pending-update bits, named in the flag mapping after the class. It starts with every bit
     * set; the constructor's invalidateAll then narrows it to 0x20, which every mask in
     * executeBindings includes, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds the layout's views under root and collects them into a nine-element array using the
     * include and id tables, then passes that array to the private constructor.
     */
    public ActivityForgetPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityForgetPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can watch, matching ids 0 to 3 used by
        // updateRegistration and onFieldChange; the other arguments give the slot views to the
        // base class fields.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
                , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
                , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
                , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
        );
        // Clears the tags that mapBindings read to find these views.
        this.btnCommit.setTag(null);
        this.btnGetVerification.setTag(null);
        this.etInputConfirmPassword.setTag(null);
        this.etInputPhone.setTag(null);
        this.etInputResetPassword.setTag(null);
        this.etInputVerification.setTag(null);
        this.mboundView0 = (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[7];
        // Makes this binding the parent of the title binding so the two stay linked for rebinding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 1);
        // Schedules the first bind; no view-model value reaches the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough because every check in executeBindings
            // includes it.
            mDirtyFlags = 0x20L;
        }
        // The title binding keeps its own dirty bits, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the title binding still has work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model; any other id returns false so the
        // caller knows it was not applied, and a value of the wrong type fails at the cast.
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x10 so every value derived from it is reread, notifies
     * observers of property 1, then requests a rebind. Null is allowed: the next pass sets all
     * four texts to null and gives the title binding a null view model.
     */
    @Override
    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding also receives the owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by the local id given to
        // updateRegistration: 0 SMS code, 1 confirm password, 2 phone, 3 password. An unknown id
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSmsCodeText((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelConfirmPasswordText((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelPhoneText((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelPasswordText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSmsCodeText(android.databinding.ObservableField<String> viewModelSmsCodeText, int fieldId) {
        // Only field id 0, the id an ObservableField reports when its value is set, marks the bit
        // and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPasswordText(android.databinding.ObservableField<String> viewModelConfirmPasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneText(android.databinding.ObservableField<String> viewModelPhoneText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordText(android.databinding.ObservableField<String> viewModelPasswordText, int fieldId) {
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
        String viewModelSmsCodeTextGet = null;
        android.databinding.ObservableField<String> viewModelSmsCodeText = null;
        boolean viewModelJavaLangObjectNull = false;
        ViewTitleViewModel viewModelTitleViewModel = null;
        com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel viewModel = null;
        String viewModelConfirmPasswordTextGet = null;
        android.databinding.ObservableField<String> viewModelConfirmPasswordText = null;
        String viewModelPhoneTextGet = null;
        android.databinding.ObservableField<String> viewModelPhoneText = null;
        android.databinding.ObservableField<String> viewModelPasswordText = null;
        String viewModelPasswordTextGet = null;

        synchronized (this) {
            // Taking the bits and clearing them inside the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works from the same instance.
        viewModel = mViewModel;
        // 0x3f covers every bit; when none is set, only the title binding is executed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask pairs one field's bit with the view-model bit 0x10 and the full-refresh
            // bit 0x20. After setViewModel the flags are 0x10, and 0x10 & 0x31 is nonzero, so the
            // SMS code is reread; a change to phoneText alone (0x4) gives 0x4 & 0x31 = 0 and skips
            // this block.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsCodeText
                    viewModelSmsCodeText = viewModel.getSmsCodeText();
                }
                // Moves observation in slot 0 to the current field and drops any listener on a
                // field from a previous view model; a null field just empties the slot.
                updateRegistration(0, viewModelSmsCodeText);


                if (viewModelSmsCodeText != null) {
                    // read viewModel.smsCodeText.get()
                    viewModelSmsCodeTextGet = viewModelSmsCodeText.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPasswordText
                    viewModelConfirmPasswordText = viewModel.getConfirmPasswordText();
                }
                updateRegistration(1, viewModelConfirmPasswordText);


                if (viewModelConfirmPasswordText != null) {
                    // read viewModel.confirmPasswordText.get()
                    viewModelConfirmPasswordTextGet = viewModelConfirmPasswordText.get();
                }
            }
            // The title view model depends only on the view model itself, so it is reread only on
            // bit 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0) {


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneText
                    viewModelPhoneText = viewModel.getPhoneText();
                }
                updateRegistration(2, viewModelPhoneText);


                if (viewModelPhoneText != null) {
                    // read viewModel.phoneText.get()
                    viewModelPhoneTextGet = viewModelPhoneText.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordText
                    viewModelPasswordText = viewModel.getPasswordText();
                }
                updateRegistration(3, viewModelPasswordText);


                if (viewModelPasswordText != null) {
                    // read viewModel.passwordText.get()
                    viewModelPasswordTextGet = viewModelPasswordText.get();
                }
            }
        }
        // Click listeners and text watchers depend on no value, so they are attached only on a
        // full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnCommit.setOnClickListener(mCallback15);
            this.btnGetVerification.setOnClickListener(mCallback14);
            // The inverse listener is given as the watcher's change callback; the before, on and
            // after callbacks stay empty.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputConfirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputConfirmPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputResetPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputResetPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputVerification, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputVerificationandroidTextAttrChanged);
        }
        // Text is pushed only for a field whose own bit, or the view-model or full-refresh bit, is
        // set; a field with none of these keeps its current text, including whatever the user
        // typed.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.etInputConfirmPassword, viewModelConfirmPasswordTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.etInputPhone, viewModelPhoneTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.etInputResetPassword, viewModelPasswordTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.etInputVerification, viewModelSmsCodeTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView0.setViewModel(viewModelTitleViewModel);
        }
        // Runs the title binding's pending work within this pass, after its view model has been
        // set.
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renvilia.logistics.agent.module.login.viewmodel.ForgetPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source id 2 is the commit button (mCallback15) and 1 the get-code button (mCallback14);
        // taps are ignored while no view model is set.
        switch (sourceId) {
            case 2: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFinishResetPasswordClick();
                }
                break;
            }
            case 1: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onGetSmsCodeClick();
                }
                break;
            }
        }
    }
}
/* flag mapping
        flag 0 (0x1L): viewModel.smsCodeText
        flag 1 (0x2L): viewModel.confirmPasswordText
        flag 2 (0x4L): viewModel.phoneText
        flag 3 (0x8L): viewModel.passwordText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag mapping end*/
