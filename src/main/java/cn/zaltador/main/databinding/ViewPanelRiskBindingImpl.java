/*
 * Binds the risk panel layout and keeps a RiskPanelView in mViewClass, which no binding step
 * reads. executeBindings only clears the dirty flags. setViewClass stores the object without
 * marking a bit or requesting a rebind. The constructor maps the root and nine views with ids into
 * a ten-slot array and passes the views on in the order the base constructor takes them.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ViewPanelRiskBindingImpl extends ViewPanelRiskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 must match the constructor casts. For example, addTitleTv sits at slot 8
        // and is passed first, because the base constructor lists it first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 1);
        sViewsWithIds.put(R.id.riskIv, 2);
        sViewsWithIds.put(R.id.trackLayout, 3);
        sViewsWithIds.put(R.id.subTitleTv, 4);
        sViewsWithIds.put(R.id.relatedToYouLayout, 5);
        sViewsWithIds.put(R.id.relatedToYouTv, 6);
        sViewsWithIds.put(R.id.contentTv, 7);
        sViewsWithIds.put(R.id.addTitleTv, 8);
        sViewsWithIds.put(R.id.addTripRecorderTv, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewPanelRiskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewPanelRiskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange never
        // matches a case.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, so hasPendingBindings stays true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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
        // Variable id 61 goes to setViewClass and any other id returns false. A non-null value of
        // another type throws ClassCastException at the cast.
        if (61 == variableId) {
            setViewClass((cn.zaltador.main.ui.main.RiskPanelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClass(@Nullable cn.zaltador.main.ui.main.RiskPanelView ViewClass) {
        // This stores the reference only, with no dirty bit and no rebind request; getViewClass
        // returns this value.
        this.mViewClass = ViewClass;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClass
        flag 1 (0x2L): null
    flag mapping end*/
}
