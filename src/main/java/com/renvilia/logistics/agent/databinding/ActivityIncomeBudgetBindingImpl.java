/*
 * Binds the income-budget screen to an IncomeBudgetViewModel: two text views show the view model's
 * explainCompensate and actionCompensate values, two rows forward taps to it, and the included
 * title bar receives its title view model. Changes to either observable reach onFieldChange, which
 * sets a bit in mDirtyFlags and schedules a rebind. executeBindings swaps the bits out under the
 * lock and updates only the views whose masks match. The text goes one way only: no listener
 * copies view text back into the view model.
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
import com.renvilia.logistics.agent.module.quickprice.viewmodel.IncomeBudgetViewModel;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

public class ActivityIncomeBudgetBindingImpl extends ActivityIncomeBudgetBinding implements OnClickListener.Listener {

    /**
     * The root at index 0 includes view_title, whose binding is placed in slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots, matching the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{5},
                new int[]{R.layout.view_title});
        // top_container and divider carry ids but no expressions; they fill slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Built in the constructor with source ids 2 (mCallback23, set on budget) and 1 (this one, set
     * on yearsIncome); _internalCallbackOnClick switches on those ids.
     */
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Pending-update bits, named in the flag mapping after the class. All are set at first; the
     * constructor's invalidateAll narrows them to 0x10, which every mask in executeBindings
     * contains, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityIncomeBudgetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityIncomeBudgetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of watchable observables, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[4]
                , (android.view.View) bindings[7]
                , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
        );
        // Clears the tags that mapBindings read to find these views.
        this.budget.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.yearsIncome.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 alone because every check in executeBindings includes that bit; the
            // title binding is invalidated on its own, then a rebind is requested.
            mDirtyFlags = 0x10L;
        }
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
        // Pending work in the title binding counts as pending here too.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the view model, is accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel((IncomeBudgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IncomeBudgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of every view-model-derived mask, so both texts and the title view
            // model are reread. Null is allowed and leaves both texts null on the next pass.
            mDirtyFlags |= 0x8L;
        }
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
        // Local ids: 0 the title binding, 1 explainCompensate, 2 actionCompensate; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleView((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
            case 1:
                return onChangeViewModelExplainCompensate((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelActionCompensate((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleView(ViewTitleBinding TitleView, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExplainCompensate(android.databinding.ObservableField<String> viewModelExplainCompensate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionCompensate(android.databinding.ObservableField<String> viewModelActionCompensate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ViewTitleViewModel viewModelTitleView = null;
        IncomeBudgetViewModel viewModel = null;
        String viewModelExplainCompensate = null;
        android.databinding.ObservableField<String> viewModelExplainCompensateJavaLangObjectNull = null;
        android.databinding.ObservableField<String> viewModelActionCompensate = null;
        String viewModelActionCompensateGet = null;

        // Taking and clearing the bits inside the lock keeps a change made during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;
        if ((dirtyFlags & 0x1eL) != 0) {


            // For example, a change to explainCompensate alone gives flags 0x2: 0x2 & 0x1a is
            // nonzero, so it is reread, while 0x2 & 0x1c is zero, so actionCompensate is left as
            // it is.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.explainCompensate
                    viewModelExplainCompensateJavaLangObjectNull = viewModel.getExplainCompensate();
                }
                // Moves observation in slot 1 to the current field, or empties the slot when the
                // field is null.
                updateRegistration(1, viewModelExplainCompensateJavaLangObjectNull);


                if (viewModelExplainCompensateJavaLangObjectNull != null) {
                    // read viewModel.explainCompensate.get()
                    viewModelExplainCompensate = viewModelExplainCompensateJavaLangObjectNull.get();
                }
            }
            // The title view model depends only on the view model, so only bits 0x8 and 0x10
            // trigger it.
            if ((dirtyFlags & 0x18L) != 0) {


                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.titleViewModel
                    viewModelTitleView = viewModel.getTitleViewModel();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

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
        }
        // Click listeners depend on no value, so they are set only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.budget.setOnClickListener(mCallback23);
            this.yearsIncome.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null view model or field shows null text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelExplainCompensate);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelActionCompensateGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.titleView.setViewModel(viewModelTitleView);
        }
        // Runs the title binding's pending work in this same pass, after its view model has been
        // set.
        executeBindingsOn(titleView);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IncomeBudgetViewModel viewModel = mViewModel;

        // Id 2 comes from budget and id 1 from yearsIncome; taps are ignored while no view model
        // is set.
        switch (sourceId) {
            case 2: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBudgetClick();
                }
                break;
            }
            case 1: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onIncomeClick();
                }
                break;
            }
        }
    }
}
/* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): viewModel.explainCompensate
        flag 2 (0x4L): viewModel.actionCompensate
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag mapping end*/
