/*
 * Binds the account-deletion screen's views to an AccountDeleteActivityViewModel. It keeps the
 * auth-code text field and the view model's auth-code ObservableField in two-way sync, and enables
 * the confirm-delete button only while that code is non-empty. The constructor maps the inflated
 * view tree into a 20-slot array, hands the typed views to the superclass and marks everything
 * dirty. Setting the view model, or a change in the observed field, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads and clears those bits under the object lock and
 * pushes the values to the views, while text typed by the user flows back through
 * etAuthCodeTextChanged.
 */
package cn.zaltador.main.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.AccountDeleteActivityViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityAccountDeleteBindingImpl extends ActivityAccountDeleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed because
        // they hold the root and the two views that carry bindings, which are found through their
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(2131297443, 4);
        sViewsWithIds.put(R.id.tv_Content, 5);
        sViewsWithIds.put(R.id.tv_Content1, 6);
        sViewsWithIds.put(R.id.btn_Confirm, 7);
        sViewsWithIds.put(R.id.layout_Next, 8);
        sViewsWithIds.put(R.id.tv_NextTitle, 9);
        sViewsWithIds.put(R.id.layout_Content, 10);
        sViewsWithIds.put(R.id.btn_NextConfirm, 11);
        sViewsWithIds.put(R.id.layout_Deleting, 12);
        sViewsWithIds.put(R.id.tv_Phone, 13);
        sViewsWithIds.put(R.id.til_AuthCode, 14);
        sViewsWithIds.put(R.id.btn_GetCode, 15);
        sViewsWithIds.put(R.id.tv_Error, 16);
        sViewsWithIds.put(R.id.layout_DeleteFinish, 17);
        sViewsWithIds.put(R.id.toolbar_2, 18);
        sViewsWithIds.put(R.id.btn_Close, 19);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Inverse-binding listener for etAuthCode: it reads the field's current text and stores it
     * into the view model's auth-code field, doing nothing if the view model or that field is
     * null.
     */
    private InverseBindingListener etAuthCodeTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getAuthCodeField()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAuthCode);
            // viewModel.getAuthCodeField()
            ObservableField<String> viewModelAuthCodeField = null;
            // viewModel
            AccountDeleteActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAuthCodeField() != null
            boolean viewModelAuthCodeFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAuthCodeField = viewModel.getAuthCodeField();

                viewModelAuthCodeFieldJavaLangObjectNull = (viewModelAuthCodeField) != (null);
                if (viewModelAuthCodeFieldJavaLangObjectNull) {




                    // Setting the field notifies its observers, which reaches onFieldChange and
                    // schedules another rebind; TextViewBindingAdapter.setText skips rewriting
                    // text that is unchanged, so the round trip does not loop.
                    viewModelAuthCodeField.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-change bits, starting as all ones so a rebind is pending from construction: 0x1 is
     * the observed auth-code field, 0x2 the view model and 0x4 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    public ActivityAccountDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 20-entry array, one slot per mapped
        // view, indexed 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAccountDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields this binding watches: the view model's
        // auth-code field, registered as local id 0.
        super(bindingComponent, root, 1
            , (Button) bindings[19]
            , (Button) bindings[7]
            , (Button) bindings[2]
            , (Button) bindings[15]
            , (Button) bindings[11]
            , (TextInputEditText) bindings[1]
            , (LinearLayoutCompat) bindings[10]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[8]
            , (TextInputLayout) bindings[14]
            , (Toolbar) bindings[3]
            , (Toolbar) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            );
        // These views were located by their binding tags; clearing the tags once mapping is done
        // leaves the view tags free.
        this.btnConfirmDelete.setTag(null);
        this.etAuthCode.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; executeBindings tests any bit of 0x7 for values, so
                // this single bit refreshes the text and button state and also installs the text
                // watcher.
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
          // Variable id 1 is the only one handled; any other id returns false so the caller can
          // tell it was not applied.
          if (1 == variableId) {
            setViewModel((AccountDeleteActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountDeleteActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // picks up the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthCodeField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAuthCodeField(ObservableField<String> ViewModelAuthCodeField, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableField.set
        // reports; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the flags under the lock, so changes arriving during this pass
            // set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAuthCodeFieldGet = null;
        boolean viewModelAuthCodeFieldGetEmpty = false;
        ObservableField<String> viewModelAuthCodeField = null;
        AccountDeleteActivityViewModel viewModel = mViewModel;
        boolean btnConfirmDeleteEnabled = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getAuthCodeField()
                    viewModelAuthCodeField = viewModel.getAuthCodeField();
                }
            // Re-registers local field 0 against the current field, dropping the listener on any
            // previous view model's field; passing null just unregisters.
            updateRegistration(0, viewModelAuthCodeField);


            if (viewModelAuthCodeField != null) {
                // read viewModel.getAuthCodeField().get()
                viewModelAuthCodeFieldGet = viewModelAuthCodeField.get();
            }


            // the confirm button is enabled only once an auth code has been entered
            viewModelAuthCodeFieldGetEmpty = TextUtils.isEmpty(viewModelAuthCodeFieldGet);
            // A null view model or field leaves the text null, which TextUtils.isEmpty treats as
            // empty, so the button starts disabled; a text of "1" makes it enabled.
            btnConfirmDeleteEnabled = !viewModelAuthCodeFieldGetEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnConfirmDelete.setEnabled(btnConfirmDeleteEnabled);
            TextViewBindingAdapter.setText(this.etAuthCode, viewModelAuthCodeFieldGet);
        }
        // Only a full invalidate attaches the watcher, so it is installed after construction
        // rather than on every value change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAuthCodeTextChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.authCodeField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
