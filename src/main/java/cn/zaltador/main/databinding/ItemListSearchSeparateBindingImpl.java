/*
 * Binds a title string and a loading flag to a row made of a LinearLayout root, a title TextView
 * and a ProgressBar. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the object's lock and updates only the
 * views whose inputs changed. A null or empty title is shown as "", and a null or false loading
 * flag hides the progress bar with GONE.
 */
package cn.zaltador.main.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemListSearchSeparateBindingImpl extends ItemListSearchSeparateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemListSearchSeparateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root's tagged views; the casts below treat
        // slot 0 as the root, slot 1 as the title and slot 2 as the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListSearchSeparateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared once the views are held in fields, so each view's tag is free for other
        // use.
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the initial title and loading state without
        // any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the layout-variant bit 0x4 is set, and both masks used in executeBindings
                // include it: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so a full invalidate refreshes
                // both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 20 are the binding ids of title and isLoading; any other id leaves the binding
        // untouched and returns false, so the caller knows this layout has no such variable.
        if (36 == variableId) {
            setTitle((String) variable);
        }
        else if (20 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The bit is set before the rebind request, so the pass that runs sees the new title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter called during binding sets a
            // fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean isLoading = mIsLoading;
        int isLoadingVisibility = 0;
        boolean androidDatabindingBaseCommonTrueEmptyTitle = false;
        java.lang.String androidDatabindingBaseCommonTrueTitle = null;

        // 0x5 matches either a title change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // read empty(title)
                androidDatabindingBaseCommonTrueEmptyTitle = TextUtils.isEmpty(title);
            // Records which branch of empty(title) was taken: 0x40 when empty, 0x20 otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(androidDatabindingBaseCommonTrueEmptyTitle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read empty(title) ? "" : title
                androidDatabindingBaseCommonTrueTitle = ((androidDatabindingBaseCommonTrueEmptyTitle) ? ("") : (title));
        }
        // 0x6 matches an isLoading change (0x2) or a full invalidate. For example,
        // setIsLoading(true) sets 0x2, safeUnbox gives true, and the bar becomes VISIBLE;
        // setIsLoading(null) unboxes to false and gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                boolean isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x6L) != 0) {
                if(isLoadingUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading) ? VISIBLE : GONE
                isLoadingVisibility = ((isLoadingUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Calling setTitle alone sets only 0x1, so this check fails and the progress bar is left
        // as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.pbLoading.setVisibility(isLoadingVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passing "" rather than null keeps the view's text empty when the title is missing.
            TextViewBindingAdapter.setText(this.tvTitle, androidDatabindingBaseCommonTrueTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): android.databinding.multiLayoutVariant
        flag 3 (0x8L): safeUnbox(isLoading) is false
        flag 4 (0x10L): safeUnbox(isLoading) is true
        flag 5 (0x20L): empty(title) is false
        flag 6 (0x40L): empty(title) is true
    flag mapping end*/
}
