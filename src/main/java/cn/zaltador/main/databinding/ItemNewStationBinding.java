/*
 * Abstract base binding for the item_new_station layout. It holds five child views and the info
 * string, and a subclass supplies setInfo. The static inflate and bind methods create or attach
 * instances through ViewDataBinding with the layout id. The overloads without a component forward
 * with DataBindingUtil's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of item_new_station plus its info variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ItemNewStationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cleanIv;

    @NonNull
    public final EditText et;

    @NonNull
    public final TextView indexTv;

    @NonNull
    public final TextView moreTv;

    @NonNull
    public final ImageView moveIv;

    @Bindable
    protected String mInfo;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The
     * views arrive already resolved from the inflated layout.
     */
    protected ItemNewStationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cleanIv, EditText et, TextView indexTv, TextView moreTv, ImageView moveIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cleanIv = cleanIv;
        this.et = et;
        this.indexTv = indexTv;
        this.moreTv = moreTv;
        this.moveIv = moveIv;
    }

    public abstract void setInfo(@Nullable String info);

    @Nullable
    public String getInfo() {
        // Returns the last value stored by setInfo, or null before any call.
        return mInfo;
    }

    @NonNull
    public static ItemNewStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning. root supplies layout params
        // and, when attachToRoot is true, also becomes the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemNewStationBinding>inflateInternal(inflater, R.layout.item_new_station, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent the row is not attached and gets no parent layout params.
        return ViewDataBinding.<ItemNewStationBinding>inflateInternal(inflater, R.layout.item_new_station, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a item_new_station layout.
     */
    @NonNull
    public static ItemNewStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewStationBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from item_new_station, since the lookup
        // goes by that layout id.
        return (ItemNewStationBinding)bind(bindingComponent, view, R.layout.item_new_station);
    }
}
