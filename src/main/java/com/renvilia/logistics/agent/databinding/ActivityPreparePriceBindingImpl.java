/*
 * Binds activity_prepare_price to a PreparePriceViewModel. The included title layout receives
 * viewModel.titleViewModel, and the single Button forwards clicks to onTrailClick. No observable
 * fields are registered, so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) set dirty
 * bits. executeBindings clears them under the object lock and applies the updates that match.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvilia.logistics.agent.R;

@SuppressWarnings("unchecked")
public class ActivityPreparePriceBindingImpl extends ActivityPreparePriceBinding implements com.renvilia.logistics.agent.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: 0 is the root RelativeLayout, 1 is the Button and 2 is the included
        // title binding, whose include sits directly on root slot 0. There are no id-only views,
        // hence sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes
                (0
                        , new String[]{"view_title"}
                        , new int[]{2}
                        , new int[]{R.layout.view_title});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    @Nullable
    private final com.renvilia.logistics.agent.databinding.ViewTitleBinding mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ActivityPreparePriceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityPreparePriceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are registered, which is why onFieldChange never matches a case.
        super(bindingComponent, root, 0
        );
        // mboundView0 is the title binding from slot 2, while mboundView01 is the root layout from
        // slot 0; the names do not follow slot order.
        this.mboundView0 = (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is contained in both masks tested in executeBindings (0x3 and 0x2), so a pass
            // with it refreshes the title model and attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // Only id 1 is handled; other ids return false, and a value of another type makes the
            // cast throw ClassCastException.
            setViewModel((com.renvilia.logistics.agent.module.quickprice.viewmodel.PreparePriceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.quickprice.viewmodel.PreparePriceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 only satisfies the 0x3 mask, so a new view model updates the title and leaves
            // the click listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on to the included title binding as well.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel viewModelTitleViewModel = null;
        com.renvilia.logistics.agent.module.quickprice.viewmodel.PreparePriceViewModel viewModel = mViewModel;

        // Example: after setViewModel only 0x1 is set. 0x1&0x3 is nonzero, so titleViewModel is
        // reread and passed on, while 0x1&0x2 is 0 and the listener step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.titleViewModel
                viewModelTitleViewModel = viewModel.getTitleViewModel();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setViewModel(viewModelTitleViewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The click listener is attached only on a full refresh.
            this.mboundView1.setOnClickListener(mCallback24);
        }
        // Runs the title binding's pending updates after its view model has been set above.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renvilia.logistics.agent.module.quickprice.viewmodel.PreparePriceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not checked, since the one listener uses id 1. A click with no view model
        // set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onTrailClick();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
