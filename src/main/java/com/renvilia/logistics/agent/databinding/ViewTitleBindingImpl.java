/*
 * Binds a toolbar layout of title text, a left button inside a clickable left area, and a right
 * button and right text to a ViewTitleViewModel of observable fields. A 64-bit dirty mask records
 * what changed: one bit for each of the ten observables (0x1 to 0x200), 0x400 for a new view model
 * and 0x800 for a full invalidate. Observable changes arrive through onFieldChange, and a new
 * model arrives through setViewModel. Both set bits and request a rebind, and executeBindings
 * later reads only the dirty values and pushes them into the views. Left-area clicks go through a
 * callback object into _internalCallbackOnClick, which forwards them to the view model's
 * onBackClick.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;

/**
 * Implements the callback Listener so that one click callback object can route left-area clicks
 * back into this binding with a numeric source id.
 */
public class ViewTitleBindingImpl extends ViewTitleBinding implements com.renvilia.logistics.agent.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are not bound but still need lookup to their slots in the
     * bindings array: left text at 6, right layout at 7, right image at 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_left_tv, 6);
        sViewsWithIds.put(R.id.toolbar_right_layout, 7);
        sViewsWithIds.put(R.id.toolbar_right_iv, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click callback for the left area, built with source id 1. It is attached only when the 0x800
     * bit is set, so it is installed on the first bind and again after each invalidateAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the 9 views of the root into an array indexed by slot (0 to 8) and passes that
     * array to the private constructor, which casts each slot to its view type.
     */
    public ViewTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots this binding can register, one for each local
        // field id from 0 to 9 used in onFieldChange.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root RelativeLayout, which is kept as a field because the background color
        // is bound to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags of the bound views removes the layout's binding markers, so the view
        // tags are free again and these views cannot be mapped a second time.
        this.mboundView0.setTag(null);
        this.toolbarLeftBtn.setTag(null);
        this.toolbarLeftLayout.setTag(null);
        this.toolbarRightBtn.setTag(null);
        this.toolbarRightTv.setTag(null);
        this.toolbarTitleTv.setTag(null);
        // Ties the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback25 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to bind every value and attach the left click listener,
        // even if no view model is ever set.
        invalidateAll();
    }

    /**
     * Marks everything as needing a rebind and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of OR-ing into it. No pending bit is lost, because
                // every mask tested in executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, meaning executeBindings has not yet consumed a
     * change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than 1, which tells the caller that this layout has
     * no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is viewModel
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.toolbar.ViewTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. In that case the next bind unregisters every observable and
     * shows defaults: views hidden, texts null and right text color 0.
     */
    public void setViewModel(@Nullable com.renvilia.logistics.agent.toolbar.ViewTitleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every property mask, so a new model rereads and re-registers all
            // ten observables and both right-side listeners. It does not reattach the left-area
            // callback, which depends only on 0x800.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that property id 1, the view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. The localFieldId is the slot number
     * passed to updateRegistration in executeBindings, and the return value says whether a rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The casts are safe only as long as the slot numbers here match the
            // updateRegistration calls. For example, slot 0 must always hold rightTextVisible.
            case 0 :
                return onChangeViewModelRightTextVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRightBtnVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelToolbarLeftBackgroundColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitleVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelRightDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelLeftDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeViewModelRightTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelBackgroundColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // field id 0 means all properties changed
    private boolean onChangeViewModelRightTextVisible(android.databinding.ObservableBoolean ViewModelRightTextVisible, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the bit and returns true. Any other fieldId
        // returns false and leaves the view as it is. The nine handlers below follow the same
        // rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBtnVisible(android.databinding.ObservableBoolean ViewModelRightBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarLeftBackgroundColor(android.databinding.ObservableField<java.lang.Integer> ViewModelToolbarLeftBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightText(android.databinding.ObservableField<java.lang.String> ViewModelRightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisible(android.databinding.ObservableBoolean ViewModelTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelRightDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLeftDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelRightTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(android.databinding.ObservableField<java.lang.Integer> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's rebind pass. It gathers values for each dirty group, then applies them
     * to the views. For example, with dirtyFlags 0x4 (the title changed), only the 0xc04 block
     * reads viewModel.title, and only toolbarTitleTv's text is set.
     */
    @Override
    protected void executeBindings() {
        // Mask layout: 0x1 rightTextVisible, 0x2 rightBtnVisible, 0x4 title, 0x8
        // toolbarLeftBackgroundColor, 0x10 rightText, 0x20 titleVisible, 0x40 rightDrawable, 0x80
        // leftDrawable, 0x100 rightTextColor, 0x200 backgroundColor, 0x400 view model, 0x800
        // invalidate.
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and is handled by the next pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so every step of this pass uses the same model even
        // if setViewModel runs in between.
        ViewTitleViewModel viewModel = mViewModel;
        ObservableBoolean viewModelRightTextVisible = null;
        boolean viewModelRightTextVisibleGet = false;
        int viewModelRightTextVisibleViewVisibleViewGone = 0;
        ObservableBoolean viewModelRightBtnVisible = null;
        boolean viewModelRightBtnVisibleGet = false;
        int viewModelRightBtnVisibleViewVisibleViewGone = 0;
        ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        View.OnClickListener viewModelRightBtnClickListener = null;
        View.OnClickListener viewModelOnRightTextClickListener = null;
        ObservableField<java.lang.Integer> viewModelToolbarLeftBackgroundColor = null;
        java.lang.Integer viewModelToolbarLeftBackgroundColorGet = null;
        ObservableField<java.lang.String> viewModelRightText = null;
        java.lang.String viewModelRightTextGet = null;
        ObservableBoolean viewModelTitleVisible = null;
        boolean viewModelTitleVisibleGet = false;
        int viewModelTitleVisibleViewVisibleViewGone = 0;
        ObservableField<Drawable> viewModelRightDrawable = null;
        Drawable viewModelRightDrawableGet = null;
        ObservableField<Drawable> viewModelLeftDrawable = null;
        Drawable viewModelLeftDrawableGet = null;
        ObservableField<java.lang.Integer> viewModelRightTextColor = null;
        int viewModelRightTextColorInt0 = 0;
        ObservableField<java.lang.Integer> viewModelBackgroundColor = null;
        java.lang.Integer viewModelBackgroundColorGet = null;

        // 0xfff covers all twelve change bits. Without any of them, every read is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {


            // The group runs on its own bit (0x1), a new model (0x400) or an invalidate (0x800).
            // The same pattern, with the group's own bit, holds for each block below.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // With no model, the observable stays null, and its get() value keeps the
                    // default false.
                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Moves slot 0's listener to the current observable. If the model was
                    // replaced, the old observable stops triggering rebinds. If the value is null,
                    // the slot is simply left empty.
                    updateRegistration(0, viewModelRightTextVisible);


                    if (viewModelRightTextVisible != null) {
                        // read viewModel.rightTextVisible.get()
                        viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                    }
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(viewModelRightTextVisibleGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read viewModel.rightTextVisible.get() ? View.VISIBLE : View.GONE
                    viewModelRightTextVisibleViewVisibleViewGone = ((viewModelRightTextVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightBtnVisible
                        viewModelRightBtnVisible = viewModel.getRightBtnVisible();
                    }
                    updateRegistration(1, viewModelRightBtnVisible);


                    if (viewModelRightBtnVisible != null) {
                        // read viewModel.rightBtnVisible.get()
                        viewModelRightBtnVisibleGet = viewModelRightBtnVisible.get();
                    }
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(viewModelRightBtnVisibleGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read viewModel.rightBtnVisible.get() ? View.VISIBLE : View.GONE
                    viewModelRightBtnVisibleViewVisibleViewGone = ((viewModelRightBtnVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // The listeners are plain fields rather than observables, so no change bit exists for
            // them. A new listener in the model takes effect only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightBtnClickListener
                        viewModelRightBtnClickListener = viewModel.getRightBtnClickListener();
                        // read viewModel.onRightTextClickListener
                        viewModelOnRightTextClickListener = viewModel.getOnRightTextClickListener();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarLeftBackgroundColor
                        viewModelToolbarLeftBackgroundColor = viewModel.getToolbarLeftBackgroundColor();
                    }
                    updateRegistration(3, viewModelToolbarLeftBackgroundColor);


                    if (viewModelToolbarLeftBackgroundColor != null) {
                        // read viewModel.toolbarLeftBackgroundColor.get()
                        viewModelToolbarLeftBackgroundColorGet = viewModelToolbarLeftBackgroundColor.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightText
                        viewModelRightText = viewModel.getRightText();
                    }
                    updateRegistration(4, viewModelRightText);


                    if (viewModelRightText != null) {
                        // read viewModel.rightText.get()
                        viewModelRightTextGet = viewModelRightText.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        viewModelTitleVisible = viewModel.getTitleVisible();
                    }
                    updateRegistration(5, viewModelTitleVisible);


                    if (viewModelTitleVisible != null) {
                        // read viewModel.titleVisible.get()
                        viewModelTitleVisibleGet = viewModelTitleVisible.get();
                    }
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(viewModelTitleVisibleGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read viewModel.titleVisible.get() ? View.VISIBLE : View.GONE
                    viewModelTitleVisibleViewVisibleViewGone = ((viewModelTitleVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightDrawable
                        viewModelRightDrawable = viewModel.getRightDrawable();
                    }
                    updateRegistration(6, viewModelRightDrawable);


                    if (viewModelRightDrawable != null) {
                        // read viewModel.rightDrawable.get()
                        viewModelRightDrawableGet = viewModelRightDrawable.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftDrawable
                        viewModelLeftDrawable = viewModel.getLeftDrawable();
                    }
                    updateRegistration(7, viewModelLeftDrawable);


                    if (viewModelLeftDrawable != null) {
                        // read viewModel.leftDrawable.get()
                        viewModelLeftDrawableGet = viewModelLeftDrawable.get();
                    }
            }
            // The mask is 0x100 plus 0xc00. Because the unboxed value falls back to 0, a missing
            // color makes setTextColor use 0, which is fully transparent.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextColor
                        viewModelRightTextColor = viewModel.getRightTextColor();
                    }
                    updateRegistration(8, viewModelRightTextColor);


                    // read viewModel.rightTextColor.get(), unboxed with 0 for null
                    viewModelRightTextColorInt0 = ViewDataBinding.safeUnbox(viewModelRightTextColor != null ? viewModelRightTextColor.get() : null);
            }
            // 0xe00 is 0x200 plus 0xc00, the background-color bit together with the model and
            // invalidate bits.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
                    updateRegistration(9, viewModelBackgroundColor);


                    if (viewModelBackgroundColor != null) {
                        // read viewModel.backgroundColor.get()
                        viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                    }
            }
        }

        // The apply phase below uses the same masks as the read phase, so each view is touched
        // only when its inputs were read in this pass.
        if ((dirtyFlags & 0xe00L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(viewModelBackgroundColorGet));
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewBindingAdapter.setBackground(this.toolbarLeftBtn, viewModelLeftDrawableGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            ViewBindingAdapter.setBackground(this.toolbarLeftLayout, Converters.convertColorToDrawable(viewModelToolbarLeftBackgroundColorGet));
        }
        // Only a full invalidate reattaches the left-area click callback, because the callback
        // object itself never changes.
        if ((dirtyFlags & 0x800L) != 0) {

            this.toolbarLeftLayout.setOnClickListener(mCallback25);
        }
        // false maps to View.GONE, so the right button takes up no space when hidden.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.toolbarRightBtn.setVisibility(viewModelRightBtnVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            ViewBindingAdapter.setBackground(this.toolbarRightBtn, viewModelRightDrawableGet);
        }
        // The listeners are set even when they are null, which removes any listener set before for
        // that view.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.toolbarRightBtn.setOnClickListener(viewModelRightBtnClickListener);
            this.toolbarRightTv.setOnClickListener(viewModelOnRightTextClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.toolbarRightTv, viewModelRightTextGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.toolbarRightTv.setTextColor(viewModelRightTextColorInt0);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.toolbarRightTv.setVisibility(viewModelRightTextVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.toolbarTitleTv, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.toolbarTitleTv.setVisibility(viewModelTitleVisibleViewVisibleViewGone);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is dropped when no view model is set. The sourceId is not checked, because
        // mCallback25, with id 1, is the only callback that routes here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A tap anywhere on the left area runs the model's back action.
            viewModel.onBackClick();
        }
    }
}
