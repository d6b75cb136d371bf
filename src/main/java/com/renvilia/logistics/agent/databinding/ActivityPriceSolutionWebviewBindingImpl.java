/*
 * Keeps the price solution views in step with a PriceSolutionWebViewModel through a 4-bit dirty
 * mask. setViewModel and change events from the observed loading flag set bits, and
 * executeBindings takes and clears the mask, turns loading into VISIBLE or GONE for the progress
 * bar, and passes the title view model on. The title binding is invalidated with this one and its
 * pending work runs at the end of every pass. The web view is only exposed as a field and gets no
 * binding here.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PriceSolutionWebViewModel;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

/**
 * Binds the price solution page: the progress bar is shown while viewModel.loading is true, and
 * the included title bar gets the view model's title view model.
 */
public class ActivityPriceSolutionWebviewBindingImpl extends ActivityPriceSolutionWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The title layout is included at slot 2, directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"view_title"},
                new int[]{2},
                new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the index the constructor passes to the superclass as webView.
        sViewsWithIds.put(R.id.web_view, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public ActivityPriceSolutionWebviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into a 4-element array: the root, the progress bar, the included title
        // binding and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPriceSolutionWebviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 titleView, 1 viewModel.loading.
        super(bindingComponent, root, 2
                , (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[2]
                , (android.webkit.WebView) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        // Clears the tag that mapping used to find the view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the initial pass so the first executeBindings sets the visibility and the title
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the initial-pass bit, and both masks in executeBindings include it.
            mDirtyFlags = 0x8L;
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
        if (titleView.hasPendingBindings()) {
            return true;
        }
        // A pending title update counts as pending here, since this binding runs it from
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((PriceSolutionWebViewModel) variable);
        } else {
            // Any other id is refused with false, letting the caller see that this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PriceSolutionWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new view model rereads loading and the title view model.
            mDirtyFlags |= 0x4L;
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
        // localFieldId is the index given to updateRegistration; local field 1 is the loading
        // flag.
        switch (localFieldId) {
            case 0:
                return onChangeTitleView((com.renvilia.logistics.agent.databinding.ViewTitleBinding) object, fieldId);
            case 1:
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleView(ViewTitleBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask tests 0x1, so a title change only marks this binding pending and leaves
                // its updates to executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Set when the loading flag's value changes, causing the visibility to be
                // recomputed on the next pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and zeroed under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        PriceSolutionWebViewModel viewModel = mViewModel;
        ViewTitleViewModel viewModelTitleViewModel = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        int viewModelLoadingViewVisibleViewGone = 0;

        if ((dirtyFlags & 0xeL) != 0) {


            // 0xe = loading (0x2) | viewModel (0x4) | initial pass (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-points local field 1 at the current flag object, so a different
                // ObservableBoolean from a new view model is observed.
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVisibleViewGone = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xc = viewModel (0x4) | initial pass (0x8); titleViewModel is not observed, so it is
            // reread only on these.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelLoadingViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When the view model is null the title binding is given a null title view model.
            this.titleView.setViewModel(viewModelTitleViewModel);
        }
        // Runs the included title binding's pending updates as part of this pass.
        executeBindingsOn(titleView);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
