/*
 * Base type for layout_line_detail_share with direct handles to ten views: QRCodeIv, a plain View
 * named line, the LinearLayout stationLayout and seven TextViews. The concrete class fills these
 * fields in constructor order from its mapped view array. The static inflate and bind factories
 * create a binding, or find an existing one, for this layout id.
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

/**
 * Typed access to the views of layout_line_detail_share. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutLineDetailShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView QRCodeIv;

    @NonNull
    public final TextView cityTv;

    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View line;

    /**
     * Being a LinearLayout, it can take child views through addView.
     */
    @NonNull
    public final LinearLayout stationLayout;

    @NonNull
    public final TextView tvBusCompany;

    @NonNull
    public final TextView tvLineName;

    @NonNull
    public final TextView tvNote;

    /**
     * Filled from the view whose id is tv_Schedule, which differs from this field's name.
     */
    @NonNull
    public final TextView tvSchedule;

    /**
     * Filled from the view whose id is tv_TicketPrice.
     */
    @NonNull
    public final TextView tvTicketPrice;

    @NonNull
    public final TextView tvUpdateTime;

    /**
     * The parameter order must match the order in which the concrete class casts bindings[1]
     * through bindings[10]. Swapping two TextView arguments would still compile but would hand the
     * wrong view to a field.
     */
    protected LayoutLineDetailShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView QRCodeIv, TextView cityTv, View line, LinearLayout stationLayout, TextView tvBusCompany, TextView tvLineName, TextView tvNote, TextView tvSchedule, TextView tvTicketPrice, TextView tvUpdateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.QRCodeIv = QRCodeIv;
        this.cityTv = cityTv;
        this.line = line;
        this.stationLayout = stationLayout;
        this.tvBusCompany = tvBusCompany;
        this.tvLineName = tvLineName;
        this.tvNote = tvNote;
        this.tvSchedule = tvSchedule;
        this.tvTicketPrice = tvTicketPrice;
        this.tvUpdateTime = tvUpdateTime;
    }

    @NonNull
    public static LayoutLineDetailShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot takes effect only with a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLineDetailShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id selects the concrete class that the library instantiates and returns.
        return ViewDataBinding.<LayoutLineDetailShareBinding>inflateInternal(inflater, R.layout.layout_line_detail_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLineDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLineDetailShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent, so the caller is responsible for adding getRoot() somewhere.
        return ViewDataBinding.<LayoutLineDetailShareBinding>inflateInternal(inflater, R.layout.layout_line_detail_share, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_line_detail_share layout.
     */
    @NonNull
    public static LayoutLineDetailShareBinding bind(@NonNull View view) {
        // Passes the default component, which is null unless set through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLineDetailShareBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // A view that already carries a binding gets that same binding back. Otherwise its
        // hierarchy is mapped under this layout id.
        return (LayoutLineDetailShareBinding)bind(bindingComponent, view, R.layout.layout_line_detail_share);
    }
}
