/*
 * Concrete binding that keeps the layout_list_loading views in step with a ListLoadingViewModel.
 * mDirtyFlags records which inputs changed. setViewModel and the observers on the model's
 * isLoading and msg fields set bits and request a rebind. executeBindings takes and clears the
 * bits under the lock, re-registers observers on the model's current fields, and writes their
 * values to the progress bar and the text. Local field ids 0 and 1 belong to those two
 * observables, matching the count of 2 given to the superclass.
 */
package cn.galrera.android.project.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.galrera.android.project.base.BR;
import cn.galrera.android.project.base.R;
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel;

public class LayoutListLoadingBindingImpl extends LayoutListLoadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 1);
        sViewsWithIds.put(R.id.tv_loading_msg, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutListLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of slots: the root, the progress bar and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutListLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all three flags dirty, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // flag 0 (0x1L): viewModel.isLoading
                // flag 1 (0x2L): viewModel.msg
                // flag 2 (0x4L): viewModel
                mDirtyFlags = 0x7L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ListLoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ListLoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the viewModel bit is set here; executeBindings then reads both fields again
            // from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMsg((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only a whole-object change (BR._all) of the observable sets the flag; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsg(ObservableField<String> ViewModelMsg, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change arriving during the
            // update marks a new pass.
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingGet = false;
        String viewModelMsgGet = null;
        ListLoadingViewModel viewModel = mViewModel;

        // Any of the three bits refreshes both views. For example, a change to msg alone (0x2)
        // still resets the progress bar's visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean viewModelIsLoading = null;
            ObservableField<String> viewModelMsg = null;
            // With a null view model both fields stay null. That drops the observers, hides the
            // progress bar and sets a null text.
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading();
                viewModelMsg = viewModel.getMsg();
            }
            // Moves the observer for local field 0 or 1 onto the current field object, so a later
            // set() on it reaches onFieldChange.
            updateRegistration(0, viewModelIsLoading);
            updateRegistration(1, viewModelMsg);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if (viewModelMsg != null) {
                viewModelMsgGet = viewModelMsg.get();
            }
            // The progress bar shows only while loading; the text always shows the message.
            this.pbLoading.setVisibility(viewModelIsLoadingGet ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoadingMsg, viewModelMsgGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
