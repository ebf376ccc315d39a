/*
 * Binds a StartEndView to the start/end row in both directions. executeBindings reads the object's
 * endField and startField, observes them in local slots 0 and 1, and copies their strings into
 * etEnd and etStart. Two InverseBindingListeners, attached as text watchers, write each field back
 * when the user edits the text. The bits of mDirtyFlags record what changed: 0x1 endField, 0x2
 * startField, 0x4 a new view object, and 0x8 a full invalidation. All of them are guarded by the
 * instance lock.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.zaltador.main.R;

public class ViewStartEndBindingImpl extends ViewStartEndBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views take slots 3 to 6 of the seven-entry array; the constructor's casts
        // show that slots 0 to 2 hold the root layout, etStart and etEnd.
        sViewsWithIds.put(R.id.clearStartIv, 3);
        sViewsWithIds.put(R.id.clearEndIv, 4);
        sViewsWithIds.put(R.id.btn_SwitchStartEnd, 5);
        sViewsWithIds.put(R.id.btn_SearchTransfer, 6);
    }

    public ViewStartEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewStartEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the local field slots used by updateRegistration: 0 for endField and 1
        // for startField.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags of the root and both edit texts are cleared before setRootTag records this
        // binding on the root.
        this.etEnd.setTag(null);
        this.etStart.setTag(null);
        this.layoutStartEndDecoration.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, so the first executeBindings attaches both watchers and, since
        // 0xd and 0xe both contain 0x8, also fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value and leaves only
                // 0x8, the sole bit that attaches the watchers.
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
        // Any id other than the viewClass one leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 61 is the generated id of the viewClass variable
        if (61 == variableId) {
            setViewClass((cn.zaltador.main.ui.main.StartEndView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClass(@Nullable cn.zaltador.main.ui.main.StartEndView ViewClass) {
        // The field is written before the flag is raised, so the rebind reads the new object; bit
        // 0x4 makes both fields be read and registered again.
        this.mViewClass = ViewClass;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any slot other than 0 or 1 reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewClassEndField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewClassStartField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewClassEndField(androidx.databinding.ObservableField<java.lang.String> ViewClassEndField, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change; bit 0x1 then
        // makes the next pass refresh etEnd only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewClassStartField(androidx.databinding.ObservableField<java.lang.String> ViewClassStartField, int fieldId) {
        // Same as the end field, but bit 0x2 refreshes etStart only.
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
            // Snapshotting and clearing under the lock means a change arriving during this pass
            // sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewClassStartFieldGet = null;
        java.lang.String viewClassEndFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewClassStartField = null;
        androidx.databinding.ObservableField<java.lang.String> viewClassEndField = null;
        // Reading mViewClass once keeps the whole pass on one object even if setViewClass is
        // called meanwhile.
        cn.zaltador.main.ui.main.StartEndView viewClass = mViewClass;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so a change to startField alone (0x2) skips re-reading the end
            // text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewClass != null) {
                        // read viewClass.endField
                        viewClassEndField = viewClass.getEndField();
                    }
                    // Called even with null, so a field from an earlier view object stops being
                    // observed and only the current one feeds onFieldChange slot 0.
                    updateRegistration(0, viewClassEndField);


                    if ((dirtyFlags & 0xdL) != 0) {
                        if (viewClassEndField != null) {
                            // read viewClass.endField.get()
                            viewClassEndFieldGet = viewClassEndField.get();
                        }
                    }
            }
            // 0xe is 0x2|0x4|0x8, the start counterpart of the end check.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewClass != null) {
                        // read viewClass.startField
                        viewClassStartField = viewClass.getStartField();
                    }
                    // Slot 1 routes startField changes to onChangeViewClassStartField.
                    updateRegistration(1, viewClassStartField);


                    if ((dirtyFlags & 0xeL) != 0) {
                        if (viewClassStartField != null) {
                            // read viewClass.startField.get()
                            viewClassStartFieldGet = viewClassStartField.get();
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEnd, viewClassEndFieldGet);
        }
        // Only invalidateAll sets 0x8, so the watchers are attached on the first pass and again
        // after any later full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEnd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEndandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etStart, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etStartandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStart, viewClassStartFieldGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Inverse Binding Event Handlers
    private InverseBindingListener etEndandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the edited text into the current view object's endField and does nothing when the
        // object or field is null; the set then triggers slot 0 and a refresh of etEnd.
        @Override
        public void onChange() {
            // Inverse of viewClass.endField.get()
            //         is viewClass.endField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEnd);
            // localize variables for thread safety
            androidx.databinding.ObservableField<java.lang.String> viewClassEndField = null;
            cn.zaltador.main.ui.main.StartEndView viewClass = mViewClass;
            // viewClass != null
            boolean viewClassJavaLangObjectNull = false;
            // viewClass.endField != null
            boolean viewClassEndFieldJavaLangObjectNull = false;

            viewClassJavaLangObjectNull = (viewClass) != (null);
            if (viewClassJavaLangObjectNull) {
                // viewClass.endField
                viewClassEndField = viewClass.getEndField();

                viewClassEndFieldJavaLangObjectNull = (viewClassEndField) != (null);
                if (viewClassEndFieldJavaLangObjectNull) {



                    viewClassEndField.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener etStartandroidTextAttrChanged = new InverseBindingListener() {
        // Mirror of the end listener: the edited etStart text goes into startField, which reports
        // through slot 1.
        @Override
        public void onChange() {
            // Inverse of viewClass.startField.get()
            //         is viewClass.startField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etStart);
            // localize variables for thread safety
            cn.zaltador.main.ui.main.StartEndView viewClass = mViewClass;
            // viewClass != null
            boolean viewClassJavaLangObjectNull = false;
            // viewClass.startField != null
            boolean viewClassStartFieldJavaLangObjectNull = false;
            // viewClass.startField
            androidx.databinding.ObservableField<java.lang.String> viewClassStartField = null;

            viewClassJavaLangObjectNull = (viewClass) != (null);
            if (viewClassJavaLangObjectNull) {
                viewClassStartField = viewClass.getStartField();

                viewClassStartFieldJavaLangObjectNull = (viewClassStartField) != (null);
                if (viewClassStartFieldJavaLangObjectNull) {



                    viewClassStartField.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
}
