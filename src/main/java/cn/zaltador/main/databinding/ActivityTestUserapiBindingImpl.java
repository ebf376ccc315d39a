/*
 * Keeps a test screen's view model and its layout in step in both directions: four text inputs,
 * their four input layouts and three buttons. When text is typed into an input, an inverse
 * listener writes it into the matching observable string field of the current view model. When any
 * of the nine observed fields changes, one bit is set in mDirtyFlags and a rebind is requested.
 * executeBindings then takes and clears the bits under this object's lock, re-reads and
 * re-subscribes only the flagged fields, and pushes text, button enabled states and error-enabled
 * states to the views. Setting the view model or invalidating sets a high bit that every field's
 * mask includes, so all fields are refreshed together.
 */
package cn.zaltador.main.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

/**
 * The view fields are filled by the superclass constructor; mViewModel is read both by the inverse
 * listeners and by executeBindings.
 */
public class ActivityTestUserapiBindingImpl extends ActivityTestUserapiBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The login button has an id but no expression, so it is only mapped into slot 12 of the
        // bindings array. That is why the public constructor asks for 13 slots; this class never
        // tags or updates the button.
        sViewsWithIds.put(R.id.btn_Login, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener etCheckPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the phone check input's text changes. It reads mViewModel at call time, so
        // nothing needs reinstalling after the view model is swapped. If the view model or its
        // field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.fieldCheckPhone.get()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.test.UserApiTestViewModel viewModel = mViewModel;
            // viewModel.fieldCheckPhone != null
            boolean viewModelFieldCheckPhoneJavaLangObjectNull = false;
            // viewModel.fieldCheckPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelFieldCheckPhone = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.fieldCheckPhone
                viewModelFieldCheckPhone = viewModel.getFieldCheckPhone();
                // viewModel.fieldCheckPhone != null
                viewModelFieldCheckPhoneJavaLangObjectNull = (viewModelFieldCheckPhone) != (null);
                if (viewModelFieldCheckPhoneJavaLangObjectNull) {


                    // set notifies the field's observers, this binding among them, which flags bit
                    // 0x20 and rebinds. The setText adapter then finds the text unchanged and
                    // returns, so typing does not loop back into the input.
                    viewModelFieldCheckPhone.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for the user name check input; its write marks bit 0x4, which also toggles the
     * user name check button.
     */
    private androidx.databinding.InverseBindingListener etCheckUserNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fieldCheckUserName.get()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckUserName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.test.UserApiTestViewModel viewModel = mViewModel;
            // viewModel.fieldCheckUserName != null
            boolean viewModelFieldCheckUserNameJavaLangObjectNull = false;
            // viewModel.fieldCheckUserName
            androidx.databinding.ObservableField<java.lang.String> viewModelFieldCheckUserName = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.fieldCheckUserName
                viewModelFieldCheckUserName = viewModel.getFieldCheckUserName();
                // viewModel.fieldCheckUserName != null
                viewModelFieldCheckUserNameJavaLangObjectNull = (viewModelFieldCheckUserName) != (null);
                if (viewModelFieldCheckUserNameJavaLangObjectNull) {


                    viewModelFieldCheckUserName.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Password input; the write to fieldPassword marks bit 0x2, which only feeds text back into
     * this same input.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fieldPassword.get()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.test.UserApiTestViewModel viewModel = mViewModel;
            // viewModel.fieldPassword != null
            boolean viewModelFieldPasswordJavaLangObjectNull = false;
            // viewModel.fieldPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelFieldPassword = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.fieldPassword
                viewModelFieldPassword = viewModel.getFieldPassword();
                // viewModel.fieldPassword != null
                viewModelFieldPasswordJavaLangObjectNull = (viewModelFieldPassword) != (null);
                if (viewModelFieldPasswordJavaLangObjectNull) {


                    viewModelFieldPassword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Phone input; the write to fieldPhone marks bit 0x80 and, like the password, drives only its
     * own text.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fieldPhone.get()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.test.UserApiTestViewModel viewModel = mViewModel;
            // viewModel.fieldPhone != null
            boolean viewModelFieldPhoneJavaLangObjectNull = false;
            // viewModel.fieldPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelFieldPhone = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.fieldPhone
                viewModelFieldPhone = viewModel.getFieldPhone();
                // viewModel.fieldPhone != null
                viewModelFieldPhoneJavaLangObjectNull = (viewModelFieldPhone) != (null);
                if (viewModelFieldPhoneJavaLangObjectNull) {


                    viewModelFieldPhone.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Pending-change bits: one per observed field, 0x200 for a new view model and 0x400 for a full
     * refresh. Every read and write of it is inside synchronized(this). It starts with all bits
     * set, but the constructor's invalidateAll replaces that with 0x400 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * mapBindings walks the root's view tree and fills a 13-slot array with the tagged views and
     * those listed in sViewsWithIds; the private constructor then hands the slots out.
     */
    public ActivityTestUserapiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTestUserapiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable registration slots, 0 through 8, the same slots
        // onFieldChange switches on; each array index cast here must match where mapBindings put
        // that view.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.btnCheckPhone.setTag(null);
        this.btnCheckUserName.setTag(null);
        this.btnLogout.setTag(null);
        this.etCheckPhone.setTag(null);
        this.etCheckUserName.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tilCheckPhpne.setTag(null);
        this.tilCheckUserName.setTag(null);
        this.tilPassword.setTag(null);
        this.tilPhone.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can later return it
        // from that view.
        setRootTag(root);
        // Schedules the first full pass, which is also the pass that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone is enough: every update mask below
                // contains it, so no earlier bit needs keeping. For example, 0x400 & 0x620 =
                // 0x400, so the check phone block runs.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change until the next pass zeroes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only variable this binding accepts. Any other id returns false so the
     * caller knows the value was not taken, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.test.UserApiTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, which may be null, then sets bit 0x200. That bit lies in every
     * field mask, so the next pass re-reads all nine fields from the new model and moves each
     * registration off the old model's fields. notifyPropertyChanged(1) tells listeners on this
     * binding that variable 1 changed.
     */
    @Override
    public void setViewModel(@Nullable cn.zaltador.main.test.UserApiTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration, and slot n sets
     * bit 1 << n. An unknown slot returns false, so no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFieldSid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFieldPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFieldCheckUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFieldCheckUserNameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFieldCheckPhoneError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFieldCheckPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFieldPasswordError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFieldPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFieldPhoneError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1. Only fieldId 0, the whole-object notice an ObservableField sends on set,
     * marks the bit; returning true makes the caller request a rebind, and any other id changes
     * nothing.
     */
    private boolean onChangeViewModelFieldSid(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldSid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, same rule as the sid handler.
     */
    private boolean onChangeViewModelFieldPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4.
     */
    private boolean onChangeViewModelFieldCheckUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldCheckUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8.
     */
    private boolean onChangeViewModelFieldCheckUserNameError(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldCheckUserNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10.
     */
    private boolean onChangeViewModelFieldCheckPhoneError(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldCheckPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20.
     */
    private boolean onChangeViewModelFieldCheckPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldCheckPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40.
     */
    private boolean onChangeViewModelFieldPasswordError(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80.
     */
    private boolean onChangeViewModelFieldPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, the highest field bit; 0x200 and 0x400 are set only by setViewModel and
     * invalidateAll.
     */
    private boolean onChangeViewModelFieldPhoneError(androidx.databinding.ObservableField<java.lang.String> ViewModelFieldPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads values for each flagged field, then it writes to the
     * views, so each view setter runs only when a field it depends on was flagged in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and zeroes them in one locked step. A change that arrives during the
        // pass then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        cn.zaltador.main.test.UserApiTestViewModel currentViewModel = mViewModel;
        // field currentViewModel.fieldCheckPhoneError
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldCheckPhoneError = null;
        // field currentViewModel.fieldPhone
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldPhone = null;
        // field currentViewModel.fieldPhoneError
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldPhoneError = null;
        // field currentViewModel.fieldCheckUserNameError
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldCheckUserNameError = null;
        // field currentViewModel.fieldPasswordError
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldPasswordError = null;
        // field currentViewModel.fieldSid
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldSid = null;
        // field currentViewModel.fieldPassword
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldPassword = null;
        // field currentViewModel.fieldCheckUserName
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldCheckUserName = null;
        // field currentViewModel.fieldCheckPhone
        androidx.databinding.ObservableField<java.lang.String> currentViewModelFieldCheckPhone = null;
        // field currentViewModel.fieldPhone.get()
        java.lang.String currentViewModelFieldPhoneGet = null;
        // field currentViewModel.fieldPasswordError.get()
        java.lang.String currentViewModelFieldPasswordErrorGet = null;
        // field currentViewModel.fieldCheckUserNameError.get()
        java.lang.String currentViewModelFieldCheckUserNameErrorGet = null;
        // field currentViewModel.fieldPhoneError.get()
        java.lang.String currentViewModelFieldPhoneErrorGet = null;
        // field currentViewModel.fieldCheckPhone.get()
        java.lang.String currentViewModelFieldCheckPhoneGet = null;
        // field currentViewModel.fieldCheckPhoneError.get()
        java.lang.String currentViewModelFieldCheckPhoneErrorGet = null;
        // field currentViewModel.fieldCheckUserName.get()
        java.lang.String currentViewModelFieldCheckUserNameGet = null;
        // field currentViewModel.fieldSid.get()
        java.lang.String currentViewModelFieldSidGet = null;
        // field currentViewModel.fieldPassword.get()
        java.lang.String currentViewModelFieldPasswordGet = null;
        // isEmpty(currentViewModel.fieldCheckPhoneError.get())
        boolean currentViewModelFieldCheckPhoneErrorGetFieldCheckPhoneErrorJavaLangObjectNull = false;
        // !isEmpty(currentViewModel.fieldCheckUserName.get())
        boolean currentViewModelFieldCheckUserNameGetJavaLangObjectNull = false;
        // !isEmpty(currentViewModel.fieldSid.get())
        boolean currentViewModelFieldSidGetJavaLangObjectNull = false;
        // isEmpty(currentViewModel.fieldPhoneError.get())
        boolean currentViewModelFieldPhoneErrorGetFieldPhoneErrorJavaLangObjectNull = false;
        // !isEmpty(currentViewModel.fieldCheckPhone.get())
        boolean currentViewModelFieldCheckPhoneGetJavaLangObjectNull = false;
        // isEmpty(currentViewModel.fieldCheckUserNameError.get())
        boolean currentViewModelFieldCheckUserNameErrorGetFieldCheckUserNameErrorJavaLangObjectNull = false;
        // isEmpty(currentViewModel.fieldPasswordError.get())
        boolean currentViewModelFieldPasswordErrorGetFieldPasswordErrorJavaLangObjectNull = false;

        // 0x7ff covers all eleven bits. With none set, every read is skipped, and so is every view
        // write below, since each write mask lies inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block's mask is the field's own bit plus 0x600 (new view model or full
            // refresh). For example, if only fieldSid changed the flags are 0x1: 0x1 & 0x601 = 0x1
            // runs this block, while 0x1 & 0x602 = 0 skips the password block.
            if ((dirtyFlags & 0x601L) != 0) {

                    // With no view model the field stays null, and the steps that follow leave its
                    // value null too.
                    if (currentViewModel != null) {
                        // read currentViewModel.fieldSid
                        currentViewModelFieldSid = currentViewModel.getFieldSid();
                    }
                    // Moves the slot-0 listener to the field just read, so that later set calls on
                    // it reach onFieldChange. Passing null drops the listener from a previous
                    // model's field.
                    updateRegistration(0, currentViewModelFieldSid);


                    // A null field leaves the value null; TextUtils.isEmpty(null) is true, so the
                    // logout button ends up disabled.
                    if (currentViewModelFieldSid != null) {
                        // read currentViewModel.fieldSid.get()
                        currentViewModelFieldSidGet = currentViewModelFieldSid.get();
                    }


                    // read !isEmpty(currentViewModel.fieldSid.get())
                    currentViewModelFieldSidGetJavaLangObjectNull = !TextUtils.isEmpty(currentViewModelFieldSidGet);
            }
            // The password has no derived flag; its value only feeds the password input's text.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldPassword
                        currentViewModelFieldPassword = currentViewModel.getFieldPassword();
                    }
                    updateRegistration(1, currentViewModelFieldPassword);


                    if (currentViewModelFieldPassword != null) {
                        // read currentViewModel.fieldPassword.get()
                        currentViewModelFieldPasswordGet = currentViewModelFieldPassword.get();
                    }
            }
            // Non-empty text enables the user name check button below; empty or null text disables
            // it.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldCheckUserName
                        currentViewModelFieldCheckUserName = currentViewModel.getFieldCheckUserName();
                    }
                    updateRegistration(2, currentViewModelFieldCheckUserName);


                    if (currentViewModelFieldCheckUserName != null) {
                        // read currentViewModel.fieldCheckUserName.get()
                        currentViewModelFieldCheckUserNameGet = currentViewModelFieldCheckUserName.get();
                    }


                    // read !isEmpty(currentViewModel.fieldCheckUserName.get())
                    currentViewModelFieldCheckUserNameGetJavaLangObjectNull = !TextUtils.isEmpty(currentViewModelFieldCheckUserNameGet);
            }
            // The error flags hold isEmpty, and the view writes negate them, so an input layout
            // has its error enabled only for non-empty error text. For example, error "" gives
            // isEmpty true, then setErrorEnabled(false).
            if ((dirtyFlags & 0x608L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldCheckUserNameError
                        currentViewModelFieldCheckUserNameError = currentViewModel.getFieldCheckUserNameError();
                    }
                    updateRegistration(3, currentViewModelFieldCheckUserNameError);


                    if (currentViewModelFieldCheckUserNameError != null) {
                        // read currentViewModel.fieldCheckUserNameError.get()
                        currentViewModelFieldCheckUserNameErrorGet = currentViewModelFieldCheckUserNameError.get();
                    }


                    // read isEmpty(currentViewModel.fieldCheckUserNameError.get())
                    currentViewModelFieldCheckUserNameErrorGetFieldCheckUserNameErrorJavaLangObjectNull = TextUtils.isEmpty(currentViewModelFieldCheckUserNameErrorGet);
            }
            // Same error rule for the phone check layout, slot 4.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldCheckPhoneError
                        currentViewModelFieldCheckPhoneError = currentViewModel.getFieldCheckPhoneError();
                    }
                    updateRegistration(4, currentViewModelFieldCheckPhoneError);


                    if (currentViewModelFieldCheckPhoneError != null) {
                        // read currentViewModel.fieldCheckPhoneError.get()
                        currentViewModelFieldCheckPhoneErrorGet = currentViewModelFieldCheckPhoneError.get();
                    }


                    // read isEmpty(currentViewModel.fieldCheckPhoneError.get())
                    currentViewModelFieldCheckPhoneErrorGetFieldCheckPhoneErrorJavaLangObjectNull = TextUtils.isEmpty(currentViewModelFieldCheckPhoneErrorGet);
            }
            // Non-empty check phone text enables the phone check button; this block shares mask
            // 0x620 with that button's write.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldCheckPhone
                        currentViewModelFieldCheckPhone = currentViewModel.getFieldCheckPhone();
                    }
                    updateRegistration(5, currentViewModelFieldCheckPhone);


                    if (currentViewModelFieldCheckPhone != null) {
                        // read currentViewModel.fieldCheckPhone.get()
                        currentViewModelFieldCheckPhoneGet = currentViewModelFieldCheckPhone.get();
                    }


                    // read !isEmpty(currentViewModel.fieldCheckPhone.get())
                    currentViewModelFieldCheckPhoneGetJavaLangObjectNull = !TextUtils.isEmpty(currentViewModelFieldCheckPhoneGet);
            }
            // Same error rule for the password layout, slot 6.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldPasswordError
                        currentViewModelFieldPasswordError = currentViewModel.getFieldPasswordError();
                    }
                    updateRegistration(6, currentViewModelFieldPasswordError);


                    if (currentViewModelFieldPasswordError != null) {
                        // read currentViewModel.fieldPasswordError.get()
                        currentViewModelFieldPasswordErrorGet = currentViewModelFieldPasswordError.get();
                    }


                    // read isEmpty(currentViewModel.fieldPasswordError.get())
                    currentViewModelFieldPasswordErrorGetFieldPasswordErrorJavaLangObjectNull = TextUtils.isEmpty(currentViewModelFieldPasswordErrorGet);
            }
            // Like the password, the phone value only feeds the phone input's text.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldPhone
                        currentViewModelFieldPhone = currentViewModel.getFieldPhone();
                    }
                    updateRegistration(7, currentViewModelFieldPhone);


                    if (currentViewModelFieldPhone != null) {
                        // read currentViewModel.fieldPhone.get()
                        currentViewModelFieldPhoneGet = currentViewModelFieldPhone.get();
                    }
            }
            // 0x700 is the phone error bit 0x100 plus 0x600.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.fieldPhoneError
                        currentViewModelFieldPhoneError = currentViewModel.getFieldPhoneError();
                    }
                    updateRegistration(8, currentViewModelFieldPhoneError);


                    if (currentViewModelFieldPhoneError != null) {
                        // read currentViewModel.fieldPhoneError.get()
                        currentViewModelFieldPhoneErrorGet = currentViewModelFieldPhoneError.get();
                    }


                    // read isEmpty(currentViewModel.fieldPhoneError.get())
                    currentViewModelFieldPhoneErrorGetFieldPhoneErrorJavaLangObjectNull = TextUtils.isEmpty(currentViewModelFieldPhoneErrorGet);
            }
        }
        // View writes use the same masks as the reads, so each setter receives a value computed in
        // this pass; a view whose mask is not hit keeps its current state.
        if ((dirtyFlags & 0x620L) != 0) {

            this.btnCheckPhone.setEnabled(currentViewModelFieldCheckPhoneGetJavaLangObjectNull);
            // The setText adapter returns early when the text is unchanged, which keeps an inverse
            // listener's write from resetting the input it came from.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCheckPhone, currentViewModelFieldCheckPhoneGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.btnCheckUserName.setEnabled(currentViewModelFieldCheckUserNameGetJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCheckUserName, currentViewModelFieldCheckUserNameGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Logout is enabled only while fieldSid is non-empty.
            this.btnLogout.setEnabled(currentViewModelFieldSidGetJavaLangObjectNull);
        }
        // Watchers are attached only on a full refresh (bit 0x400), not on a view model swap. The
        // listeners read mViewModel when they fire, so they keep working for later models. The
        // before, on and after callbacks are null; only the inverse listener is used.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Password text is pushed only when its bit or a refresh bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, currentViewModelFieldPasswordGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Phone text, under mask 0x680.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, currentViewModelFieldPhoneGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Only the error-enabled state is pushed; no error message text is passed to the
            // layout here.
            this.tilCheckPhpne.setErrorEnabled(!currentViewModelFieldCheckPhoneErrorGetFieldCheckPhoneErrorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.tilCheckUserName.setErrorEnabled(!currentViewModelFieldCheckUserNameErrorGetFieldCheckUserNameErrorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.tilPassword.setErrorEnabled(!currentViewModelFieldPasswordErrorGetFieldPasswordErrorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Phone error layout, under mask 0x700.
            this.tilPhone.setErrorEnabled(!currentViewModelFieldPhoneErrorGetFieldPhoneErrorJavaLangObjectNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.fieldSid
        flag 1 (0x2L): viewModel.fieldPassword
        flag 2 (0x4L): viewModel.fieldCheckUserName
        flag 3 (0x8L): viewModel.fieldCheckUserNameError
        flag 4 (0x10L): viewModel.fieldCheckPhoneError
        flag 5 (0x20L): viewModel.fieldCheckPhone
        flag 6 (0x40L): viewModel.fieldPasswordError
        flag 7 (0x80L): viewModel.fieldPhone
        flag 8 (0x100L): viewModel.fieldPhoneError
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
