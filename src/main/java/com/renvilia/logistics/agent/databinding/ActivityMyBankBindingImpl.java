/*
 * Implements the bank-card list binding. It shows or hides the empty-state container and the
 * progress bar from the view model's isEmpty and isLoading flags, hands the title view model to
 * the included toolbar, and sends add-button clicks to addBank. setViewModel, invalidateAll and
 * the onChange handlers set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits and updates only the affected views. The click listener is attached only when
 * the full-rebind bit 0x10 is set, which the constructor's invalidateAll sets.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMyBankBindingImpl extends ActivityMyBankBinding implements com.renvilia.logistics.agent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the root at slot 0 holds the view_title include, which is bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {4},
            new int[] {com.renvilia.logistics.agent.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // list_bank is mapped by id to slot 5, where the constructor reads listBank; it is not
        // among the views whose tags are cleared below.
        sViewsWithIds.put(com.renvilia.logistics.agent.R.id.list_bank, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ActivityMyBankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyBankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root RelativeLayout, 1 empty view, 2 add button, 3 progress bar, 4 toolbar
        // binding, 5 list. The 3 observed slots match localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[4]
            );
        this.btnAddBank.setTag(null);
        this.emptyView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask tested in executeBindings, so this rebinds all
                // views and reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside 0x19, 0x18 and 0x1a, so the next pass rereads isEmpty, the title
            // view model and isLoading.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isEmpty, 1 is isLoading and 2 is the toolbar binding; unknown slots, and any
        // fieldId other than 0 in the handlers, leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeToolbar((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(android.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar bit 0x4 is not part of any mask in executeBindings, so a toolbar change only
     * leads to executeBindingsOn(toolbar) at the end of the pass.
     */
    private boolean onChangeToolbar(com.renvilia.logistics.agent.databinding.ViewTitleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets changes that arrive mid-pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelIsEmptyViewVISIBLEViewGONE = 0;
        int ViewModelIsLoadingViewVISIBLEViewGONE = 0;
        com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardViewModel ViewModel = mViewModel;
        boolean ViewModelIsLoadingGet = false;
        android.databinding.ObservableBoolean ViewModelIsEmpty = null;
        boolean ViewModelIsEmptyGet = false;
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel ViewModelTitleViewModel = null;
        android.databinding.ObservableBoolean ViewModelIsLoading = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is isEmpty, viewModel or full rebind; 0x1a below is the same with isLoading.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isEmpty
                        ViewModelIsEmpty = ViewModel.getIsEmpty();
                    }
                    // Rebinds slot 0 to the current isEmpty observable, or to nothing when the
                    // view model is null.
                    updateRegistration(0, ViewModelIsEmpty);


                    if (ViewModelIsEmpty != null) {
                        // read viewModel.isEmpty.get()
                        ViewModelIsEmptyGet = ViewModelIsEmpty.get();
                    }
                // Records which branch the value took in the local copy of the flags, using the
                // bits listed in the mapping.
                if((dirtyFlags & 0x19L) != 0) {
                    if(ViewModelIsEmptyGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isEmpty.get() ? View.VISIBLE : View.GONE
                    ViewModelIsEmptyViewVISIBLEViewGONE = ((ViewModelIsEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.titleViewModel
                        ViewModelTitleViewModel = ViewModel.getTitleViewModel();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isLoading
                        ViewModelIsLoading = ViewModel.getIsLoading();
                    }
                    updateRegistration(1, ViewModelIsLoading);


                    if (ViewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        ViewModelIsLoadingGet = ViewModelIsLoading.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(ViewModelIsLoadingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    ViewModelIsLoadingViewVISIBLEViewGONE = ((ViewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnAddBank.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: isEmpty true gives VISIBLE; false, a null view model or a null isEmpty all
            // leave the default false and give GONE.
            this.emptyView.setVisibility(ViewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The progress bar follows the same rule and is shown only while isLoading reads true.
            this.progressBar.setVisibility(ViewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Passes null when the view model is absent.
            this.toolbar.setViewModel(ViewModelTitleViewModel);
        }
        // Runs the toolbar's own pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardViewModel viewModel = mViewModel;



        // With a single click callback, sourceId is not checked; clicks are ignored while no view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.addBank();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isEmpty
        0x2L: viewModel.isLoading
        0x4L: toolbar
        0x8L: viewModel
        0x10L: full rebind
        0x20L: viewModel.isLoading.get() is false
        0x40L: viewModel.isLoading.get() is true
        0x80L: viewModel.isEmpty.get() is false
        0x100L: viewModel.isEmpty.get() is true
    flag mapping end*/
}
