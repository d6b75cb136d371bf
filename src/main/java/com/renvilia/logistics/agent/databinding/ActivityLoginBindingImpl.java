/*
 * Implements the login binding by keeping the two text inputs and the view model's mobileText and
 * passwordText fields in step in both directions. It also routes the login and forget-password
 * clicks to LoginViewModel and passes the view model's title view model to the included view_title
 * layout. setViewModel, invalidateAll and the field-change handlers record changes as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Text watchers and click listeners are installed only when the
 * full-rebind bit is set, which the constructor's invalidateAll sets.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.renvilia.logistics.agent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; the view at slot 0 contains the view_title include, which is
        // bound into slot 5 using R.layout.view_title.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {5},
            new int[] {com.renvilia.logistics.agent.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_title is mapped by its resource id to slot 6, the slot the constructor reads for
        // tvTitle.
        sViewsWithIds.put(com.renvilia.logistics.agent.R.id.tv_title, 6);
    }
    // views
    @Nullable
    private final com.renvilia.logistics.agent.databinding.ViewTitleBinding mboundView01;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etInputPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the password input's text changes and copies that text into
        // viewModel.passwordText; it does nothing when the view model or that field is null. It is
        // attached as the password input's text watcher in the full-rebind branch of
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordText.get()
            //         is viewModel.passwordText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInputPassword);
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.passwordText
            android.databinding.ObservableField<java.lang.String> viewModelPasswordText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordText = viewModel.getPasswordText();

                if (viewModelPasswordText != null) {
                    viewModelPasswordText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the password listener, but moves the phone input's text into viewModel.mobileText.
     */
    private android.databinding.InverseBindingListener etInputPhoneWithPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileText.get()
            //         is viewModel.mobileText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInputPhoneWithPassword);
            // viewModel.mobileText
            android.databinding.ObservableField<java.lang.String> viewModelMobileText = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMobileText = viewModel.getMobileText();

                if (viewModelMobileText != null) {
                    viewModelMobileText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-entry array with the layout's views and the included binding,
        // indexed by the slots fixed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 content container, 1 phone input, 2 password input, 3 login button, 4
        // forget-password text, 5 the included title binding, 6 tvTitle. The 2 is the number of
        // observed fields, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.btnLogin.setTag(null);
        this.etInputPassword.setTag(null);
        this.etInputPhoneWithPassword.setTag(null);
        this.llContent.setTag(null);
        this.mboundView01 = (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[5];
        // Registers the included title binding as a child of this one; hasPendingBindings,
        // invalidateAll and setLifecycleOwner below also forward to it.
        setContainedBinding(this.mboundView01);
        this.tvForgetPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 2);
        // The second argument is the sourceId that _internalCallbackOnClick switches on:
        // mCallback30 carries 2 for forget password, and this one carries 1 for login.
        mCallback29 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with the full-rebind bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any narrower pending bits, which is harmless
                // because 0x8 alone matches every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit is set here or if the included title binding still
            // has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel) variable);
        }
        else {
            // Any other id is refused, and false tells the caller the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xd, 0xc and 0xe masks, so the next pass rereads mobile text,
            // title view model and password text, but skips the 0x8-only listener setup.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 1, the same id setVariable uses for viewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // mobileText, 1 for passwordText. Each handler returns true only after setting its dirty
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Any fieldId other than 0 leaves the flags alone and returns false; the password handler
     * follows the same rule with bit 0x2.
     */
    private boolean onChangeViewModelMobileText(android.databinding.ObservableField<java.lang.String> ViewModelMobileText, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordText(android.databinding.ObservableField<java.lang.String> ViewModelPasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelPasswordTextGet = null;
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel ViewModelTitleViewModel = null;
        com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel ViewModel = mViewModel;
        java.lang.String ViewModelMobileTextGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelPasswordText = null;
        android.databinding.ObservableField<java.lang.String> ViewModelMobileText = null;

        // 0xf covers every bit, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is mobileText, viewModel or full rebind. Example: typing a new phone number sets
            // only 0x1, so only this block and the matching setText run, and the title and
            // password are not touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.mobileText
                        ViewModelMobileText = ViewModel.getMobileText();
                    }
                    // Moves the slot-0 registration to the current mobileText field, or to nothing
                    // when the view model is null, so later set calls on it reach onFieldChange
                    // with localFieldId 0.
                    updateRegistration(0, ViewModelMobileText);


                    if (ViewModelMobileText != null) {
                        // read viewModel.mobileText.get()
                        ViewModelMobileTextGet = ViewModelMobileText.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.titleViewModel
                        ViewModelTitleViewModel = ViewModel.getTitleViewModel();
                    }
            }
            // 0xe is passwordText, viewModel or full rebind; slot 1 is re-registered the same way
            // as slot 0 above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.passwordText
                        ViewModelPasswordText = ViewModel.getPasswordText();
                    }
                    updateRegistration(1, ViewModelPasswordText);


                    if (ViewModelPasswordText != null) {
                        // read viewModel.passwordText.get()
                        ViewModelPasswordTextGet = ViewModelPasswordText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners and text watchers are attached only when the full-rebind bit is set, not
            // on every pass.
            this.btnLogin.setOnClickListener(mCallback29);
            // Only the after-change inverse listener is supplied; the three text-callback slots
            // are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputPhoneWithPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputPhoneWithPasswordandroidTextAttrChanged);
            this.tvForgetPassword.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or null field leaves the value null when it reaches setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInputPassword, ViewModelPasswordTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInputPhoneWithPassword, ViewModelMobileTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passes null when the view model is absent, clearing the title's view model.
            this.mboundView01.setViewModel(ViewModelTitleViewModel);
        }
        // Runs the included title binding's pending work within this pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.renvilia.logistics.agent.module.login.viewmodel.LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Both cases do nothing while no view model is set.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onForgetPasswordClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLoginClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.mobileText
        0x2L: viewModel.passwordText
        0x4L: viewModel
        0x8L: full rebind
    flag mapping end*/
}
