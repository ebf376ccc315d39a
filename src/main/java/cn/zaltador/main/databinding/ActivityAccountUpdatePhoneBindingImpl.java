/*
 * Binds the update-phone screen to an UpdatePhoneViewModel: phoneField drives tvPhoneNumber's
 * text, authCodeField drives etAuthCode's text, and both views write their text back into those
 * fields. The sign-in button is enabled whenever the auth code is non-empty, regardless of the
 * phone. Model or field changes set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and updates the views whose masks are hit. The
 * watchers feeding the write-back listeners are attached on the first pass and after
 * invalidateAll.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.BR;
import cn.zaltador.main.R;

public class ActivityAccountUpdatePhoneBindingImpl extends ActivityAccountUpdatePhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without expressions take slots 4 to 6. Slots 0 to 3 hold the root and the three
        // bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.btn_GetCode, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAuthCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etAuthCode's text into authCodeField when the model and field exist. The set
        // returns as bit 0x2 and re-evaluates btnSignIn.
        @Override
        public void onChange() {
            // Inverse of viewModel.authCodeField.get()
            //         is viewModel.authCodeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAuthCode);
            // localize variables for thread safety
            // viewModel
            cn.zaltador.main.ui.mine.setting.UpdatePhoneViewModel viewModel = mViewModel;
            // viewModel.authCodeField != null
            boolean viewModelAuthCodeFieldJavaLangObjectNull = false;
            // viewModel.authCodeField
            androidx.databinding.ObservableField<java.lang.String> viewModelAuthCodeField = null;

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.authCodeField
                viewModelAuthCodeField = viewModel.getAuthCodeField();
                // viewModel.authCodeField != null
                viewModelAuthCodeFieldJavaLangObjectNull = (viewModelAuthCodeField) != (null);
                if (viewModelAuthCodeFieldJavaLangObjectNull) {

                    viewModelAuthCodeField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // tvPhoneNumber is a plain TextView, yet it is watched like the EditText. Any change to
        // its text, including the setText made in executeBindings, lands here and is stored into
        // phoneField.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneField.get()
            //         is viewModel.phoneField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhoneNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.ui.mine.setting.UpdatePhoneViewModel viewModel = mViewModel;
            // viewModel.phoneField != null
            boolean viewModelPhoneFieldJavaLangObjectNull = false;
            // viewModel.phoneField
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.phoneField
                viewModelPhoneField = viewModel.getPhoneField();
                // viewModel.phoneField != null
                viewModelPhoneFieldJavaLangObjectNull = (viewModelPhoneField) != (null);
                if (viewModelPhoneFieldJavaLangObjectNull) {

                    // If this set notifies, the bit 0x1 it causes leads to a setText with equal
                    // text, which the adapter skips, so the echo ends there.
                    viewModelPhoneField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAccountUpdatePhoneBindingImpl(
            @Nullable
                    androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
                    View root
    ) {
        // mapBindings walks the inflated tree once and returns 7 slots, found through view tags
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAccountUpdatePhoneBindingImpl(
            @Nullable
                    androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
                    View root,
            @Nullable
                    Object[] bindings
    ) {
        // There are 2 local observable fields: id 0 is phoneField and id 1 is authCodeField. The
        // casts follow the superclass order btnGetCode, btnSignIn, etAuthCode, toolbar,
        // tvPhoneNumber, tvTitle, so bindings[1] becomes tvPhoneNumber and bindings[3] becomes
        // btnSignIn. tvPhoneNumber and tvTitle are both TextViews, so swapping them would go
        // unnoticed.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.btnSignIn.setTag(null);
        this.etAuthCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPhoneNumber.setTag(null);

        // Lets the binding be found from the root view. The invalidateAll that follows requests
        // the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8, which lies in 0xd, 0xe and 0x8. The next pass therefore
     * refreshes both texts and the button and attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only id 1 sets the model, the same id setViewModel announces. Any other id returns false,
     * and an object of another class throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.setting.UpdatePhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 sits in 0xd and 0xe, so a new model refreshes both texts and the button and moves
     * the field registrations, leaving the watchers alone. A null model leaves both views empty
     * and btnSignIn disabled.
     */
    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.setting.UpdatePhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Routes by the id given to updateRegistration: 0 is phoneField and 1 is authCodeField.
     * Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelAuthCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, the id ObservableField.set reports, marks a bit; other property ids return
     * false.
     */
    private boolean onChangeViewModelPhoneField(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthCodeField(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a change arriving mid-pass sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneFieldGet = null;
        java.lang.String viewModelAuthCodeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAuthCodeField = null;
        cn.zaltador.main.ui.mine.setting.UpdatePhoneViewModel viewModel = mViewModel;
        boolean viewModelAuthCodeFieldAuthCodeFieldIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;

        // 0xd covers the phone, model and first-pass bits, so an auth-code change alone does not
        // re-read the phone.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.phoneField
                viewModelPhoneField = viewModel.getPhoneField();
            }
            // Called even with a null field, so a replaced or removed field loses its listener.
            updateRegistration(0, viewModelPhoneField);

            if (viewModelPhoneField != null) {
                // read viewModel.phoneField.get()
                viewModelPhoneFieldGet = viewModelPhoneField.get();
            }
        }
        // 0xe covers the auth code, model and first-pass bits. By the end of this block
        // viewModelAuthCodeFieldAuthCodeFieldIsEmpty has been negated, so it is true when the auth
        // code has text.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                // read viewModel.authCodeField
                viewModelAuthCodeField = viewModel.getAuthCodeField();
            }
            updateRegistration(1, viewModelAuthCodeField);

            if (viewModelAuthCodeField != null) {
                // read viewModel.authCodeField.get()
                viewModelAuthCodeFieldGet = viewModelAuthCodeField.get();
            }
            // read TextUtils.isEmpty(viewModel.authCodeField.get())
            viewModelAuthCodeFieldAuthCodeFieldIsEmpty = android.text.TextUtils.isEmpty(viewModelAuthCodeFieldGet);
            // read !TextUtils.isEmpty(viewModel.authCodeField.get()) ? true : false
            viewModelAuthCodeFieldAuthCodeFieldIsEmpty = !viewModelAuthCodeFieldAuthCodeFieldIsEmpty;
        }
        // Auth code "" gives isEmpty true, stored as false, so btnSignIn is disabled; "1234"
        // enables it. This test repeats the mask of the block above, so the value is freshly
        // computed whenever it is used.
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnSignIn.setEnabled(viewModelAuthCodeFieldAuthCodeFieldIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthCode, viewModelAuthCodeFieldGet);
        }
        // 0x8 comes only from invalidateAll, so the watchers are attached on the first pass and
        // after full invalidations, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etAuthCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvPhoneNumberandroidTextAttrChanged);
        }
        // Phone text follows bits 0, 2 and 3; a change to the auth code alone leaves tvPhoneNumber
        // as it is.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, viewModelPhoneFieldGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneField
        flag 1 (0x2L): viewModel.authCodeField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
