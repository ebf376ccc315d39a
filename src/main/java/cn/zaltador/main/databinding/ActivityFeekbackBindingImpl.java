/*
 * Keeps the two EditTexts and the view model's ObservableFields in step in both directions. From
 * model to view, setViewModel or a field change sets dirty bits and requests a rebind;
 * executeBindings then re-registers each field it reads and copies the field's value into its
 * EditText. From view to model, the first pass installs text watchers that write each box's text
 * back into its field. Dirty bits are always read and cleared under the object lock.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.FeekBackActivityViewModel;

/**
 * Binds the text-only feedback form to FeekBackActivityViewModel: the feedback and contact boxes
 * are two-way (fields 0 and 1, dirty bits 0x1 and 0x2; 0x4 the view model, 0x8 a full rebind).
 */
public class ActivityFeekbackBindingImpl extends ActivityFeekbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the three views without an expression need an id entry. The EditTexts in slots 1
        // and 2 are found through their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_Clean, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }
    /**
     * Starts as all ones, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Runs when etFeekback's text changes and writes that text into the feedback field, doing
     * nothing when there is no model or field. The write fires onFieldChange, which sets 0x1, and
     * the next pass hands the same text back to TextViewBindingAdapter.setText, which leaves an
     * unchanged text alone.
     */
    private final InverseBindingListener etFeekbackandroidTextAttrChanged = () -> {
        FeekBackActivityViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.getFeekbackField() != null)
            viewModel.getFeekbackField().set(TextViewBindingAdapter.getTextString(etFeekback));
    };
    /**
     * Same as the feedback watcher, but for etContactWay and the contact field, whose change sets
     * bit 0x2.
     */
    private final InverseBindingListener etContactWayandroidTextAttrChanged = () -> {
        FeekBackActivityViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.getContactWayField() != null)
            viewModel.getContactWayField().set(TextViewBindingAdapter.getTextString(etContactWay));
    };

    public ActivityFeekbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root in 0, the two EditTexts in 1 and 2, and the id'd views in 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFeekbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: watch slot 0 is the feedback field and slot 1 the contact field. Note
        // that etFeekback comes from bindings[1] and etContactWay from bindings[2].
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.etFeekback.setTag(null);
        this.etContactWay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set, yet it acts as a full rebind because both masks in executeBindings,
            // 0xd and 0xe, include it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is viewModel; a value of another type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((FeekBackActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeekBackActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model rebinds both boxes and moves both watches to
            // its fields.
            mDirtyFlags |= 0x4L;
        }
        // Announces property id 1 to any listeners registered on this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of watch slot 0 or 1 counts; any other change
        // returns false. For example, setting the contact field gives localFieldId 1 and so bit
        // 0x2.
        if (fieldId != 0 || localFieldId > 1)
            return false;
        synchronized(this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeekBackActivityViewModel viewModel = mViewModel;
        // 0xd = 0x1 | 0x4 | 0x8, meaning the feedback field changed, a new model arrived, or a
        // full rebind was asked for. A contact-only change gives 0x2, which skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> feekbackField = viewModel == null ? null : viewModel.getFeekbackField();
            // Points watch slot 0 at the current field and drops the previous one, so a replaced
            // model's field no longer triggers rebinds.
            updateRegistration(0, feekbackField);
            // A null model or field clears the box by setting null text.
            TextViewBindingAdapter.setText(this.etFeekback, feekbackField == null ? null : feekbackField.get());
        }
        // 0xe = 0x2 | 0x4 | 0x8, the contact-field counterpart of the block above.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> contactWayField = viewModel == null ? null : viewModel.getContactWayField();
            updateRegistration(1, contactWayField);
            TextViewBindingAdapter.setText(this.etContactWay, contactWayField == null ? null : contactWayField.get());
        }
        // Watchers are installed only on a full rebind, not on every field change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etFeekback, null, null, null, etFeekbackandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etContactWay, null, null, null, etContactWayandroidTextAttrChanged);
        }
    }
}
