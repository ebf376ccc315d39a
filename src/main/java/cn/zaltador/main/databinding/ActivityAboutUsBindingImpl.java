/*
 * Connects an AboutUsActivityViewModel to the activity_about_us views, keeping
 * tvCompanyCopyright's text and viewModel.companyCopyrightField in sync both ways. Changes set
 * bits in mDirtyFlags and request a rebind; executeBindings later snapshots the bits, re-registers
 * a listener on the current field, pushes the field's text into the view and, on a full
 * invalidation, installs the TextWatcher that writes edits back through the inverse listener.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.AboutUsActivityViewModel;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1,
        // tvCompanyCopyright, has no entry here because it is located through its binding tag
        // instead of an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_AppIcon, 3);
        sViewsWithIds.put(R.id.tv_AppInfo, 4);
        sViewsWithIds.put(R.id.tv_AppUpdate, 5);
        sViewsWithIds.put(R.id.iv_AppUpdate, 6);
        sViewsWithIds.put(R.id.iv_QRCode, 7);
        sViewsWithIds.put(R.id.tv_WeChatOfficialAccounts, 8);
        sViewsWithIds.put(R.id.tv_WeChat, 9);
        sViewsWithIds.put(R.id.tv_SaveQRCode, 10);
        sViewsWithIds.put(R.id.tv_OfficialWebsite, 11);
        sViewsWithIds.put(R.id.tv_BusinessMailbox, 12);
        sViewsWithIds.put(R.id.tv_JoinUs, 13);
        sViewsWithIds.put(R.id.tv_icp, 14);
        sViewsWithIds.put(R.id.tv_UserAgreement, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvCompanyCopyrightandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when tvCompanyCopyright's text changes: copies the text into
        // viewModel.companyCopyrightField, doing nothing when the model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.companyCopyrightField.get()
            //         is viewModel.companyCopyrightField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCompanyCopyright);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.companyCopyrightField.set((java.lang.String) callbackArg_0)
            boolean viewModelCompanyCopyrightFieldJavaLangObjectNull = false;
            // viewModel
            AboutUsActivityViewModel viewModel = mViewModel;
            // viewModel.companyCopyrightField
            androidx.databinding.ObservableField<java.lang.String> viewModelCompanyCopyrightField = null;

            // mViewModel was read once into a local above, so a concurrent setViewModel cannot
            // swap it between this check and its use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCompanyCopyrightField = viewModel.getCompanyCopyrightField();

                viewModelCompanyCopyrightFieldJavaLangObjectNull = (viewModelCompanyCopyrightField) != (null);
                if (viewModelCompanyCopyrightFieldJavaLangObjectNull) {




                    viewModelCompanyCopyrightField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits follow the flag mapping at the end: 0x1 field changed, 0x2 model replaced, 0x4 full
     * rebind; the constructor's invalidateAll overwrites this initial -1.
     */
    private long mDirtyFlags = -1L;
    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, slots 0 to 15, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields watched, companyCopyrightField under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used to locate bound views are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.tvCompanyCopyright.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the text and TextWatcher are set up even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, yet 0x4 alone passes both masks in executeBindings, so
                // no pending work is skipped.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Variable id 1 is viewModel, the same id setViewModel passes to notifyPropertyChanged;
        // any other id reports not set.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.setting.AboutUsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.setting.AboutUsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 refreshes the text but, lacking 0x4, leaves the TextWatcher as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever updateRegistration(0, ...) last registered in
                // executeBindings.
                return onChangeViewModelCompanyCopyrightField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCompanyCopyrightField(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyCopyrightField, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the field dirty; other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits and leads to another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.companyCopyrightField.get()
        java.lang.String viewModelCompanyCopyrightFieldGet = null;
        // viewModel
        AboutUsActivityViewModel viewModel = mViewModel;
        // viewModel.companyCopyrightField
        androidx.databinding.ObservableField<java.lang.String> viewModelCompanyCopyrightField = null;

        // 0x7 covers field, model and full rebind; after setViewModel the flags are 0x2, so the
        // field is read and the text set, while 0x2 & 0x4 is 0 and the watcher stays untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.companyCopyrightField
                    viewModelCompanyCopyrightField = viewModel.getCompanyCopyrightField();
                }
                // Runs even with a null field, so the listener moves from the previous model's
                // field to the current one, or is dropped.
                updateRegistration(0, viewModelCompanyCopyrightField);


                if (viewModelCompanyCopyrightField != null) {
                    // read viewModel.companyCopyrightField.get()
                    viewModelCompanyCopyrightFieldGet = viewModelCompanyCopyrightField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or field sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyCopyright, viewModelCompanyCopyrightFieldGet);
        }
        // The watcher is installed only on full invalidation, so ordinary field updates do not add
        // it again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCompanyCopyright, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCompanyCopyrightandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.companyCopyrightField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
