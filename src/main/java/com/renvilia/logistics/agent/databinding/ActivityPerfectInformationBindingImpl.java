/*
 * Ties the perfect-information form to a PerfectInformationViewModel in both directions. Four
 * ObservableField<String> values on the view model are pushed into four EditTexts. Text typed into
 * each EditText is written back into the matching field through an InverseBindingListener. A long
 * bitmask, mDirtyFlags, records which inputs changed: setViewModel, invalidateAll and the
 * onChangeViewModel handlers set bits and ask for a rebind. executeBindings later takes and clears
 * the mask under the object lock and updates only the views whose bits are set. The included title
 * layout receives the view model's titleViewModel, and the commit button forwards clicks to
 * onCommitClick.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvilia.logistics.agent.R;

@SuppressWarnings("unchecked")
public class ActivityPerfectInformationBindingImpl extends ActivityPerfectInformationBinding implements com.renvilia.logistics.agent.generated.callback.OnClickListener.Listener {

    /**
     * Records that root slot 1 (the LinearLayout mboundView1) contains an include of view_title
     * whose binding goes into slot 7 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 8 to 11 of the bindings array, so mapBindings can locate these
     * id-only layouts and pass them to the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 12 is the length of the bindings array and has to match the count passed to mapBindings
        // in the public constructor; slots 0 to 11 are all used.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes
                (1
                        , new String[]{"view_title"}
                        , new int[]{7}
                        , new int[]{R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_name, 8);
        sViewsWithIds.put(R.id.ll_real_name, 9);
        sViewsWithIds.put(R.id.ll_login_pwd, 10);
        sViewsWithIds.put(R.id.ll_login_copy_pwd, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included title layout (slot 7). It receives viewModel.titleViewModel when
     * flag 0x10 or 0x20 is processed.
     */
    @Nullable
    private final com.renvilia.logistics.agent.databinding.ViewTitleBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editCopyPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change of editCopyPwd once the watcher is installed by a 0x20 pass of
        // executeBindings. It copies the current text into viewModel.passwordConfirm and does
        // nothing when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordConfirm.get()
            //         is viewModel.passwordConfirm.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editCopyPwd);
            // localize variables for thread safety
            // viewModel.passwordConfirm != null
            boolean viewModelPasswordConfirmJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordConfirm
            android.databinding.ObservableField<java.lang.String> viewModelPasswordConfirm = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPasswordConfirm = viewModel.getPasswordConfirm();

                viewModelPasswordConfirmJavaLangObjectNull = (viewModelPasswordConfirm) != (null);
                if (viewModelPasswordConfirmJavaLangObjectNull) {




                    // Setting the field notifies its observers, and this binding observes it
                    // through registration slot 3. That sets flag 0x8 and leads to a rebind that
                    // refreshes editCopyPwd from the stored value.
                    viewModelPasswordConfirm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow as the confirm-password listener, for editName and viewModel.userName; a
        // change lands back here as flag 0x2 through slot 1.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // viewModel.userName
            android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow for editPwd and viewModel.userPassword; a change comes back as flag 0x4
        // through slot 2.
        @Override
        public void onChange() {
            // Inverse of viewModel.userPassword.get()
            //         is viewModel.userPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPwd);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userPassword
            android.databinding.ObservableField<java.lang.String> viewModelUserPassword = null;
            // viewModel.userPassword != null
            boolean viewModelUserPasswordJavaLangObjectNull = false;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserPassword = viewModel.getUserPassword();

                viewModelUserPasswordJavaLangObjectNull = (viewModelUserPassword) != (null);
                if (viewModelUserPasswordJavaLangObjectNull) {




                    viewModelUserPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editRealNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow for editRealName and viewModel.realName; a change comes back as flag 0x1
        // through slot 0.
        @Override
        public void onChange() {
            // Inverse of viewModel.realName.get()
            //         is viewModel.realName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editRealName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.realName != null
            boolean viewModelRealNameJavaLangObjectNull = false;
            // viewModel.realName
            android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
            // viewModel
            com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRealName = viewModel.getRealName();

                viewModelRealNameJavaLangObjectNull = (viewModelRealName) != (null);
                if (viewModelRealNameJavaLangObjectNull) {




                    viewModelRealName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills a 12-slot array using sIncludes and
     * sViewsWithIds. The private constructor then picks views out of that array by index.
     */
    public ActivityPerfectInformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPerfectInformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable registration slots (0 to 3) used by updateRegistration and
        // onFieldChange. Slots 2 to 6 hold the four EditTexts and the commit Button, and slots 8
        // to 11 hold the id-only layouts.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
        );
        // The views' tags are cleared once mapping has found them, so they no longer carry the
        // binding markers.
        this.btnCommit.setTag(null);
        this.editCopyPwd.setTag(null);
        this.editName.setTag(null);
        this.editPwd.setTag(null);
        this.editRealName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.renvilia.logistics.agent.databinding.ViewTitleBinding) bindings[7];
        // Links the title binding to this one as its containing binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // listeners
        mCallback26 = new com.renvilia.logistics.agent.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x20 and schedules the first pass, which installs the click listener and the
        // text watchers. Without this call, typing would not reach the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is contained in every mask tested in executeBindings
            // (0x3f, 0x31, 0x32, 0x34, 0x30, 0x38, 0x20), so a pass with only this bit recomputes
            // every view and reinstalls all listeners.
            mDirtyFlags = 0x20L;
        }
        // The included title binding is invalidated as well, so a full refresh covers it too.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bits in this binding are checked first; only when there are none does the
            // answer depend on the included title binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of every view-model-dependent mask, so a new view model rereads all
            // four fields and the title model. It does not include 0x20, so the listeners are not
            // reinstalled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on to the included title binding as well.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 realName, 1
        // userName, 2 userPassword, 3 passwordConfirm. Any other slot returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRealName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelUserPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelPasswordConfirm((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelRealName(android.databinding.ObservableField<java.lang.String> viewModelRealName, int fieldId) {
        // Returning true tells the base class a rebind is needed. For example, realName.set("A")
        // sets 0x1, and the next pass only enters the 0x31 branches and only calls setText on
        // editRealName.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> viewModelUserName, int fieldId) {
        // userName changes map to bit 0x2, which the 0x32 masks test.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserPassword(android.databinding.ObservableField<java.lang.String> viewModelUserPassword, int fieldId) {
        // userPassword changes map to bit 0x4, which the 0x34 masks test.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordConfirm(android.databinding.ObservableField<java.lang.String> viewModelPasswordConfirm, int fieldId) {
        // passwordConfirm changes map to bit 0x8, which the 0x38 masks test.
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
        // The mask is copied and zeroed under the same lock the setters use. A change arriving
        // during this pass therefore sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRealNameGet = null;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelUserPasswordGet = null;
        java.lang.String viewModelPasswordConfirmGet = null;
        com.renvilia.logistics.agent.toolbar.ViewTitleViewModel viewModelTitleViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserPassword = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordConfirm = null;

        // 0x3f covers all six flags. When none is set, all reads are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: dirtyFlags 0x2 (userName changed) gives 0x31&0x2 = 0 and 0x32&0x2 = 2, so
            // only userName is reread and only editName is written below.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.realName
                    viewModelRealName = viewModel.getRealName();
                }
                // Runs even when the field is null. It moves slot 0's listener from the previously
                // observed ObservableField to the current one, or drops it, so later set() calls
                // on the right object reach onChangeViewModelRealName.
                updateRegistration(0, viewModelRealName);


                // If the view model or the field is null, the text stays null and editRealName is
                // set to null below.
                if (viewModelRealName != null) {
                    // read viewModel.realName.get()
                    viewModelRealNameGet = viewModelRealName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userPassword
                    viewModelUserPassword = viewModel.getUserPassword();
                }
                updateRegistration(2, viewModelUserPassword);


                if (viewModelUserPassword != null) {
                    // read viewModel.userPassword.get()
                    viewModelUserPasswordGet = viewModelUserPassword.get();
                }
            }
            // titleViewModel is read through a plain getter and is not observed, so it is only
            // reread on a new view model (0x10) or a full refresh (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordConfirm
                    viewModelPasswordConfirm = viewModel.getPasswordConfirm();
                }
                updateRegistration(3, viewModelPasswordConfirm);


                if (viewModelPasswordConfirm != null) {
                    // read viewModel.passwordConfirm.get()
                    viewModelPasswordConfirmGet = viewModelPasswordConfirm.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are installed only on a full refresh (0x20), not on every pass.
            this.btnCommit.setOnClickListener(mCallback26);
            // The fifth argument is the inverse listener. It is what carries typed text back into
            // viewModel.passwordConfirm.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCopyPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editCopyPwdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editPwdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editRealName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editRealNameandroidTextAttrChanged);
        }
        // Each setText uses the same mask as the read that produced its value, so a view is
        // written only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCopyPwd, viewModelPasswordConfirmGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPwd, viewModelUserPasswordGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editRealName, viewModelRealNameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The title binding gets the title model, which is null when there is no view model.
            this.mboundView11.setViewModel(viewModelTitleViewModel);
        }
        // The included binding's own pending updates run after its view model has been set above,
        // so it binds against the new value.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renvilia.logistics.agent.module.login.viewmodel.PerfectInformationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not checked, because the one listener created here uses id 1. A click with
        // no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCommitClick();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.realName
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.userPassword
        flag 3 (0x8L): viewModel.passwordConfirm
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
