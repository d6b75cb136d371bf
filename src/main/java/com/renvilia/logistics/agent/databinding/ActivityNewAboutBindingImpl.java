/*
 * Concrete binding for the about screen, driven by a six-bit dirty mask. Setting the model, or a
 * change in any observed field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears that mask and updates only the views whose bits are set. It pushes
 * three ObservableField<String> values from AboutViewModel into text views, hands the title view
 * model to the included toolbar binding, and routes a click on tvSwitchEnv to
 * viewModel.onThreeClick. The toolbar binding is invalidated, checked for pending work and
 * executed together with this one.
 */
package com.renvilia.logistics.agent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the callback Listener so the shared click listener can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ActivityNewAboutBindingImpl extends ActivityNewAboutBinding implements com.renvilia.logistics.agent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the five binding slots. The entry at index 0, the root, records that
        // view_title is included and that its binding lands in slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {4},
            new int[] {com.renvilia.logistics.agent.R.layout.view_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ActivityNewAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, which the casts below read as: 0 is the root
        // LinearLayout, 1 is tvSwitchEnv, 2 is tvVersion, 3 is tvPhone and 4 is the toolbar
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observation slots, 0 to 3, match the ids dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to locate these views during mapping, leaving the tag
        // slot free.
        this.mboundView0.setTag(null);
        this.tvPhone.setTag(null);
        this.tvSwitchEnv.setTag(null);
        this.tvVersion.setTag(null);
        // Ties the root view to this binding so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback28 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 1);
        // Schedules a full first bind so every view is filled before it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value. Bit 0x20 is
                // set only here and is contained in every mask executeBindings tests except 0x4,
                // so it refreshes all text, the toolbar model and the click listener.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so it re-applies its own views in the next
        // pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's own mask is nonzero or the toolbar still has
            // pending bindings.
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
        // 1 is the viewModel variable id
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.about.viewmodel.AboutViewModel) variable);
        }
        else {
            // Any other variable id is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.about.viewmodel.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in masks 0x31, 0x32, 0x30 and 0x38, so a new model re-reads every
            // field and the title model. It is not in 0x20, so the click listener is not
            // reattached.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property id 1, the view model, has changed.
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
        // Slot ids follow the updateRegistration calls: 0 is tvPhone, 1 is tvVersion and 3 is
        // tvSwitchEnv, while 2 maps to the toolbar. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTvVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbar((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
            case 3 :
                return onChangeViewModelTvSwitchEnv((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeViewModelTvPhone(android.databinding.ObservableField<java.lang.String> ViewModelTvPhone, int fieldId) {
        // Only fieldId 0 marks the value dirty. Returning true signals that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvVersion(android.databinding.ObservableField<java.lang.String> ViewModelTvVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.renvilia.logistics.agent.databinding.ViewTitleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 appears in none of the masks tested in executeBindings. It only
                    // makes hasPendingBindings true, and the toolbar's views update through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvSwitchEnv(android.databinding.ObservableField<java.lang.String> ViewModelTvSwitchEnv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock, so a change arriving mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTvPhoneGet = null;
        java.lang.String viewModelTvVersionGet = null;
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel viewModelTitleViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvPhone = null;
        com.renvilia.logistics.agent.module.about.viewmodel.AboutViewModel viewModel = mViewModel;
        java.lang.String viewModelTvSwitchEnvGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvVersion = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvSwitchEnv = null;

        // 0x3b covers every bit except 0x4; any of them means at least one model value must be
        // re-read.
        if ((dirtyFlags & 0x3bL) != 0) {


            // 0x31 combines the tvPhone field, a new model and a full invalidate. For example, if
            // only tvPhone's field changes, the mask is 0x1, so this branch and tvPhone's setText
            // run while the other views are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvPhone
                        viewModelTvPhone = viewModel.getTvPhone();
                    }
                    // Re-points observation slot 0 at the current field, or at null when there is
                    // no model, so the previous model's field no longer triggers rebinds.
                    updateRegistration(0, viewModelTvPhone);

                // With no model or no field, the text stays null and the view is set to null text.
                if (viewModelTvPhone != null) {
                    // read viewModel.tvPhone.get()
                    viewModelTvPhoneGet = viewModelTvPhone.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvVersion
                        viewModelTvVersion = viewModel.getTvVersion();
                    }
                    updateRegistration(1, viewModelTvVersion);

                if (viewModelTvVersion != null) {
                    // read viewModel.tvVersion.get()
                    viewModelTvVersionGet = viewModelTvVersion.get();
                }
            }
            // titleViewModel is read through a plain getter with no registration, so it is
            // refreshed only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleViewModel
                        viewModelTitleViewModel = viewModel.getTitleViewModel();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvSwitchEnv
                        viewModelTvSwitchEnv = viewModel.getTvSwitchEnv();
                    }
                    updateRegistration(3, viewModelTvSwitchEnv);

                if (viewModelTvSwitchEnv != null) {
                    // read viewModel.tvSwitchEnv.get()
                    viewModelTvSwitchEnvGet = viewModelTvSwitchEnv.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.toolbar.setViewModel(viewModelTitleViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelTvPhoneGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitchEnv, viewModelTvSwitchEnvGet);
        }
        // True only after invalidateAll, so the listener is attached once per full invalidate
        // rather than on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvSwitchEnv.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelTvVersionGet);
        }
        // Runs the toolbar's pending bindings after this pass, so it applies the title model set
        // above within the same frame.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renvilia.logistics.agent.module.about.viewmodel.AboutViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click is ignored while no view model is set.
        if (viewModelJavaLangObjectNull) {


            viewModel.onThreeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvPhone
        flag 1 (0x2L): viewModel.tvVersion
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): viewModel.tvSwitchEnv
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
