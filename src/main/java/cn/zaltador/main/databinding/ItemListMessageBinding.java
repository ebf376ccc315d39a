/*
 * Declares the binding for a message list row: four views from the layout plus three bindable
 * inputs, which are the message, its list position and a click listener. Setters are abstract so
 * the implementation can mark dirty flags and schedule a rebind, while getters just return the
 * stored fields. The static inflate and bind overloads mirror each other, and the versions without
 * a component supply DataBindingUtil's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.Message;
import cn.zaltador.main.ui.message.MessageActivityViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListMessageBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivMessage;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected Message mMessage;
    /**
     * Passed back unchanged to the listener, together with the message, when the row is clicked;
     * nothing displays it.
     */
    @Bindable
    protected int mPosition;
    /**
     * May be null, in which case a row click does nothing.
     */
    @Bindable
    protected MessageActivityViewModel.OnItemClickListener mOnItemClickListener;

    protected ItemListMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivMessage
        , TextView tvContent
        , TextView tvDate
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMessage = ivMessage;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the value and request a rebind; the getter below returns what was last
     * set, even before that rebind has run.
     */
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }

    public abstract void setOnItemClickListener(@Nullable MessageActivityViewModel.OnItemClickListener OnItemClickListener);
    @Nullable
    public MessageActivityViewModel.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListMessageBinding>inflateInternal(inflater, R.layout.item_list_message, root, attachToRoot, component);
    }
    @NonNull
    public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so layout parameters from a container are not applied and the
        // caller must attach the root.
        return ViewDataBinding.<ItemListMessageBinding>inflateInternal(inflater, R.layout.item_list_message, null, false, component);
    }
    public static ItemListMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemListMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from the message row layout.
        return (ItemListMessageBinding)bind(component, view, R.layout.item_list_message);
    }
}
