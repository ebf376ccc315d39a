/*
 * Links the activity_forget_psw views to a view model's three observable strings in both
 * directions. Edits in the phone, code and password inputs are copied back into those fields by
 * the inverse listeners. A field change arrives through onFieldChange, sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings then takes the flags once, re-reads the affected fields
 * and pushes text and enabled states to the views. The code button is enabled when the phone is
 * non-empty, and the reset button only when all three are non-empty. Every read and write of
 * mDirtyFlags happens under synchronized(this).
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivityForgetPswBindingImpl extends ActivityForgetPswBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id take slots 6 to 10, after slot 0 for the root and slots 1 to 5 for
     * the views with bound expressions; the constructor casts from these same indexes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.til_Phone, 7);
        sViewsWithIds.put(R.id.til_AuthCode, 8);
        sViewsWithIds.put(R.id.til_Password, 9);
        sViewsWithIds.put(R.id.tv_AuthCodeSignin, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAuthCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etAuthCode's text changes, through the watcher attached in executeBindings,
        // and copies the text into authCodeField. With no view model or no field, the edit is
        // simply not stored. Setting the field flags it dirty and schedules a rebind that writes
        // the same text back. TextViewBindingAdapter.setText skips unchanged text, so the round
        // trip does not loop.
        @Override
        public void onChange() {
            // write etAuthCode's text back into viewModel.authCodeField
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAuthCode);
            cn.zaltador.main.ui.sign.ForgetPswActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelAuthCodeField = viewModel.getAuthCodeField();
                if (viewModelAuthCodeField != null) {
                    viewModelAuthCodeField.set(text);
                }
            }
        }
    };
    /**
     * Same round trip for etPassword and passwordField, which also feeds the reset button's
     * all-fields check.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write etPassword's text back into viewModel.passwordField
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            cn.zaltador.main.ui.sign.ForgetPswActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPasswordField = viewModel.getPasswordField();
                if (viewModelPasswordField != null) {
                    viewModelPasswordField.set(text);
                }
            }
        }
    };
    /**
     * Same round trip for etPhone and phoneField; the rebind it causes also recomputes both
     * buttons' enabled state.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write etPhone's text back into viewModel.phoneField
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            cn.zaltador.main.ui.sign.ForgetPswActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = viewModel.getPhoneField();
                if (viewModelPhoneField != null) {
                    viewModelPhoneField.set(text);
                }
            }
        }
    };

    public ActivityForgetPswBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total number of view slots: the root at 0, bound views at 1 to 5 and id-only
        // views at 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPswBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 phoneField, 1 authCodeField, 2 passwordField, matching the ids
        // used by updateRegistration and onFieldChange. Each cast index must be the slot that view
        // was mapped to.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the view tags once they have served to map these views.
        this.btnGetCode.setTag(null);
        this.btnResetStep.setTag(null);
        this.etAuthCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to its root view.
        setRootTag(root);
        // Forces a full first pass, so the first executeBindings sets every text, enabled state
        // and watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh flag: every input mask in executeBindings includes it,
                // and it is the only one that attaches the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count; it has no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the viewModel variable id, the same one passed to notifyPropertyChanged; any other
        // id returns false to signal it was not applied.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.sign.ForgetPswActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.sign.ForgetPswActivityViewModel ViewModel) {
        // The old model's fields stay registered until executeBindings passes the new ones to
        // updateRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every field mask, so a new view model re-reads all three fields and
            // re-evaluates both buttons.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that viewModel changed before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAuthCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneField(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField.set reports;
        // other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthCodeField(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField, int fieldId) {
        // Same as the phone handler, but it marks slot 1 with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordField(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordField, int fieldId) {
        // Same as the phone handler, but it marks slot 2 with 0x4.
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
        // Takes and clears the flags in one locked step, so a change flagged after this point is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneFieldGet = null;
        java.lang.String viewModelAuthCodeFieldGet = null;
        java.lang.String viewModelPasswordFieldGet = null;
        boolean viewModelPhoneFieldGetNotEmpty = false;
        boolean viewModelAuthCodeFieldGetNotEmpty = false;
        boolean viewModelPasswordFieldGetNotEmpty = false;
        boolean phoneAndAuthCodeNotEmpty = false;
        boolean allFieldsNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAuthCodeField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordField = null;
        cn.zaltador.main.ui.sign.ForgetPswActivityViewModel viewModel = mViewModel;

        // Any of the five input flags re-reads phoneField, because both buttons depend on it;
        // updateRegistration swaps the observable watched in slot 0, and a null field just empties
        // the slot.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneField
                    viewModelPhoneField = viewModel.getPhoneField();
                }
                updateRegistration(0, viewModelPhoneField);


                if (viewModelPhoneField != null) {
                    // read viewModel.phoneField.get()
                    viewModelPhoneFieldGet = viewModelPhoneField.get();
                }


                // read !TextUtils.isEmpty(viewModel.phoneField.get())
                viewModelPhoneFieldGetNotEmpty = !android.text.TextUtils.isEmpty(viewModelPhoneFieldGet);
            // Records the phone result as a derived flag: 0x40 when non-empty, 0x20 otherwise.
            // Only 0x40 leads to checking the auth code's emptiness below.
            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelPhoneFieldGetNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Here the auth code text is read only for etAuthCode (0x1a: code, view model or full
            // refresh); its emptiness is computed later and only when the phone is non-empty.
            if((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.authCodeField
                    viewModelAuthCodeField = viewModel.getAuthCodeField();
                }
                updateRegistration(1, viewModelAuthCodeField);


                if (viewModelAuthCodeField != null) {
                    // read viewModel.authCodeField.get()
                    viewModelAuthCodeFieldGet = viewModelAuthCodeField.get();
                }
            }

            // The password text is likewise read here only for etPassword (0x1c: password, view
            // model or full refresh).
            if((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordField
                    viewModelPasswordField = viewModel.getPasswordField();
                }
                updateRegistration(2, viewModelPasswordField);


                if (viewModelPasswordField != null) {
                    // read viewModel.passwordField.get()
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
            }
        }
        // Short-circuit step: auth code emptiness is evaluated only when the phone is non-empty.
        // The field may be read and registered again here, which yields the same value.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.authCodeField
                    viewModelAuthCodeField = viewModel.getAuthCodeField();
                }
                updateRegistration(1, viewModelAuthCodeField);


                if (viewModelAuthCodeField != null) {
                    // read viewModel.authCodeField.get()
                    viewModelAuthCodeFieldGet = viewModelAuthCodeField.get();
                }


                // read !TextUtils.isEmpty(viewModel.authCodeField.get())
                viewModelAuthCodeFieldGetNotEmpty = !android.text.TextUtils.isEmpty(viewModelAuthCodeFieldGet);
        }
        // phoneAndAuthCodeNotEmpty stays false whenever the phone is empty; it picks derived flag
        // 0x100 or 0x80 for the password step.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read !TextUtils.isEmpty(viewModel.phoneField.get()) ? !TextUtils.isEmpty(viewModel.authCodeField.get()) : false
                phoneAndAuthCodeNotEmpty = viewModelPhoneFieldGetNotEmpty ? viewModelAuthCodeFieldGetNotEmpty : false;
            if((dirtyFlags & 0x1fL) != 0) {
                if(phoneAndAuthCodeNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Password emptiness matters only when phone and code are both non-empty. Example: phone
        // "5", code "" and password "x" set 0x40, then 0x80, so this block is skipped and the
        // password check stays false, leaving the reset button disabled.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordField
                    viewModelPasswordField = viewModel.getPasswordField();
                }
                updateRegistration(2, viewModelPasswordField);


                if (viewModelPasswordField != null) {
                    // read viewModel.passwordField.get()
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }


                // read !TextUtils.isEmpty(viewModel.passwordField.get())
                viewModelPasswordFieldGetNotEmpty = !android.text.TextUtils.isEmpty(viewModelPasswordFieldGet);
        }
        // allFieldsNotEmpty is the reset button's state and is recomputed on every input change,
        // because all three fields feed it.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read phoneAndAuthCodeNotEmpty ? !TextUtils.isEmpty(viewModel.passwordField.get()) : false
                allFieldsNotEmpty = phoneAndAuthCodeNotEmpty ? viewModelPasswordFieldGetNotEmpty : false;
        }
        // 0x19: only a phone, view model or full-refresh change updates the phone text and the
        // code button; code or password edits leave them alone.
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnGetCode.setEnabled(viewModelPhoneFieldGetNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneFieldGet);
        }
        // The reset button follows any input change.
        if ((dirtyFlags & 0x1fL) != 0) {

            this.btnResetStep.setEnabled(allFieldsNotEmpty);
        }
        // Auth code text is rewritten only when its field, the view model or everything changed.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthCode, viewModelAuthCodeFieldGet);
        }
        // Watchers are attached only on a full refresh (0x10), not on field or view model changes.
        // With null before, on and after callbacks, only the inverse listener runs.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAuthCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        // Password text follows passwordField, a new view model or a full refresh.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneField
        flag 1 (0x2L): viewModel.authCodeField
        flag 2 (0x4L): viewModel.passwordField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !TextUtils.isEmpty(viewModel.phoneField.get()) ? !TextUtils.isEmpty(viewModel.authCodeField.get()) : false
        flag 6 (0x40L): !TextUtils.isEmpty(viewModel.phoneField.get()) ? !TextUtils.isEmpty(viewModel.authCodeField.get()) : false
        flag 7 (0x80L): phoneAndAuthCodeNotEmpty ? !TextUtils.isEmpty(viewModel.passwordField.get()) : false
        flag 8 (0x100L): phoneAndAuthCodeNotEmpty ? !TextUtils.isEmpty(viewModel.passwordField.get()) : false
    flag mapping end*/
}
