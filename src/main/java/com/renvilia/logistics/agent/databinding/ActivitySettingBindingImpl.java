/*
 * Binds the settings screen: it maps the inflated view tree into eight slots, attaches five click
 * listeners and passes the view model's title view model to the included title bar binding.
 * Pending work is kept as bits in mDirtyFlags: 0x1 when the toolbar binding reports a change, 0x2
 * when setViewModel runs and 0x4 on invalidateAll. executeBindings takes and clears those bits
 * under the lock, redoes only the steps whose bits are set, then runs the toolbar's own pass.
 * Clicks come back through _internalCallbackOnClick with a source id that selects which view model
 * method to call.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvilia.logistics.agent.generated.callback.OnClickListener;

/**
 * Acts as its own click target: each OnClickListener built in the constructor holds this binding
 * and an id from 1 to 5.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements OnClickListener.Listener {

    /**
     * Slot 0, the root, includes the view_title layout, whose binding lands in slot 6; the size 8
     * matches the slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * tv_bank is found by its id and put in slot 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{6},
                new int[]{com.renvilia.logistics.agent.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvilia.logistics.agent.R.id.tv_bank, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * Ids given at construction are 1 for mCallback16, 2 for mCallback17, 3 for mCallback18, 4 for
     * mCallback19 and 5 for mCallback20; they match the cases in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback18;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-entry array from the root's tags, sIncludes and sViewsWithIds,
        // and the private constructor reads views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observed local fields: only the toolbar binding, handled as
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags used while mapping, before setRootTag links the root view to this
        // binding.
        this.llAbout.setTag(null);
        this.llBank.setTag(null);
        this.llInfos.setTag(null);
        this.llProtocol.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 5);
        mCallback18 = new OnClickListener(this, 3);
        // Runs last so the first pass finds the listeners already built; its bit 0x4 is what
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone already matches both the 0x4 and 0x6 tests in
            // executeBindings, so a full pass redoes every step.
            mDirtyFlags = 0x4L;
        }
        // The included title bar keeps its own dirty bits, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the toolbar binding still counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id passed to notifyPropertyChanged; any other
        // id returns false so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.setting.viewmodel.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.setting.viewmodel.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps bits already pending, such as 0x4 from a full invalidation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(com.renvilia.logistics.agent.databinding.ViewTitleBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; executeBindings tests no mask that
        // holds 0x1, so the bit only keeps the binding marked pending until the next pass, which
        // always runs executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so bits set while this pass runs stay for the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvilia.logistics.agent.module.setting.viewmodel.SettingViewModel viewModel = mViewModel;
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel viewModelTitleViewModel = null;

        // 0x6 matches a new view model (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model the title view model stays null, and that null is then handed
                // to the toolbar.
                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners never change, so they are set only on a full invalidation (0x4).
            this.llAbout.setOnClickListener(mCallback19);
            this.llBank.setOnClickListener(mCallback17);
            this.llInfos.setOnClickListener(mCallback16);
            this.llProtocol.setOnClickListener(mCallback18);
            this.tvExit.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setViewModel(viewModelTitleViewModel);
        }
        // Runs the included binding's pending work in the same pass, after its view model was set
        // above.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.renvilia.logistics.agent.module.setting.viewmodel.SettingViewModel viewModel = mViewModel;



        // A click before a view model is set does nothing, because each case checks the local copy
        // for null first.
        switch(sourceId) {
            // Id 1 comes from the llInfos row.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPersonalDataClick();
                }
                break;
            }
            // Id 4 comes from llAbout.
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAboutClick();
                }
                break;
            }
            // Id 2 comes from llBank.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMyBindBankClick();
                }
                break;
            }
            // Id 5 comes from tvExit.
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onExitLoginClick();
                }
                break;
            }
            // Id 3 comes from llProtocol.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onProtocolClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
