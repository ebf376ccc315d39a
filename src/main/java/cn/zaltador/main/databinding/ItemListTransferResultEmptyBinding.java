/*
 * Typed holder for the item_list_transfer_result_empty layout: an image view, a text view and one
 * bindable String, msg. The static inflate and bind methods create the binding through
 * ViewDataBinding and cast it to this type. Callers then set the message with setMsg, which is
 * abstract here and supplied by the concrete binding class.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListTransferResultEmptyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvMsg;

    /**
     * May be null, as the setter allows; getMsg returns whatever value was last stored.
     */
    @Bindable
    protected String mMsg;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ItemListTransferResultEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImg, TextView tvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.tvMsg = tvMsg;
    }

    /**
     * The concrete class decides how the message reaches the views; calling the setter is the only
     * way this type changes msg.
     */
    public abstract void setMsg(@Nullable String Msg);

    @Nullable
    public String getMsg() {
        return mMsg;
    }

    /**
     * Uses the default DataBindingComponent. Per LayoutInflater rules, root supplies layout
     * params, and with attachToRoot true the view is also added to it.
     */
    @NonNull
    public static ItemListTransferResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemListTransferResultEmptyBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_transfer_result_empty, root, attachToRoot, component);
    }

    /**
     * No parent and attachToRoot false, so the inflated view is returned detached.
     */
    @NonNull
    public static ItemListTransferResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemListTransferResultEmptyBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_transfer_result_empty, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ItemListTransferResultEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferResultEmptyBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemListTransferResultEmptyBinding)bind(component, view, cn.zaltador.main.R.layout.item_list_transfer_result_empty);
    }
}
