/*
 * Binds the sign-in layout to a SignInActivityViewModel in both directions: the phone, auth-code
 * and password ObservableFields fill three text inputs, and text watchers write typed text back
 * into those same fields. Each field change or view-model swap sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings later takes and clears those bits and touches only the
 * views they cover. Bits 0x1, 0x2 and 0x4 mark the password, phone and auth-code fields, 0x8 a new
 * view model and 0x10 a full rebind. Bits 0x20 to 0x100 are set only on executeBindings' local
 * copy, to record which branch of the sign-in rule was taken. The get-code button follows the
 * phone alone, while the sign-in button combines all three fields.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.zaltador.main.R;

public class ActivitySignInBindingImpl extends ActivitySignInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped for this screen, so mapBindings receives null here.
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array, covering slots 6 to 26; slots 0
        // to 5 are absent from this table and are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_Welcome, 7);
        sViewsWithIds.put(R.id.iv_8684, 8);
        sViewsWithIds.put(R.id.til_Phone, 9);
        sViewsWithIds.put(R.id.vs_Password, 10);
        sViewsWithIds.put(R.id.til_AuthCode, 11);
        sViewsWithIds.put(R.id.til_Password, 12);
        sViewsWithIds.put(R.id.btn_ForgetPsw, 13);
        sViewsWithIds.put(R.id.checkbox, 14);
        sViewsWithIds.put(R.id.checkboxTv, 15);
        sViewsWithIds.put(R.id.tv_PrivacyPolicy, 16);
        sViewsWithIds.put(R.id.container_SigninWay, 17);
        sViewsWithIds.put(R.id.btn_Wechat, 18);
        sViewsWithIds.put(R.id.iv_WeChat, 19);
        sViewsWithIds.put(R.id.tv_Wechat, 20);
        sViewsWithIds.put(R.id.btn_QQ, 21);
        sViewsWithIds.put(R.id.iv_QQ, 22);
        sViewsWithIds.put(R.id.tv_QQ, 23);
        sViewsWithIds.put(R.id.btn_ChangeSignInWay, 24);
        sViewsWithIds.put(R.id.iv_ChangeSignInWay, 25);
        sViewsWithIds.put(R.id.tv_ChangeSignInWay, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills a 27-slot array, one entry per index 0
     * to 26, which the private constructor then casts to each view's type.
     */
    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is how many observable fields this binding can register, matching local field ids
        // 0, 1 and 2 in updateRegistration and onFieldChange. The casts must follow the superclass
        // constructor's parameter order, because a reorder on either side binds the wrong view
        // without any compile error when the types happen to match.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ViewSwitcher) bindings[10]
            );
        // Removes the binding tags from the five tagged input views and the root once mapBindings
        // has located them.
        this.btnGetCode.setTag(null);
        this.btnSignIn.setTag(null);
        this.etAuthCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup on that root finds this object.
        setRootTag(root);
        // Starting with bit 0x10 makes the first executeBindings load every text value and attach
        // the three text watchers; without this call the watchers would never be installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x10, so this one bit makes every view update run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the field-change callbacks write under; any nonzero bit
            // means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and is passed to setViewModel after a cast, so a value of
        // the wrong type fails there with ClassCastException. Any other id changes nothing and
        // returns false, telling the caller the variable was not applied.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.sign.SignInActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.sign.SignInActivityViewModel ViewModel) {
        // The reference is stored before the dirty bit is set, so the rebind that follows reads
        // the new view model. Null is accepted, and executeBindings then treats all three texts as
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that variable 1 has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the updateRegistration calls in executeBindings: 0 is the
        // password field, 1 the phone field and 2 the auth-code field. A true result tells the
        // base class to schedule a rebind, while an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAuthCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordField(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordField, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set; only that sets
        // the password bit 0x1, and any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneField(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField, int fieldId) {
        // Same rule as the password handler, but it sets the phone bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthCodeField(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField, int fieldId) {
        // Same rule again, for the auth-code bit 0x4.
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
        // Copying and clearing the flags under the lock hands this pass a fixed snapshot. A field
        // change arriving while views are being written sets fresh bits and schedules another
        // pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordField = null;
        java.lang.String ViewModelPasswordFieldGet = null;
        java.lang.String ViewModelPhoneFieldGet = null;
        boolean androidTextTextUtilsIsEmptyViewModelPasswordFieldGet = false;
        cn.zaltador.main.ui.sign.SignInActivityViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField = null;
        java.lang.String ViewModelAuthCodeFieldGet = null;
        boolean androidTextTextUtilsIsEmptyViewModelPhoneFieldGet = false;
        boolean androidTextTextUtilsIsEmptyViewModelAuthCodeFieldGet = false;
        boolean signInEnabled = false;

        // 0x1f covers the five input bits. When none is set, no field is read and the derived bits
        // stay clear.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The password is read only for its own bit (0x1), a new view model (0x8) or a full
            // rebind (0x10). updateRegistration(0, ...) moves the listener to the current field
            // object, or drops it when the view model or field is null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.passwordField
                        ViewModelPasswordField = ViewModel.getPasswordField();
                    }
                    updateRegistration(0, ViewModelPasswordField);


                    if (ViewModelPasswordField != null) {
                        // read ViewModel.passwordField.get()
                        ViewModelPasswordFieldGet = ViewModelPasswordField.get();
                    }
                }

                    // The phone field is read on every pass that gets this far, because the
                    // sign-in rule depends on it whichever input changed.
                    androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField = null;
                    if (ViewModel != null) {
                        // read ViewModel.phoneField
                        ViewModelPhoneField = ViewModel.getPhoneField();
                    }
                    updateRegistration(1, ViewModelPhoneField);


                    if (ViewModelPhoneField != null) {
                        // read ViewModel.phoneField.get()
                        ViewModelPhoneFieldGet = ViewModelPhoneField.get();
                    }


                    // read !(android.text.TextUtils.isEmpty(ViewModel.phoneField.get()))
                    androidTextTextUtilsIsEmptyViewModelPhoneFieldGet = !(android.text.TextUtils.isEmpty(ViewModelPhoneFieldGet));

                    // Stores the outcome as a flag bit on the local copy, 0x40 for a non-empty
                    // phone and 0x20 for an empty one, so later blocks can branch on it. For
                    // example, phone "123" sets 0x40, while null or "" sets 0x20.
                    if(androidTextTextUtilsIsEmptyViewModelPhoneFieldGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            // 0x1c is the auth-code bit, the view-model bit and the full-rebind bit.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.authCodeField
                        ViewModelAuthCodeField = ViewModel.getAuthCodeField();
                    }
                    updateRegistration(2, ViewModelAuthCodeField);


                    if (ViewModelAuthCodeField != null) {
                        // read ViewModel.authCodeField.get()
                        ViewModelAuthCodeFieldGet = ViewModelAuthCodeField.get();
                    }
                }
        }

        // Only a non-empty phone leads to the password being read again and tested; an empty phone
        // leaves both derived booleans false. Registering slot 0 again keeps it on the current
        // field object even when the block at 0x19 did not run.
        if ((dirtyFlags & 0x40L) != 0) {

                        if (ViewModel != null) {
                                // read ViewModel.passwordField
                                ViewModelPasswordField = ViewModel.getPasswordField();
                        }
                        updateRegistration(0, ViewModelPasswordField);


                        if (ViewModelPasswordField != null) {
                            // read ViewModel.passwordField.get()
                            ViewModelPasswordFieldGet = ViewModelPasswordField.get();
                        }

                        // read !(android.text.TextUtils.isEmpty(ViewModel.passwordField.get()))
                        androidTextTextUtilsIsEmptyViewModelPasswordFieldGet = !(android.text.TextUtils.isEmpty(ViewModelPasswordFieldGet));
            // 0x100 marks a non-empty password and 0x80 an empty one, and only the empty case goes
            // on to consult the auth code.
            if(androidTextTextUtilsIsEmptyViewModelPasswordFieldGet) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // The auth code decides the result only when the phone is filled and the password is
        // empty, so it is read and tested only under 0x80.
        if ((dirtyFlags & 0x80L) != 0) {

                        if (ViewModel != null) {
                                // read ViewModel.authCodeField
                                ViewModelAuthCodeField = ViewModel.getAuthCodeField();
                        }
                        updateRegistration(2, ViewModelAuthCodeField);


                        if (ViewModelAuthCodeField != null) {
                            // read ViewModel.authCodeField.get()
                            ViewModelAuthCodeFieldGet = ViewModelAuthCodeField.get();
                        }

                        // read !(android.text.TextUtils.isEmpty(ViewModel.authCodeField.get()))
                        androidTextTextUtilsIsEmptyViewModelAuthCodeFieldGet = !(android.text.TextUtils.isEmpty(ViewModelAuthCodeFieldGet));
    }
        // sign-in needs a phone number plus either a password or an auth code
        if ((dirtyFlags & 0x40L) != 0) {
            // Worked example: phone "123", password "" and auth code "9" set 0x40 and then 0x80,
            // the auth-code test gives true, and signInEnabled becomes true; with auth code "" it
            // would be false.
            signInEnabled = androidTextTextUtilsIsEmptyViewModelPasswordFieldGet ? true : androidTextTextUtilsIsEmptyViewModelAuthCodeFieldGet;
        }
        // Forces false when the phone is empty, whatever the other two fields hold, and also when
        // no input bit was set at all.
        if ((dirtyFlags & 0x1fL) == 0 || !androidTextTextUtilsIsEmptyViewModelPhoneFieldGet) {
            signInEnabled = false;
        }
        // 0x1a is the phone, view-model and full-rebind bits. The get-code button is enabled
        // exactly when the phone is non-empty, and the phone text is written back into etPhone.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.btnGetCode.setEnabled(androidTextTextUtilsIsEmptyViewModelPhoneFieldGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, ViewModelPhoneFieldGet);
        }
        // The sign-in button is recomputed on any input change, since each of the three fields can
        // flip the rule.
        if ((dirtyFlags & 0x1fL) != 0) {

            this.btnSignIn.setEnabled(signInEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs under the same bits that caused the auth-code read at 0x1c.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthCode, ViewModelAuthCodeFieldGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only a full rebind (0x10) attaches the after-change watchers, so they are installed
            // once after construction or invalidateAll rather than on every field change. Each
            // watcher calls the matching inverse listener below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAuthCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs under the same bits that caused the password read at 0x19, so etPassword gets
            // null when the view model or field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, ViewModelPasswordFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Copies text typed into etAuthCode back into the view model's auth-code field. If the view
     * model or its field is null, the typed text is not stored. A successful set fires
     * onFieldChange with local id 2, which sets bit 0x4 and schedules a rebind that re-evaluates
     * the sign-in button.
     */
    private InverseBindingListener etAuthCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.authCodeField.get()
            //         is ViewModel.authCodeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAuthCode);
            // localize variables for thread safety
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel
            cn.zaltador.main.ui.sign.SignInActivityViewModel ViewModel1 = mViewModel;
            // ViewModel.authCodeField
            androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField = null;
            // ViewModel != null
            ViewModelJavaLangObjectNull = (ViewModel1) != (null);
            if (ViewModelJavaLangObjectNull) {

                ViewModelAuthCodeField = ViewModel1.getAuthCodeField();

                if (ViewModelAuthCodeField != null) {
                    ViewModelAuthCodeField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Copies text typed into etPassword into the password field. The set reaches onFieldChange
     * with local id 0 and bit 0x1, so the rebind rewrites etPassword and the sign-in button; null
     * view model or field drops the text.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.passwordField.get()
            //         is ViewModel.passwordField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // ViewModel.passwordField
            androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordField = null;
            // ViewModel.passwordField != null
            boolean ViewModelPasswordFieldJavaLangObjectNull = false;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel
            cn.zaltador.main.ui.sign.SignInActivityViewModel ViewModel1 = mViewModel;



            // ViewModel != null
            ViewModelJavaLangObjectNull = (ViewModel1) != (null);
            if (ViewModelJavaLangObjectNull) {

                ViewModelPasswordField = ViewModel1.getPasswordField();

                ViewModelPasswordFieldJavaLangObjectNull = (ViewModelPasswordField) != (null);
                if (ViewModelPasswordFieldJavaLangObjectNull) {




                    ViewModelPasswordField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Copies text typed into etPhone into the phone field. The set arrives as local id 1 with bit
     * 0x2, so the rebind re-evaluates both the get-code and sign-in buttons.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.phoneField.get()
            //         is ViewModel.phoneField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // ViewModel.phoneField != null
            boolean ViewModelPhoneFieldJavaLangObjectNull = false;
            // ViewModel
            cn.zaltador.main.ui.sign.SignInActivityViewModel ViewModel1 = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.phoneField
            androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField = null;

            // ViewModel != null
            ViewModelJavaLangObjectNull = (ViewModel1) != (null);
            if (ViewModelJavaLangObjectNull) {




                ViewModelPhoneField = ViewModel1.getPhoneField();

                ViewModelPhoneFieldJavaLangObjectNull = (ViewModelPhoneField) != (null);
                if (ViewModelPhoneFieldJavaLangObjectNull) {




                    ViewModelPhoneField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
 }
