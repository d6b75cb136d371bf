/*
 * Keeps the price picker layout in step with a PricePickerSelectViewModel through a 6-bit dirty
 * mask. setViewModel and change events from the three observed string fields set bits, and
 * executeBindings takes and clears the mask, rereads only the fields whose mask overlaps it, and
 * then writes the matching views. The included title binding is invalidated along with this one,
 * receives the view model's titleViewModel when the view model changes or on the initial pass, and
 * has its own pending work run at the end of every pass through executeBindingsOn. Clicks on the
 * next button come back through _internalCallbackOnClick.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.generated.callback.OnClickListener;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PricePickerSelectViewModel;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

/**
 * Binds the price picker layout. Three text views show explainCompensate, actionCompensate and
 * bottomTips, the next button calls onNextClick (callback id 1), and the title bar is an included
 * layout.
 */
@SuppressWarnings("unchecked")
public class ActivityPricePickerSelectBindingImpl extends ActivityPricePickerSelectBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots. The title layout is included at slot 5, directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{5},
                new int[]{R.layout.view_title});
        // These views have ids but no binding expression; they only fill the superclass fields.
        sViewsWithIds = new SparseIntArray();
        // Slots 6, 7 and 8 are the indexes the private constructor casts to the superclass's
        // container, picker root and list fields.
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.picker_root, 7);
        sViewsWithIds.put(R.id.list, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public ActivityPricePickerSelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-element array by slot, including the
        // included title binding at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPricePickerSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 titleView, 1 explainCompensate, 2 actionCompensate, 3 bottomTips.
        super(bindingComponent, root, 4
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapping used to find this view, leaving the tag free once binding is
        // set up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Marks the initial pass so the first executeBindings sets every text, the click listener
        // and the title view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the initial pass; every mask below includes it.
            mDirtyFlags = 0x20L;
        }
        // The included title is invalidated too, so both bindings rebind in full together.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title update counts as pending here, since this binding runs it from
        // executeBindings.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((PricePickerSelectViewModel) variable);
        } else {
            // Any other id is refused with false, letting the caller see that this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PricePickerSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x10 is in every field mask, so a new view model rereads every field.
            mDirtyFlags |= 0x10L;
        }
        // Tells anyone observing this binding's property 1, the viewModel, that it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; fieldId 0 means the whole
        // observed object changed, and true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitleView((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
            case 1:
                return onChangeViewModelExplainCompensate((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelActionCompensate((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelBottomTips((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleView(ViewTitleBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask in executeBindings tests 0x1, so a title change only marks this binding
                // pending; the title's own views are updated by executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExplainCompensate(android.databinding.ObservableField<String> ViewModelExplainCompensate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 selects the explainCompensate read and mboundView1.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionCompensate(android.databinding.ObservableField<String> ViewModelActionCompensate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 selects the actionCompensate read and mboundView2.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBottomTips(android.databinding.ObservableField<String> ViewModelBottomTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 selects the bottomTips read and mboundView3.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is taken and zeroed under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PricePickerSelectViewModel viewModel = mViewModel;
        ViewTitleViewModel viewModelTitleViewModel = null;
        android.databinding.ObservableField<String> viewModelExplainCompensate = null;
        String viewModelExplainCompensateGet = null;
        android.databinding.ObservableField<String> viewModelActionCompensate = null;
        String viewModelActionCompensateGet = null;
        android.databinding.ObservableField<String> viewModelBottomTips = null;
        String viewModelBottomTipsGet = null;

        // 0x3e is every bit except the title's 0x1, so a pass triggered only by the title reads
        // nothing from the view model.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 = explainCompensate (0x2) | viewModel (0x10) | initial pass (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.explainCompensate
                    viewModelExplainCompensate = viewModel.getExplainCompensate();
                }
                // Re-points local field 1 at the current field object, so a view model that hands
                // out a different ObservableField still has its changes observed.
                updateRegistration(1, viewModelExplainCompensate);


                if (viewModelExplainCompensate != null) {
                    // read viewModel.explainCompensate.get()
                    viewModelExplainCompensateGet = viewModelExplainCompensate.get();
                }
            }
            // 0x34 = actionCompensate (0x4) | viewModel (0x10) | initial pass (0x20).
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionCompensate
                    viewModelActionCompensate = viewModel.getActionCompensate();
                }
                updateRegistration(2, viewModelActionCompensate);


                if (viewModelActionCompensate != null) {
                    // read viewModel.actionCompensate.get()
                    viewModelActionCompensateGet = viewModelActionCompensate.get();
                }
            }
            // 0x38 = bottomTips (0x8) | viewModel (0x10) | initial pass (0x20).
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bottomTips
                    viewModelBottomTips = viewModel.getBottomTips();
                }
                updateRegistration(3, viewModelBottomTips);


                if (viewModelBottomTips != null) {
                    // read viewModel.bottomTips.get()
                    viewModelBottomTipsGet = viewModelBottomTips.get();
                }
            }
            // titleViewModel is not observed: it is reread on a new view model or the initial pass.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // With no view model or a null field, the text is set from a null string.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelExplainCompensateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelActionCompensateGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelBottomTipsGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on the initial pass. The callback reads mViewModel at click time.
            this.mboundView4.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // When the view model is null the title binding is given a null title view model.
            this.titleView.setViewModel(viewModelTitleViewModel);
        }
        // Runs the included title binding's pending updates as part of this pass.
        executeBindingsOn(titleView);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PricePickerSelectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Example: if setViewModel(null) ran before the click, the check fails and the click does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A click is forwarded only while a view model is set.
            viewModel.onNextClick();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): viewModel.explainCompensate
        flag 2 (0x4L): viewModel.actionCompensate
        flag 3 (0x8L): viewModel.bottomTips
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
