/*
 * Binds the third-party account screen layout to a ThirdPartAuthActivityViewModel, turning two
 * observable booleans on the view model into label text on two text views. Three things set bits
 * in mDirtyFlags and ask for a rebind: setting the view model, a field change reported through
 * onFieldChange, or invalidateAll. executeBindings later takes and clears those bits and updates
 * only the labels whose masks they hit. The QQ field drives mboundView2 and the WeChat field
 * drives mboundView1, and each field is re-registered for change events on every pass that reads
 * it.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivityThirdPartAuthBindingImpl extends ActivityThirdPartAuthBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array built by mapBindings. Slots 0 to 2 hold
     * the root and the two expression-bound text views, so the id'd views start at slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layout_WeChat, 4);
        sViewsWithIds.put(R.id.iv_WeChat, 5);
        sViewsWithIds.put(R.id.weatherNameTv, 6);
        sViewsWithIds.put(R.id.layout_QQ, 7);
        sViewsWithIds.put(R.id.iv_QQ, 8);
        sViewsWithIds.put(R.id.QQNameTv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityThirdPartAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 10-slot array: slots 3 to 9
        // from sViewsWithIds, plus slots 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityThirdPartAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observables: index 0 is qqField and index 1 is weChatField,
        // the same indexes used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that marked these views for lookup are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this same
        // instance.
        setRootTag(root);
        // Schedules the first bind pass; without it both labels keep the layout's own text until
        // some field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls inside both masks in executeBindings (0x8 &
                // 0xd = 0x8, 0x8 & 0xe = 0x8), so both labels are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. Any other id changes nothing and returns false. A value of the
        // wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.account.ThirdPartAuthActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.account.ThirdPartAuthActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 hits both masks, so a new view model recomputes both labels and re-registers
            // both fields. With a null view model both fields read as null, their listeners are
            // dropped, and both labels get the false-case string.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that property 1 changed, before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. Unknown indexes return false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQqField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelWeChatField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQqField(androidx.databinding.ObservableBoolean ViewModelQqField, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean reports from set, and other
        // ids are ignored. Bit 0x1 hits only mask 0xd (0x1 & 0xe = 0), so only the QQ label is
        // redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeChatField(androidx.databinding.ObservableBoolean ViewModelWeChatField, int fieldId) {
        // Bit 0x2 hits only mask 0xe (0x2 & 0xd = 0), so only mboundView1 is redone.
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
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQqFieldViewGoneWeChat = null;
        cn.zaltador.main.ui.mine.account.ThirdPartAuthActivityViewModel ViewModel = mViewModel;
        java.lang.String viewModelQqFieldViewGoneQQ = null;
        androidx.databinding.ObservableBoolean viewModelWeChatField = null;
        androidx.databinding.ObservableBoolean viewModelQqField = null;
        boolean viewModelQqFieldGet = false;
        boolean viewModelWeChatFieldGet = false;

        // 0xf is the union of the four source flags 0x1 to 0x8.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers the qqField, view model and invalidate bits. The getter is called
                // again here, so a replaced qqField object is picked up.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.qqField
                            viewModelQqField = ViewModel.getQqField();
                        }
                        // Runs even when the field is null, which removes the old listener.
                        // Otherwise it listens to the field under index 0.
                        updateRegistration(0, viewModelQqField);

                        if (viewModelQqField != null) {
                            // read viewModel.qqField.get()
                            viewModelQqFieldGet = viewModelQqField.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelQqFieldGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.qqField.get() ? "解绑" : "去绑定"
                        viewModelQqFieldViewGoneQQ = ((viewModelQqFieldGet) ? ("解绑") : ("去绑定"));
                }
                // 0xe covers the weChatField, view model and invalidate bits.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.weChatField
                            viewModelWeChatField = ViewModel.getWeChatField();
                        }
                        updateRegistration(1, viewModelWeChatField);

                        if (viewModelWeChatField != null) {
                            // read viewModel.weChatField.get()
                            viewModelWeChatFieldGet = viewModelWeChatField.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelWeChatFieldGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.weChatField.get() ? "解绑" : "去绑定"
                        viewModelQqFieldViewGoneWeChat = ((viewModelWeChatFieldGet) ? ("解绑") : ("去绑定"));
                }
        }
        // The WeChat-derived text goes to mboundView1 and the QQ-derived text to mboundView2. If a
        // null view model or field leaves the value false, the label shows the second string.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelQqFieldViewGoneWeChat);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelQqFieldViewGoneQQ);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qqField
        flag 1 (0x2L): viewModel.weChatField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.qqField.get() ? "解绑" : "去绑定"
        flag 5 (0x20L): viewModel.qqField.get() ? "解绑" : "去绑定"
        flag 6 (0x40L): viewModel.weChatField.get() ? "解绑" : "去绑定"
        flag 7 (0x80L): viewModel.weChatField.get() ? "解绑" : "去绑定"
    flag mapping end*/
}
