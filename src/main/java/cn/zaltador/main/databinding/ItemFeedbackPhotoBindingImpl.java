/*
 * Implements the photo item binding by keeping a bit mask of changed values and applying only the
 * affected views when executeBindings runs. Each setter stores its value, sets its bit and
 * requests a rebind; invalidateAll sets a bit that makes every apply step run. executeBindings
 * takes and clears the mask under the object lock, then sets the container's click handler, the
 * delete icon's handler and visibility, and the image path from the photo.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.common.ext.DataBindingAdapterKt;

public class ItemFeedbackPhotoBindingImpl extends ItemFeedbackPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemFeedbackPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 is the root, 1 the container, 2 the image view and 3 the
        // delete icon, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            );
        // Clears the tags the views were found by, now that each is held in a field.
        this.containerLayout.setTag(null);
        this.deleteIv.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Makes the first executeBindings apply every value, including nulls for any that were
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 alone is enough: every mask tested in
                // executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has marked a change that executeBindings has not yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown id returns false and changes nothing, while a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setPhoto((cn.zaltador.main.pojo.Photo) variable);
        }
        else if (18 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (46 == variableId) {
            setOnDeleteClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoto(@Nullable cn.zaltador.main.pojo.Photo Photo) {
        this.mPhoto = Photo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setOnDeleteClickListener(@Nullable android.view.View.OnClickListener OnDeleteClickListener) {
        this.mOnDeleteClickListener = OnDeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * No bound value is observed field by field, so changes arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setter that runs during the apply sets a
        // fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.pojo.Photo photo = mPhoto;
        java.lang.String photoPath = null;
        boolean photoCanDelete = false;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        android.view.View.OnClickListener onDeleteClickListener = mOnDeleteClickListener;
        int photoCanDeleteViewVISIBLEViewGONE = 0;

        // Mask 0x9 means the photo changed or a full refresh was asked for. For example, flags of
        // 0x2 from a new click listener skip this block and leave the image and delete icon as
        // they were.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null photo keeps photoPath null and photoCanDelete false, so the delete icon
                // ends up GONE.
                if (photo != null) {
                    // read photo.path
                    photoPath = photo.getPath();
                    // read photo.canDelete
                    photoCanDelete = photo.getCanDelete();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(photoCanDelete) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read photo.canDelete ? View.VISIBLE : View.GONE
                photoCanDeleteViewVISIBLEViewGONE = ((photoCanDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa is bit 0x2 (click listener) or a full refresh; passing a null listener removes
        // the container's handler.
        if ((dirtyFlags & 0xaL) != 0) {

            this.containerLayout.setOnClickListener(onClickListener);
        }
        // Mask 0xc is bit 0x4 (delete listener) or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            this.deleteIv.setOnClickListener(onDeleteClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.deleteIv.setVisibility(photoCanDeleteViewVISIBLEViewGONE);
            // frescoLoadImage receives the path as read, which may be null.
            DataBindingAdapterKt.frescoLoadImage(this.imageView, photoPath);
        }
    }
    /**
     * Bit 0x1 marks the photo, 0x2 the click listener, 0x4 the delete listener and 0x8 a full
     * refresh; every access is guarded by synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
