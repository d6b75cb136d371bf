/*
 * Concrete binding that keeps the phone and SMS code edit texts in sync with CodeLoginViewModel in
 * both directions and routes three clicks to the view model. mDirtyFlags tracks pending work as
 * bits: 0x1 for the SMS code field, 0x2 for the phone field, 0x4 for the view model and 0x8 for a
 * full refresh. setViewModel and the field callbacks set bits and request a rebind.
 * executeBindings takes and clears the bits, then pushes values to the views. Text the user types
 * flows back through two InverseBindingListeners into the view model's ObservableFields, and the
 * included title layout is bound to the view model's title view model.
 */
package com.renvilia.logistics.agent.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.generated.callback.OnClickListener;
import com.renvilia.logistics.agent.module.login.viewmodel.CodeLoginViewModel;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityCodeLoginBindingImpl extends ActivityCodeLoginBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine view slots. The root in slot 0 includes the view_title layout in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[]{"view_title"}
                , new int[]{6}
                , new int[]{R.layout.view_title});
        // Views found by id rather than by a binding expression go into slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.ll_verification, 8);
    }

    /**
     * The three click listeners carry source ids 1, 2 and 3, which _internalCallbackOnClick maps
     * to the view model's handlers.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final ViewTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * When the phone edit text changes, its text is copied into viewModel.phoneText. Nothing is
     * written if the view model or the field is null.
     */
    private InverseBindingListener etInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etInputPhone);
            CodeLoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> phoneText = viewModel.getPhoneText();
                if (phoneText != null) {
                    phoneText.set(textString);
                }
            }
        }
    };
    /**
     * Same as above, but copies the verification edit text into viewModel.smsCodeText.
     */
    private InverseBindingListener etInputVerificationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etInputVerification);
            CodeLoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> smsCodeText = viewModel.getSmsCodeText();
                if (smsCodeText != null) {
                    smsCodeText.set(textString);
                }
            }
        }
    };

    public ActivityCodeLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 9 views indexed by the slots
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private ActivityCodeLoginBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // There are two local fields: slot 0 is smsCodeText and slot 1 is phoneText, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[4]
                , (MaterialEditText) bindings[1]
                , (MaterialEditText) bindings[2]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.btnNextStep.setTag(null);
        this.etInputPhone.setTag(null);
        this.etInputVerification.setTag(null);
        this.mboundView0 = (ViewTitleBinding) bindings[6];
        // Registers the included title binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvGetVerification.setTag(null);
        this.tvUserAgreement.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback3 = new OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings wires the listeners and reads the
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone is enough, because every mask tested in executeBindings (0xf, 0xd,
            // 0xc, 0xe) includes it.
            mDirtyFlags = 0x8L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is pending work if any bit is set here or if the included title binding has
            // its own.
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
        // Only variable id 1 is accepted, as the view model. Any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setViewModel((CodeLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CodeLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings re-read all three view model properties, since the
            // masks 0xd, 0xc and 0xe each include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateRegistration: 0 for the SMS code field
        // and 1 for the phone field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSmsCodeText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPhoneText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSmsCodeText(ObservableField<String> viewModelSmsCodeText
            , int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneText(ObservableField<String> viewModelPhoneText
            , int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSmsCodeTextGet = null;
        CodeLoginViewModel viewModel = mViewModel;
        ViewTitleViewModel viewModelTitleViewModel = null;
        String viewModelPhoneTextGet = null;

        if ((0xfL & dirtyFlags) != 0) {


            // 0xd covers the SMS field, the view model or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.smsCodeText != null
                boolean viewModelSmsCodeTextJavaLangObjectNull;

                // read viewModel.smsCodeText
                ObservableField<String> viewModelSmsCodeText = null;
                if (viewModel != null) {
                    viewModelSmsCodeText = viewModel.getSmsCodeText();
                }

                // Observes the current smsCodeText in slot 0, so a field from a newly set view
                // model replaces the old one.
                updateRegistration(0, viewModelSmsCodeText);


                viewModelSmsCodeTextJavaLangObjectNull = (viewModelSmsCodeText) != (null);
                if (viewModelSmsCodeTextJavaLangObjectNull) {


                    viewModelSmsCodeTextGet = viewModelSmsCodeText.get();
                }
            }
            // 0xc covers a view model change or a full refresh.
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                }
            }
            // 0xe covers the phone field, the view model or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.phoneText != null
                boolean viewModelPhoneTextJavaLangObjectNull;

                // read viewModel.phoneText
                ObservableField<String> viewModelPhoneText = null;
                if (viewModel != null) {
                    viewModelPhoneText = viewModel.getPhoneText();
                }

                updateRegistration(1, viewModelPhoneText);


                viewModelPhoneTextJavaLangObjectNull = (viewModelPhoneText) != (null);
                if (viewModelPhoneTextJavaLangObjectNull) {


                    viewModelPhoneTextGet = viewModelPhoneText.get();
                }
            }
        }
        // Listeners and text watchers are attached only on a full refresh, since they do not
        // depend on view model values. The callbacks read mViewModel when they fire.
        if ((0x8L & dirtyFlags) != 0) {

            this.btnNextStep.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.etInputPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etInputPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputVerification, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etInputVerificationandroidTextAttrChanged);
            this.tvGetVerification.setOnClickListener(mCallback1);
            this.tvUserAgreement.setOnClickListener(mCallback3);
        }
        if ((0xeL & dirtyFlags) != 0) {

            // If only the SMS field changed (0x1), this block is skipped because 0xe & 0x1 is 0,
            // and only the verification text is set below.
            TextViewBindingAdapter.setText(this.etInputPhone, viewModelPhoneTextGet);
        }
        if ((0xdL & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.etInputVerification, viewModelSmsCodeTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setViewModel(viewModelTitleViewModel);
        }
        // The included binding runs its own pending bindings after its view model has been set.
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor: 1 is the get-code
        // text, 2 is the next-step button and 3 is the user agreement text. A click when no view
        // model is set does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel
                CodeLoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSmsCodeGetClick();
                }
                break;
            }
            case 2: {
                // viewModel
                CodeLoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLoginClick();
                }
                break;
            }
            case 3: {
                // viewModel
                CodeLoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUserAgreementClick();
                }
                break;
            }
        }
    }

}
