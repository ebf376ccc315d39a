/*
 * Binds the phone-binding screen to a view model and keeps two text fields in sync with it in both
 * directions. View-model changes arrive through onFieldChange, which sets dirty bits and requests
 * a rebind. executeBindings then re-reads only the ObservableFields whose bits are set and writes
 * them into etPhone and etAuthCode. Edits in those fields flow back through two
 * InverseBindingListeners, which the first full pass installs as text watchers. Every dirty-bit
 * read and write happens under the instance lock.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Binds the phone-binding layout to a BindingPhoneActivityViewModel. The phone and auth code
 * fields are two-way bound. Dirty bits: 0x1 phone, 0x2 auth code, 0x4 view model, 0x8 full rebind.
 */
public class ActivityBindingPhoneBindingImpl extends ActivityBindingPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots; slots 3 and 4 are absent because mapBindings finds the two edit
        // texts through their layout tags instead.
        sViewsWithIds.put(R.id.btnBinding, 1);
        sViewsWithIds.put(R.id.btnGetCode, 2);
        sViewsWithIds.put(R.id.til_AuthCode, 5);
        sViewsWithIds.put(R.id.til_Phone, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private InverseBindingListener etAuthCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etAuthCode once its watcher is installed and copies the
        // current text into the view model's authCodeField. If the view model or the field is
        // null, the text is dropped. The set call notifies observers, which leads back into
        // onChangeViewModelAuthCodeField and schedules a pass that writes the value to the view
        // again.
        @Override
        public void onChange() {
            // Inverse of ViewModel.authCodeField.get()
            //         is ViewModel.authCodeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAuthCode);
            // localize variables for thread safety
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel
            cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel ViewModel1 = mViewModel;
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
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Works like the auth code listener, but feeds etPhone's text into phoneField.
        @Override
        public void onChange() {
            // Inverse of ViewModel.phoneField.get()
            //         is ViewModel.phoneField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel
            cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel ViewModel1 = mViewModel;
            // ViewModel.phoneField
            androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField = null;
            // ViewModel != null
            ViewModelJavaLangObjectNull = (ViewModel1) != (null);
            if (ViewModelJavaLangObjectNull) {

                ViewModelPhoneField = ViewModel1.getPhoneField();

                if (ViewModelPhoneField != null) {
                    ViewModelPhoneField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public ActivityBindingPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBindingPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 and 1, the ids executeBindings later
        // passes to updateRegistration for phoneField and authCodeField.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the layout tags of the two edit texts once mapBindings has used them.
        this.etAuthCode.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which lies in both the 0xd and 0xe masks, so both fields are
                // re-read and both watchers are installed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the only one this layout accepts; any other id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel ViewModel) {
        // The reference is stored before the bit is set, so the pass this triggers sees the new
        // model. Bit 0x4 lies in both 0xd and 0xe, so both fields are re-read and re-registered,
        // while the watchers (0x8) stay as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for phoneField, 1 for
        // authCodeField.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAuthCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneField(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthCodeField(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField, int fieldId) {
        // Works like the phone handler, but sets bit 0x2 so only the auth code path runs again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField = null;
        java.lang.String ViewModelPhoneFieldGet = null;
        cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField = null;
        java.lang.String ViewModelAuthCodeFieldGet = null;

        // 0xf is the union of all four bits, so any set bit means at least one field must be
        // re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1: a full rebind, a new view model or a phone change. For
            // example, a phone edit sets only 0x1, so this block runs and the 0xe block below is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.phoneField
                        ViewModelPhoneField = ViewModel.getPhoneField();
                    }
                    // Runs even when the field is null, so observation moves off any previous
                    // field and onto the current one, or stops.
                    updateRegistration(0, ViewModelPhoneField);


                    if (ViewModelPhoneField != null) {
                        // read ViewModel.phoneField.get()
                        ViewModelPhoneFieldGet = ViewModelPhoneField.get();
                    }
            }
            // 0xe = 0x8 | 0x4 | 0x2: a full rebind, a new view model or an auth code change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.authCodeField
                        ViewModelAuthCodeField = ViewModel.getAuthCodeField();
                    }
                    updateRegistration(1, ViewModelAuthCodeField);


                    if (ViewModelAuthCodeField != null) {
                        // read ViewModel.authCodeField.get()
                        ViewModelAuthCodeFieldGet = ViewModelAuthCodeField.get();
                    }
            }
        }
        // Uses the same mask as the read above, so etAuthCode is written only when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthCode, ViewModelAuthCodeFieldGet);
        }
        // Watchers are installed only on a full rebind, because they read mViewModel each time
        // they fire and need no replacing when the model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // The null before, on and after callbacks leave only the inverse listener attached to
            // the text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAuthCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        // Mirrors the auth code write, using the phone mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, ViewModelPhoneFieldGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneField
        flag 1 (0x2L): viewModel.authCodeField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
