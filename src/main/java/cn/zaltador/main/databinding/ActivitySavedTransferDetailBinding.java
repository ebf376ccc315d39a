/*
 * Base binding type for the activity_saved_transfer_detail layout. It exposes nine of the layout's
 * views as final fields set once by a subclass constructor, among them a Baidu MapView, a
 * NestedScrollView, a LinearLayout and a FlowLayout. Callers obtain it through the static inflate
 * and bind methods, which all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_saved_transfer_detail. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Typed access to the views of activity_saved_transfer_detail. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivitySavedTransferDetailBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton btnBackToDetail;

    /**
     * This field is a TextView, not a Button, so only TextView and View methods are available on
     * it.
     */
    @NonNull
    public final TextView btnMoreTransferPlan;

    @NonNull
    public final MapView mv;

    @NonNull
    public final NestedScrollView svTransferDetail;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView transferNameTv;

    @NonNull
    public final TextView tvOtherInfo;

    @NonNull
    public final LinearLayout vgTransferDetail;

    @NonNull
    public final FlowLayout vgTransferTake;

    /**
     * Parameter order must match the order in which the subclass passes its bindings slots. A
     * mismatch would assign views to the wrong fields or fail the casts there.
     */
    protected ActivitySavedTransferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton btnBackToDetail, TextView btnMoreTransferPlan, MapView mv, NestedScrollView svTransferDetail, Toolbar toolbar, TextView transferNameTv, TextView tvOtherInfo, LinearLayout vgTransferDetail, FlowLayout vgTransferTake) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackToDetail = btnBackToDetail;
        this.btnMoreTransferPlan = btnMoreTransferPlan;
        this.mv = mv;
        this.svTransferDetail = svTransferDetail;
        this.toolbar = toolbar;
        this.transferNameTv = transferNameTv;
        this.tvOtherInfo = tvOtherInfo;
        this.vgTransferDetail = vgTransferDetail;
        this.vgTransferTake = vgTransferTake;
    }

    @NonNull
    public static ActivitySavedTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root, while false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id and returns the binding created for it.
        return ViewDataBinding.<ActivitySavedTransferDetailBinding>inflateInternal(inflater, R.layout.activity_saved_transfer_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySavedTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, through the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent means the root's layout parameters from the XML are not applied.
        return ViewDataBinding.<ActivitySavedTransferDetailBinding>inflateInternal(inflater, R.layout.activity_saved_transfer_detail, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_saved_transfer_detail layout.
     */
    @NonNull
    public static ActivitySavedTransferDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedTransferDetailBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts the general ViewDataBinding that bind returns for this layout id to this type.
        return (ActivitySavedTransferDetailBinding)bind(bindingComponent, view, R.layout.activity_saved_transfer_detail);
    }
}
