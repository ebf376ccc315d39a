/*
 * Keeps the bind-phone screen's two EditTexts and submit button in step with the phone and
 * auth-code ObservableFields of an UpdateBindPhoneViewModel, in both directions. Setting the model
 * or changing a field ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose masks are hit. Text
 * watchers, attached on a full invalidation, call the two inverse listeners, which write typed
 * text back into the fields. The button is enabled only while both fields are non-empty.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.BR;
import cn.zaltador.main.R;

public class ActivityAccountUpdateBindPhoneBindingImpl extends ActivityAccountUpdateBindPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no expression go to slots 4 to 6 of the bindings array. Slots 0 to 3
     * hold the root and the three bound views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvCountryCode, 5);
        sViewsWithIds.put(R.id.btnGetCode, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mEtAuthCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mEtAuthCode's text into mAuthCodeField, and the set returns through
        // onChangeMViewModelMAuthCodeField as bit 0x2. With no model or a null field, the text
        // stays only in the EditText and the button state does not change.
        @Override
        public void onChange() {
            // Inverse of viewModel.mAuthCodeField.get()
            //         is viewModel.mAuthCodeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEtAuthCode);
            // localize variables for thread safety
            // viewModel
            cn.zaltador.main.ui.mine.setting.UpdateBindPhoneViewModel viewModel = mMViewModel;
            // viewModel.mAuthCodeField != null
            boolean viewModelAuthCodeFieldJavaLangObjectNull = false;
            // viewModel.mAuthCodeField
            androidx.databinding.ObservableField<java.lang.String> viewModelAuthCodeField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAuthCodeField = viewModel.getMAuthCodeField();

                viewModelAuthCodeFieldJavaLangObjectNull = (viewModelAuthCodeField) != (null);
                if (viewModelAuthCodeFieldJavaLangObjectNull) {

                    // On the next pass the adapter's setText finds this same text already shown
                    // and leaves the view as it is, so the write does not echo back here.
                    viewModelAuthCodeField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for mEtPhone and mPhoneField. The resulting bit 0x1 refreshes the button and
     * mEtPhone but not mEtAuthCode.
     */
    private androidx.databinding.InverseBindingListener mEtPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPhoneField.get()
            //         is viewModel.mPhoneField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEtPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.ui.mine.setting.UpdateBindPhoneViewModel viewModel = mMViewModel;
            // viewModel.mPhoneField != null
            boolean viewModelPhoneFieldJavaLangObjectNull = false;
            // viewModel.mPhoneField
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneField = viewModel.getMPhoneField();

                viewModelPhoneFieldJavaLangObjectNull = (viewModelPhoneField) != (null);
                if (viewModelPhoneFieldJavaLangObjectNull) {

                    viewModelPhoneField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAccountUpdateBindPhoneBindingImpl(
            @Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
            View root
    ) {
        // mapBindings walks the inflated tree once and returns 7 slots, found through view tags
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAccountUpdateBindPhoneBindingImpl(
            @Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
            View root,
            @Nullable
            Object[] bindings
    ) {
        // 2 is the number of observable fields watched, matching local ids 0 (phone) and 1 (auth
        // code). Two Buttons and two EditTexts are passed, so swapping same-typed slots would bind
        // the wrong view without any error.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                );
        this.mBtnSubmit.setTag(null);
        this.mEtAuthCode.setTag(null);
        this.mEtPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Lets the binding be found from the root view. The invalidateAll that follows requests
        // the first pass, which fills the views and attaches the watchers.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x8 lies in every mask over bits 0 to 3 that
     * executeBindings tests (0xf, 0xe, 0xd, 0x8), so this one bit refreshes all views and
     * reattaches both watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only id 47, the same id setMViewModel announces with notifyPropertyChanged. Other
     * ids return false and change nothing, and an object of another class throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setMViewModel((cn.zaltador.main.ui.mine.setting.UpdateBindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 lies in 0xf, 0xe and 0xd, so a new model refreshes both texts and the button and
     * moves the field registrations, leaving the watchers alone. A null model empties both
     * EditTexts and disables the button.
     */
    @Override
    public void setMViewModel(@Nullable cn.zaltador.main.ui.mine.setting.UpdateBindPhoneViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Routes by the local id given to updateRegistration: 0 is mPhoneField and 1 is
     * mAuthCodeField. Returning true asks the base class to rebind, and an unknown id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelMPhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMViewModelMAuthCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id ObservableField.set reports, marks bit 0x1; other property ids are
     * ignored.
     */
    private boolean onChangeMViewModelMPhoneField(androidx.databinding.ObservableField<java.lang.String> MViewModelMPhoneField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelMAuthCodeField(androidx.databinding.ObservableField<java.lang.String> MViewModelMAuthCodeField, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and reset happen in one locked step, so a change arriving while views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
        boolean viewModelAuthCodeFieldAuthCodeFieldIsEmpty = false;
        java.lang.String viewModelAuthCodeFieldGet = null;
        cn.zaltador.main.ui.mine.setting.UpdateBindPhoneViewModel viewModel = mMViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAuthCodeField = null;
        boolean viewModelPhoneFieldPhoneFieldIsEmpty = false;
        boolean viewModelPhoneFieldPhoneFieldIsEmpty1 = false;
        boolean viewModelAuthCodeFieldAuthCodeFieldIsEmpty1 = false;
        boolean viewModelPhoneFieldPhoneFieldIsEmptyViewModelAuthCodeFieldAuthCodeFieldIsEmpty1 = false;

        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.mPhoneField
                viewModelPhoneField = viewModel.getMPhoneField();
            }
            // Called even with a null field, so a replaced or removed field loses its listener.
            updateRegistration(0, viewModelPhoneField);

            if (viewModelPhoneField != null) {
                // read viewModel.mPhoneField.get()
                viewModelPhoneFieldGet = viewModelPhoneField.get();
            }
            // read TextUtils.isEmpty(viewModel.mPhoneField.get())
            viewModelPhoneFieldPhoneFieldIsEmpty = android.text.TextUtils.isEmpty(viewModelPhoneFieldGet);
            // Records the phone check in this pass's copy only: 0x20 when non-empty, 0x10 when
            // empty, and neither reaches mDirtyFlags. Phone "12345" sets 0x20, so the auth code is
            // checked below. Phone "" sets 0x10, so that check is skipped.
            if((dirtyFlags & 0xfL) != 0) {
                if(!viewModelPhoneFieldPhoneFieldIsEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read !TextUtils.isEmpty(viewModel.mPhoneField.get()) ? true : false
            viewModelPhoneFieldPhoneFieldIsEmpty1 = !viewModelPhoneFieldPhoneFieldIsEmpty;
            // Bits 1 to 3 mean mEtAuthCode's own text must be refreshed, so the field is read here
            // for setText. A phone-only change skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mAuthCodeField
                    viewModelAuthCodeField = viewModel.getMAuthCodeField();
                }
                updateRegistration(1, viewModelAuthCodeField);

                if (viewModelAuthCodeField != null) {
                    // read viewModel.mAuthCodeField.get()
                    viewModelAuthCodeFieldGet = viewModelAuthCodeField.get();
                }
            }
        }
        // the auth code only matters for the submit button once a phone number is entered
        if ((dirtyFlags & 0x20L) != 0) {

            // The field is read again even if the block above already did, because this path also
            // runs for a phone-only change, where that block was skipped.
            if (viewModel != null) {
                // read viewModel.mAuthCodeField
                viewModelAuthCodeField = viewModel.getMAuthCodeField();
            }
            updateRegistration(1, viewModelAuthCodeField);

            if (viewModelAuthCodeField != null) {
                // read viewModel.mAuthCodeField.get()
                viewModelAuthCodeFieldGet = viewModelAuthCodeField.get();
            }
            // read TextUtils.isEmpty(viewModel.mAuthCodeField.get())
            viewModelAuthCodeFieldAuthCodeFieldIsEmpty = android.text.TextUtils.isEmpty(viewModelAuthCodeFieldGet);

            // read !TextUtils.isEmpty(viewModel.mAuthCodeField.get()) ? true : false
            viewModelAuthCodeFieldAuthCodeFieldIsEmpty1 = !viewModelAuthCodeFieldAuthCodeFieldIsEmpty;
        }

        // read !TextUtils.isEmpty(viewModel.mPhoneField.get()) ? true : false && !TextUtils.isEmpty(viewModel.mAuthCodeField.get()) ? true : false
        viewModelPhoneFieldPhoneFieldIsEmptyViewModelAuthCodeFieldAuthCodeFieldIsEmpty1 = viewModelPhoneFieldPhoneFieldIsEmpty1 && viewModelAuthCodeFieldAuthCodeFieldIsEmpty1;
        // Phone "12345" with auth "" gives true && false, so the button is disabled; with auth
        // "6789" it gives true && true and the button is enabled. With an empty phone the auth
        // flag keeps its default false, so the button stays disabled.
        if ((dirtyFlags & 0xfL) != 0) {

            this.mBtnSubmit.setEnabled(viewModelPhoneFieldPhoneFieldIsEmptyViewModelAuthCodeFieldAuthCodeFieldIsEmpty1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEtAuthCode, viewModelAuthCodeFieldGet);
        }
        // 0x8 comes only from invalidateAll, so the watchers are attached on the first pass and
        // after later full invalidations, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtAuthCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEtAuthCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEtPhoneandroidTextAttrChanged);
        }
        // Phone text follows bits 0, 2 and 3; an auth-code change alone leaves mEtPhone as it is.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPhone, viewModelPhoneFieldGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mPhoneField
        flag 1 (0x2L): viewModel.mAuthCodeField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): phone number empty
        flag 5 (0x20L): phone number not empty
    flag mapping end*/
}
