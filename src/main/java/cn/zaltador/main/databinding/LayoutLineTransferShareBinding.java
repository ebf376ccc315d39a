/*
 * Holds final references to the eight views of the transfer-share layout and provides the static
 * inflate and bind entry points that create a binding for it. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those
 * deprecated overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_line_transfer_share. bind casts its result to this type.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Typed access to the views of layout_line_transfer_share. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutLineTransferShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView QRCodeIv;

    @NonNull
    public final TextView cityTv;

    @NonNull
    public final TextView endTv;

    @NonNull
    public final TextView infoTv;

    @NonNull
    public final View line;

    @NonNull
    public final TextView startTv;

    @NonNull
    public final LinearLayout transferLayout;

    @NonNull
    public final FlowLayout transferPlanLayout;

    /**
     * _localFieldCount goes unchanged to the base class, which uses it as the number of observable
     * fields the subclass watches, and the view arguments arrive in the order the subclass casts
     * them.
     */
    protected LayoutLineTransferShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView QRCodeIv, TextView cityTv, TextView endTv, TextView infoTv, View line, TextView startTv, LinearLayout transferLayout, FlowLayout transferPlanLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.QRCodeIv = QRCodeIv;
        this.cityTv = cityTv;
        this.endTv = endTv;
        this.infoTv = infoTv;
        this.line = line;
        this.startTv = startTv;
        this.transferLayout = transferLayout;
        this.transferPlanLayout = transferPlanLayout;
    }

    @NonNull
    public static LayoutLineTransferShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the new root view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLineTransferShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutLineTransferShareBinding>inflateInternal(inflater, R.layout.layout_line_transfer_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLineTransferShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLineTransferShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false return a detached root that has no layout parameters from a
        // parent.
        return ViewDataBinding.<LayoutLineTransferShareBinding>inflateInternal(inflater, R.layout.layout_line_transfer_share, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_line_transfer_share layout.
     */
    @NonNull
    public static LayoutLineTransferShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLineTransferShareBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding type to create for the view, and that
        // is what makes this cast hold.
        return (LayoutLineTransferShareBinding)bind(bindingComponent, view, R.layout.layout_line_transfer_share);
    }
}
