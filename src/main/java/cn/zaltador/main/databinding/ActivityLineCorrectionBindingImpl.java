/*
 * Keeps the line-correction screen's views and a LineCorrectionActivityViewModel in step in both
 * directions. Each of eleven observables on the view model owns one bit of mDirtyFlags. Bit 0x800
 * marks a replaced view model and bit 0x1000 a full invalidation. onFieldChange and setViewModel
 * set bits and request a rebind; executeBindings then takes and clears the bits, re-reads only the
 * affected values and writes them into the views. In the other direction, eight
 * InverseBindingListener fields, attached as text watchers on each full bind, copy text from the
 * views back into the matching ObservableField. The constructor maps the views first and ends with
 * invalidateAll, so the first pass reads and binds everything.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * The view fields and mViewModel used below are inherited from ActivityLineCorrectionBinding; this
 * class adds the change tracking, the inverse listeners and the code that moves values between the
 * view model and those views.
 */
public class ActivityLineCorrectionBindingImpl extends ActivityLineCorrectionBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view without a binding expression to its slot in the bindings array,
     * slots 12 to 25. Slots 0 to 11 hold the root and the views that carry bindings, which
     * mapBindings locates by their tags rather than through this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.tv_StationCorrection, 13);
        sViewsWithIds.put(R.id.tv_LineDetail, 14);
        sViewsWithIds.put(R.id.view_StationCorrection, 15);
        sViewsWithIds.put(R.id.view_LineDetail, 16);
        sViewsWithIds.put(R.id.layout_StationCorrection, 17);
        sViewsWithIds.put(R.id.switchAndAddLayout, 18);
        sViewsWithIds.put(R.id.switchLayout, 19);
        sViewsWithIds.put(R.id.tv_ChangeDirection, 20);
        sViewsWithIds.put(R.id.addStationLayout, 21);
        sViewsWithIds.put(R.id.tv_AddStation, 22);
        sViewsWithIds.put(R.id.completeBtn, 23);
        sViewsWithIds.put(R.id.layout_LineDetail, 24);
        sViewsWithIds.put(R.id.tv_Fare, 25);
    }
    /**
     * Root ConstraintLayout taken from slot 0 of the bindings array; it only has its tag cleared
     * in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtBusCompanyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when edtBusCompany's text changes; copies the current text into
        // viewModel.busCompanyField. That set fires the field's callback, which marks bit 0x80 and
        // schedules a rebind that writes the same text back. TextViewBindingAdapter.setText
        // returns without touching the view when the text is unchanged, so the round trip ends
        // there.
        @Override
        public void onChange() {
            // Inverse of viewModel.busCompanyField.get()
            //         is viewModel.busCompanyField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBusCompany);
            // localize variables for thread safety
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;
            // viewModel.busCompanyField
            androidx.databinding.ObservableField<java.lang.String> viewModelBusCompanyField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.busCompanyField != null
            boolean viewModelBusCompanyFieldJavaLangObjectNull = false;



            // With no view model bound, the typed text is dropped and not kept for a later view
            // model; the view simply holds it until the next bind overwrites it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The getter is called on every change, so the text always goes to whichever field
                // object the current view model holds, even after the model was replaced.
                viewModelBusCompanyField = viewModel.getBusCompanyField();

                viewModelBusCompanyFieldJavaLangObjectNull = (viewModelBusCompanyField) != (null);
                // A view model whose getter returns null also drops the edit without any error.
                if (viewModelBusCompanyFieldJavaLangObjectNull) {




                    viewModelBusCompanyField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtChangeReasonandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for edtChangeReason: the text goes into changeReasonField, whose callback
        // marks bit 0x4 and schedules the rebind that echoes it back unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.changeReasonField.get()
            //         is viewModel.changeReasonField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtChangeReason);
            // localize variables for thread safety
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;
            // viewModel.changeReasonField
            androidx.databinding.ObservableField<java.lang.String> viewModelChangeReasonField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.changeReasonField != null
            boolean viewModelChangeReasonFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The edit is applied only when both the view model and its changeReasonField exist;
            // otherwise it is ignored.
            if (viewModelJavaLangObjectNull) {




                viewModelChangeReasonField = viewModel.getChangeReasonField();

                viewModelChangeReasonFieldJavaLangObjectNull = (viewModelChangeReasonField) != (null);
                if (viewModelChangeReasonFieldJavaLangObjectNull) {




                    viewModelChangeReasonField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtLineTypeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtLineType's text into lineTypeField; the resulting callback marks bit 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.lineTypeField.get()
            //         is viewModel.lineTypeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLineType);
            // localize variables for thread safety
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;
            // viewModel.lineTypeField
            androidx.databinding.ObservableField<java.lang.String> viewModelLineTypeField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lineTypeField != null
            boolean viewModelLineTypeFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // No view model or a null lineTypeField means the text change is discarded.
            if (viewModelJavaLangObjectNull) {




                viewModelLineTypeField = viewModel.getLineTypeField();

                viewModelLineTypeFieldJavaLangObjectNull = (viewModelLineTypeField) != (null);
                if (viewModelLineTypeFieldJavaLangObjectNull) {




                    viewModelLineTypeField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtNewLineandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtNewLine's text into newLineField, whose callback marks bit 0x8. The locals are
        // declared in a different order from the listeners above, but the steps and checks are the
        // same.
        @Override
        public void onChange() {
            // Inverse of viewModel.newLineField.get()
            //         is viewModel.newLineField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtNewLine);
            // localize variables for thread safety
            // viewModel.newLineField
            androidx.databinding.ObservableField<java.lang.String> viewModelNewLineField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newLineField != null
            boolean viewModelNewLineFieldJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Read at the time of the change, not cached, so a view model set later still
                // receives edits.
                viewModelNewLineField = viewModel.getNewLineField();

                viewModelNewLineFieldJavaLangObjectNull = (viewModelNewLineField) != (null);
                if (viewModelNewLineFieldJavaLangObjectNull) {




                    viewModelNewLineField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtOpeningHoursOneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtOpeningHoursOne's text into openingHoursOneField; the callback marks bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.openingHoursOneField.get()
            //         is viewModel.openingHoursOneField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtOpeningHoursOne);
            // localize variables for thread safety
            // viewModel.openingHoursOneField
            androidx.databinding.ObservableField<java.lang.String> viewModelOpeningHoursOneField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.openingHoursOneField != null
            boolean viewModelOpeningHoursOneFieldJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelOpeningHoursOneField = viewModel.getOpeningHoursOneField();

                viewModelOpeningHoursOneFieldJavaLangObjectNull = (viewModelOpeningHoursOneField) != (null);
                if (viewModelOpeningHoursOneFieldJavaLangObjectNull) {




                    viewModelOpeningHoursOneField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtOpeningHoursTwoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtOpeningHoursTwo's text into openingHoursTwoField; the callback marks bit 0x1,
        // the lowest flag.
        @Override
        public void onChange() {
            // Inverse of viewModel.openingHoursTwoField.get()
            //         is viewModel.openingHoursTwoField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtOpeningHoursTwo);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.openingHoursTwoField != null
            boolean viewModelOpeningHoursTwoFieldJavaLangObjectNull = false;
            // viewModel.openingHoursTwoField
            androidx.databinding.ObservableField<java.lang.String> viewModelOpeningHoursTwoField = null;
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelOpeningHoursTwoField = viewModel.getOpeningHoursTwoField();

                viewModelOpeningHoursTwoFieldJavaLangObjectNull = (viewModelOpeningHoursTwoField) != (null);
                if (viewModelOpeningHoursTwoFieldJavaLangObjectNull) {




                    viewModelOpeningHoursTwoField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtRemarksandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtRemarks's text into remarksField; the callback marks bit 0x400, the highest
        // per-field bit.
        @Override
        public void onChange() {
            // Inverse of viewModel.remarksField.get()
            //         is viewModel.remarksField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtRemarks);
            // localize variables for thread safety
            // viewModel.remarksField
            androidx.databinding.ObservableField<java.lang.String> viewModelRemarksField = null;
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remarksField != null
            boolean viewModelRemarksFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRemarksField = viewModel.getRemarksField();

                viewModelRemarksFieldJavaLangObjectNull = (viewModelRemarksField) != (null);
                if (viewModelRemarksFieldJavaLangObjectNull) {




                    viewModelRemarksField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvLineNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies tvLineName's text into lineNameField, marking bit 0x2. tvLineName has a watcher
        // like the edt views, so text set on it flows back to the view model too.
        @Override
        public void onChange() {
            // Inverse of viewModel.lineNameField.get()
            //         is viewModel.lineNameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLineName);
            // localize variables for thread safety
            // viewModel.lineNameField
            androidx.databinding.ObservableField<java.lang.String> viewModelLineNameField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lineNameField != null
            boolean viewModelLineNameFieldJavaLangObjectNull = false;
            // viewModel
            cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLineNameField = viewModel.getLineNameField();

                viewModelLineNameFieldJavaLangObjectNull = (viewModelLineNameField) != (null);
                if (viewModelLineNameFieldJavaLangObjectNull) {




                    viewModelLineNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * -1 sets every bit; the constructor's invalidateAll then replaces it with 0x1000. Only bits 0
     * to 12 carry meaning, as the 0x1fff mask in executeBindings shows.
     */
    private long mDirtyFlags = -1L;

    public ActivityLineCorrectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 26-slot array, indices 0 to 25, using the binding
        // tags and sViewsWithIds, then passes it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityLineCorrectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable slots, 0 to 10, that updateRegistration may use. It
        // has to match the cases in onFieldChange and the bits 0x1 to 0x400.
        super(bindingComponent, root, 11
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[23]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[22]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            );
        // Clears the tags that mapBindings used to find these bound views, so the tags of those
        // views are free again once the fields hold them.
        this.btnSubmit.setTag(null);
        this.edtBusCompany.setTag(null);
        this.edtChangeReason.setTag(null);
        this.edtFare.setTag(null);
        this.edtLineType.setTag(null);
        this.edtNewLine.setTag(null);
        this.edtOpeningHoursOne.setTag(null);
        this.edtOpeningHoursTwo.setTag(null);
        this.edtRemarks.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.tvLineName.setTag(null);
        // Links this binding to root so it can be looked up from the view afterwards.
        setRootTag(root);
        // Must run after every view field is assigned. It sets bit 0x1000 and requests a rebind,
        // and the first executeBindings then reads all values and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x1000 alone matches every mask in executeBindings,
                // so any narrower pending bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x800 from a view-model swap, counts as pending; only
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is viewModel
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel ViewModel) {
        // Stored before the flag is set so the rebind reads the new model. Null is accepted: the
        // next pass then reads null, or false for the button, for every value and unregisters the
        // old observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every per-value mask, so the next pass re-reads all eleven
            // observables from the new model. It is not in the 0x1000-only mask, so the text
            // watchers are not re-attached; they look up mViewModel on each change anyway.
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners of this binding that property id 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each handler
        // marks bit 1 << localFieldId; for example, slot 9 (fareField) marks 0x200 and slot 4
        // (items) marks 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpeningHoursTwoField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLineNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChangeReasonField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNewLineField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                // Slot 4 is the only list among the observables; changes to its contents also
                // arrive here, mark 0x10 and make the next pass hand the list to setAdapter again.
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 5 :
                return onChangeViewModelOpeningHoursOneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLineTypeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBusCompanyField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelBtnChooseField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelFareField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelRemarksField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so nothing is marked and no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelOpeningHoursTwoField(androidx.databinding.ObservableField<java.lang.String> ViewModelOpeningHoursTwoField, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; a change reported
        // with any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // true makes the caller request a rebind; the bit stays set until executeBindings
            // takes it.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineNameField(androidx.databinding.ObservableField<java.lang.String> ViewModelLineNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChangeReasonField(androidx.databinding.ObservableField<java.lang.String> ViewModelChangeReasonField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewLineField(androidx.databinding.ObservableField<java.lang.String> ViewModelNewLineField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // The list's change notifications arrive with fieldId 0 as well, so any change to its
        // contents marks bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpeningHoursOneField(androidx.databinding.ObservableField<java.lang.String> ViewModelOpeningHoursOneField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineTypeField(androidx.databinding.ObservableField<java.lang.String> ViewModelLineTypeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusCompanyField(androidx.databinding.ObservableField<java.lang.String> ViewModelBusCompanyField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnChooseField(androidx.databinding.ObservableBoolean ViewModelBtnChooseField, int fieldId) {
        // ObservableBoolean reports its changes with fieldId 0, like the string fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFareField(androidx.databinding.ObservableField<java.lang.String> ViewModelFareField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarksField(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarksField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock that the setters use. A change that arrives while
        // the views are being updated sets a new bit and gets its own later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.openingHoursTwoField.get()
        java.lang.String viewModelOpeningHoursTwoFieldGet = null;
        // viewModel.lineNameField.get()
        java.lang.String viewModelLineNameFieldGet = null;
        // viewModel.changeReasonField.get()
        java.lang.String viewModelChangeReasonFieldGet = null;
        // viewModel.newLineField.get()
        java.lang.String viewModelNewLineFieldGet = null;
        // viewModel.items
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        // viewModel.openingHoursOneField.get()
        java.lang.String viewModelOpeningHoursOneFieldGet = null;
        // viewModel.lineTypeField.get()
        java.lang.String viewModelLineTypeFieldGet = null;
        // viewModel
        cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel viewModel = mViewModel;
        // viewModel.busCompanyField
        androidx.databinding.ObservableField<java.lang.String> viewModelBusCompanyField = null;
        // viewModel.itemBinding
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        // viewModel.openingHoursTwoField
        androidx.databinding.ObservableField<java.lang.String> viewModelOpeningHoursTwoField = null;
        // viewModel.lineNameField
        androidx.databinding.ObservableField<java.lang.String> viewModelLineNameField = null;
        // viewModel.busCompanyField.get()
        java.lang.String viewModelBusCompanyFieldGet = null;
        // viewModel.newLineField
        androidx.databinding.ObservableField<java.lang.String> viewModelNewLineField = null;
        // viewModel.btnChooseField
        androidx.databinding.ObservableBoolean viewModelBtnChooseField = null;
        // viewModel.changeReasonField
        androidx.databinding.ObservableField<java.lang.String> viewModelChangeReasonField = null;
        // viewModel.fareField
        androidx.databinding.ObservableField<java.lang.String> viewModelFareField = null;
        // viewModel.openingHoursOneField
        androidx.databinding.ObservableField<java.lang.String> viewModelOpeningHoursOneField = null;
        // viewModel.adapter
        cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel.LineCorrectionAdapter viewModelAdapter = null;
        // viewModel.remarksField
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarksField = null;
        // viewModel.fareField.get()
        java.lang.String viewModelFareFieldGet = null;
        // viewModel.btnChooseField.get()
        boolean viewModelBtnChooseFieldGet = false;
        // viewModel.remarksField.get()
        java.lang.String viewModelRemarksFieldGet = null;
        // viewModel.lineTypeField
        androidx.databinding.ObservableField<java.lang.String> viewModelLineTypeField = null;

        // 0x1fff covers bits 0 to 12. If none is set, nothing is read, and every block below tests
        // the same zero value and is skipped as well.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the value's own bit plus 0x800 (new view model) and 0x1000 (full bind).
            // For example, if only fareField changed, dirtyFlags is 0x200: 0x200 & 0x1801 is 0, so
            // this block is skipped, while 0x200 & 0x1a00 is 0x200, so only the fare block runs.
            if ((dirtyFlags & 0x1801L) != 0) {

                    // read viewModel.openingHoursTwoField
                    viewModelOpeningHoursTwoField = (viewModel != null) ? viewModel.getOpeningHoursTwoField() : null;
                    // Moves the slot 0 listener onto the current field object and off any earlier
                    // one. The old model's fields stop marking bits; passing null only
                    // unregisters.
                    updateRegistration(0, viewModelOpeningHoursTwoField);
                    // read viewModel.openingHoursTwoField.get()
                    viewModelOpeningHoursTwoFieldGet = (viewModelOpeningHoursTwoField != null) ? viewModelOpeningHoursTwoField.get() : null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    // read viewModel.lineNameField
                    viewModelLineNameField = (viewModel != null) ? viewModel.getLineNameField() : null;
                    updateRegistration(1, viewModelLineNameField);
                    // read viewModel.lineNameField.get()
                    viewModelLineNameFieldGet = (viewModelLineNameField != null) ? viewModelLineNameField.get() : null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    // read viewModel.changeReasonField
                    viewModelChangeReasonField = (viewModel != null) ? viewModel.getChangeReasonField() : null;
                    updateRegistration(2, viewModelChangeReasonField);
                    // read viewModel.changeReasonField.get()
                    viewModelChangeReasonFieldGet = (viewModelChangeReasonField != null) ? viewModelChangeReasonField.get() : null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    // read viewModel.newLineField
                    viewModelNewLineField = (viewModel != null) ? viewModel.getNewLineField() : null;
                    updateRegistration(3, viewModelNewLineField);
                    // read viewModel.newLineField.get()
                    viewModelNewLineFieldGet = (viewModelNewLineField != null) ? viewModelNewLineField.get() : null;
            }
            // items, itemBinding and adapter are read together, but only items is observed, in
            // slot 4. A new itemBinding or adapter object is picked up only when items changes,
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x1810L) != 0) {

                    // read viewModel.items
                    viewModelItems = (viewModel != null) ? viewModel.getItems() : null;
                    // read viewModel.itemBinding
                    viewModelItemBinding = (viewModel != null) ? viewModel.getItemBinding() : null;
                    // read viewModel.adapter
                    viewModelAdapter = (viewModel != null) ? viewModel.getAdapter() : null;


                    updateRegistration(4, viewModelItems);


            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    // read viewModel.openingHoursOneField
                    viewModelOpeningHoursOneField = (viewModel != null) ? viewModel.getOpeningHoursOneField() : null;
                    updateRegistration(5, viewModelOpeningHoursOneField);
                    // read viewModel.openingHoursOneField.get()
                    viewModelOpeningHoursOneFieldGet = (viewModelOpeningHoursOneField != null) ? viewModelOpeningHoursOneField.get() : null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    // read viewModel.lineTypeField
                    viewModelLineTypeField = (viewModel != null) ? viewModel.getLineTypeField() : null;
                    updateRegistration(6, viewModelLineTypeField);
                    // read viewModel.lineTypeField.get()
                    viewModelLineTypeFieldGet = (viewModelLineTypeField != null) ? viewModelLineTypeField.get() : null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    // read viewModel.busCompanyField
                    viewModelBusCompanyField = (viewModel != null) ? viewModel.getBusCompanyField() : null;
                    updateRegistration(7, viewModelBusCompanyField);
                    // read viewModel.busCompanyField.get()
                    viewModelBusCompanyFieldGet = (viewModelBusCompanyField != null) ? viewModelBusCompanyField.get() : null;
            }
            // When the view model or its btnChooseField is missing, the value read here is false,
            // which later disables btnSubmit.
            if ((dirtyFlags & 0x1900L) != 0) {

                    // read viewModel.btnChooseField
                    viewModelBtnChooseField = (viewModel != null) ? viewModel.getBtnChooseField() : null;
                    updateRegistration(8, viewModelBtnChooseField);
                    // read viewModel.btnChooseField.get()
                    viewModelBtnChooseFieldGet = (viewModelBtnChooseField != null) ? viewModelBtnChooseField.get() : false;
            }
            // 0x1a00 is fareField's bit 0x200 plus the two shared bits; its value feeds both calls
            // on edtFare below.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    // read viewModel.fareField
                    viewModelFareField = (viewModel != null) ? viewModel.getFareField() : null;
                    updateRegistration(9, viewModelFareField);
                    // read viewModel.fareField.get()
                    viewModelFareFieldGet = (viewModelFareField != null) ? viewModelFareField.get() : null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    // read viewModel.remarksField
                    viewModelRemarksField = (viewModel != null) ? viewModel.getRemarksField() : null;
                    updateRegistration(10, viewModelRemarksField);
                    // read viewModel.remarksField.get()
                    viewModelRemarksFieldGet = (viewModelRemarksField != null) ? viewModelRemarksField.get() : null;
            }
        }
        // The values read above are now written with the same masks, so each view is touched only
        // when its own value may have changed.
        if ((dirtyFlags & 0x1900L) != 0) {

            // btnSubmit's enabled state follows btnChooseField directly, including false when no
            // view model is bound.
            this.btnSubmit.setEnabled(viewModelBtnChooseFieldGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Writes busCompanyField's value into edtBusCompany, which fires that view's watcher
            // and writes an equal string back, ending as described at the listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBusCompany, viewModelBusCompanyFieldGet);
        }
        // Runs only on a full bind, bit 0x1000. It attaches the inverse listeners as text
        // watchers; a setViewModel call marks only 0x800 and so leaves them in place.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The three null callbacks mean only the inverse listener is installed; no before, on
            // or after text hook is called.
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtBusCompany, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtBusCompanyandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtChangeReason, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtChangeReasonandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtLineType, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtLineTypeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtNewLine, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtNewLineandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtOpeningHoursOne, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtOpeningHoursOneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtOpeningHoursTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtOpeningHoursTwoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.edtRemarks, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , edtRemarksandroidTextAttrChanged);
            // tvLineName gets a watcher too, so changes to its text are copied back to
            // lineNameField.
            androidx.databinding.adapters.TextViewBindingAdapter
                .setTextWatcher(this.tvLineName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , tvLineNameandroidTextAttrChanged);
        }
        // Bit 0x4 or a new model or full bind rewrites edtChangeReason from changeReasonField.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtChangeReason, viewModelChangeReasonFieldGet);
        }
        // edtFare is written from fareField, but no watcher is attached to it in the full-bind
        // block, so text typed into it is not copied back into fareField here. setCursorPosition
        // receives the new string before setText writes it.
        if ((dirtyFlags & 0x1a00L) != 0) {

            cn.zaltador.main.common.DataBindingUtilsKt.setCursorPosition(this.edtFare, viewModelFareFieldGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFare, viewModelFareFieldGet);
        }
        // Rewrites edtLineType when bit 0x40 or a shared bit is set.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLineType, viewModelLineTypeFieldGet);
        }
        // Rewrites edtNewLine when bit 0x8 or a shared bit is set.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtNewLine, viewModelNewLineFieldGet);
        }
        // Rewrites edtOpeningHoursOne when bit 0x20 or a shared bit is set.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtOpeningHoursOne, viewModelOpeningHoursOneFieldGet);
        }
        // Rewrites edtOpeningHoursTwo when bit 0x1 or a shared bit is set.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtOpeningHoursTwo, viewModelOpeningHoursTwoFieldGet);
        }
        // Rewrites edtRemarks when bit 0x400 or a shared bit is set.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtRemarks, viewModelRemarksFieldGet);
        }
        // Reached whenever items changes, the view model is replaced or everything is invalidated;
        // with no view model all three inputs are null.
        if ((dirtyFlags & 0x1810L) != 0) {

            // Gives rv an item binding built by toItemBinding from viewModelItemBinding, the items
            // list and the view model's own adapter. Item ids, the view-holder factory and the
            // diff config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Each block writes a separate view, so their order relative to one another does not
            // change the result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineName, viewModelLineNameFieldGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.openingHoursTwoField
        flag 1 (0x2L): viewModel.lineNameField
        flag 2 (0x4L): viewModel.changeReasonField
        flag 3 (0x8L): viewModel.newLineField
        flag 4 (0x10L): viewModel.items
        flag 5 (0x20L): viewModel.openingHoursOneField
        flag 6 (0x40L): viewModel.lineTypeField
        flag 7 (0x80L): viewModel.busCompanyField
        flag 8 (0x100L): viewModel.btnChooseField
        flag 9 (0x200L): viewModel.fareField
        flag 10 (0x400L): viewModel.remarksField
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
