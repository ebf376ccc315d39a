/*
 * Base type for layout_line_photo. It exposes the PhotoView4Fresco and two variables, a long-click
 * listener and a url string. Each variable has a getter here and an abstract setter that the
 * concrete class implements, and both fields stay null until set. The static factories inflate or
 * bind the layout through ViewDataBinding with DataBindingUtil's default component when none is
 * given.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.PhotoView4Fresco;
import cn.zaltador.main.ui.line.detail.LinePhotoActivityViewModel.OnItemLongClickListener;

/**
 * Typed access to the views of layout_line_photo plus its onItemLongClickListener, url variables. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutLinePhotoBinding extends ViewDataBinding {

    @NonNull
    public final PhotoView4Fresco ivPhoto;

    /**
     * Null until setOnItemLongClickListener is called on the concrete binding.
     */
    @Bindable
    protected OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Null until setUrl is called.
     */
    @Bindable
    protected String mUrl;

    /**
     * ivPhoto arrives already resolved by the subclass's view mapping and is fixed from then on.
     */
    protected LayoutLinePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView4Fresco ivPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
    }

    public abstract void setOnItemLongClickListener(@Nullable OnItemLongClickListener onItemLongClickListener);

    @Nullable
    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public abstract void setUrl(@Nullable String url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public static LayoutLinePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has an effect only when root is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLinePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The library picks the concrete binding class from the layout id.
        return ViewDataBinding.<LayoutLinePhotoBinding>inflateInternal(inflater, R.layout.layout_line_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLinePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Returns a detached root that the caller must add to a parent.
        return ViewDataBinding.<LayoutLinePhotoBinding>inflateInternal(inflater, R.layout.layout_line_photo, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_line_photo layout.
     */
    @NonNull
    public static LayoutLinePhotoBinding bind(@NonNull View view) {
        // The default component is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLinePhotoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Returns a binding already recorded on the view, or maps the view under this layout id to
        // create one.
        return (LayoutLinePhotoBinding)bind(bindingComponent, view, R.layout.layout_line_photo);
    }
}
