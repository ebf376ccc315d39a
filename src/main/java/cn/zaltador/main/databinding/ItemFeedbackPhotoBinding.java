/*
 * Declares a view holder for the item_feedback_photo layout that exposes its container, delete
 * icon and image view as final fields and carries three bindable values: a photo and two click
 * listeners. Callers get an instance from one of the static inflate or bind factories, which all
 * point at the same layout resource. They then push values in through the abstract setters, which
 * ItemFeedbackPhotoBindingImpl implements to store the value and refresh the views.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.Photo;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemFeedbackPhotoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView deleteIv;
    @NonNull
    public final SimpleDraweeView imageView;
    /**
     * Supplies the image path and the delete permission for the item. It may be null, in which
     * case ItemFeedbackPhotoBindingImpl loads a null path and hides the delete icon.
     */
    @Bindable
    protected Photo mPhoto;
    /**
     * Attached to containerLayout, so a tap anywhere on the item's container reaches it.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;
    /**
     * Attached to deleteIv only, so it fires just when the delete icon is visible and tapped.
     */
    @Bindable
    protected View.OnClickListener mOnDeleteClickListener;

    /**
     * Takes views already located by the subclass and stores them without null checks;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected ItemFeedbackPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout containerLayout, ImageView deleteIv, SimpleDraweeView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.deleteIv = deleteIv;
        this.imageView = imageView;
    }

    @Nullable
    public Photo getPhoto() {
        return mPhoto;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Nullable
    public View.OnClickListener getOnDeleteClickListener() {
        return mOnDeleteClickListener;
    }

/**
 * Uses the default binding component. With attachToRoot false, root only lends layout parameters
 * and the new view is not added to it.
 */
@NonNull
    public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parented inflate overloads end here, using R.layout.item_feedback_photo; the cast holds
     * only while that layout maps to this class.
     */
    @NonNull
    @Deprecated
    public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFeedbackPhotoBinding)ViewDataBinding.<ItemFeedbackPhotoBinding>inflateInternal(inflater, R.layout.item_feedback_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is unattached and gets no parent layout
     * parameters.
     */
    @NonNull
    @Deprecated
    public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ItemFeedbackPhotoBinding)ViewDataBinding.<ItemFeedbackPhotoBinding>inflateInternal(inflater, R.layout.item_feedback_photo, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from the same layout instead of inflating a new one.
     */
    @NonNull
    public static ItemFeedbackPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFeedbackPhotoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemFeedbackPhotoBinding)bind(bindingComponent, view, R.layout.item_feedback_photo);
    }

    /**
     * Abstract so that storing the value and scheduling the view refresh stay in the implementing
     * class.
     */
    public abstract void setPhoto(@Nullable Photo photo);

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setOnDeleteClickListener(@Nullable View.OnClickListener onDeleteClickListener);
}
