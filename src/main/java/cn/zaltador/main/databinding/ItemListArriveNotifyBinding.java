/*
 * Declares a view holder for the item_list_arrive_notify layout with six views as final fields: a
 * vertical divider, a Lottie animation view, a choose icon, a switch and two text views. It
 * carries four bindable values: an ArriveNotify, a position, a click listener typed by
 * ArriveNotifyActivityViewModel and a delete-state flag. Callers get instances from the static
 * inflate or bind factories, which all use one layout resource, and push values through the
 * abstract setters that a concrete subclass must implement. Each getter returns the last stored
 * value, or null before anything is stored.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.ArriveNotify;
import cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemListArriveNotifyBinding extends ViewDataBinding {
    /**
     * A plain View, so only its visibility, size and position can be bound, not any content.
     */
    @NonNull
    public final View dividerVertical;
    @NonNull
    public final LottieAnimationView icon;
    @NonNull
    public final ImageView ivChoose;
    /**
     * Uses the platform Switch widget, so listeners must be of the compound button kind.
     */
    @NonNull
    public final Switch switchArriveNotify;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected ArriveNotify mArriveNotify;
    /**
     * Stored boxed and may be null, so unboxing it directly throws NullPointerException until a
     * value is set.
     */
    @Bindable
    protected Integer mPosition;
    /**
     * Held only as a reference here; the abstract class gives no rule for when it is called.
     */
    @Bindable
    protected ArriveNotifyActivityViewModel.OnItemClickListener mOnItemClickListener;
    /**
     * A Boolean that may be null, so callers must check it before testing it as a condition.
     */
    @Bindable
    protected Boolean mIsDeleteState;

    /**
     * Stores the six views handed over by the subclass as given, without null checks.
     */
    protected ItemListArriveNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          View dividerVertical, LottieAnimationView icon, ImageView ivChoose,
                                          Switch switchArriveNotify, TextView tvDistance, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerVertical = dividerVertical;
        this.icon = icon;
        this.ivChoose = ivChoose;
        this.switchArriveNotify = switchArriveNotify;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
    }

    @Nullable
    public ArriveNotify getArriveNotify() {
        return mArriveNotify;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public ArriveNotifyActivityViewModel.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Nullable
    public Boolean getIsDeleteState() {
        return mIsDeleteState;
    }

/**
 * Uses the default binding component; with attachToRoot false, root only supplies layout
 * parameters.
 */
@NonNull
    public static ItemListArriveNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parented inflate overloads end here with R.layout.item_list_arrive_notify; the cast
     * assumes that layout maps to this class.
     */
    @NonNull
    @Deprecated
    public static ItemListArriveNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemListArriveNotifyBinding)ViewDataBinding.<ItemListArriveNotifyBinding>inflateInternal(inflater, R.layout.item_list_arrive_notify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListArriveNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    @Deprecated
    public static ItemListArriveNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ItemListArriveNotifyBinding)ViewDataBinding.<ItemListArriveNotifyBinding>inflateInternal(inflater, R.layout.item_list_arrive_notify, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of creating one.
     */
    @NonNull
    public static ItemListArriveNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListArriveNotifyBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemListArriveNotifyBinding)bind(bindingComponent, view, R.layout.item_list_arrive_notify);
    }

    /**
     * Abstract, like the other setters, so storing the value and refreshing views depend on the
     * implementing class.
     */
    public abstract void setArriveNotify(@Nullable ArriveNotify arriveNotify);

    /**
     * Takes a nullable Integer, so a missing position can be passed instead of a default number.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setOnItemClickListener(@Nullable ArriveNotifyActivityViewModel.OnItemClickListener onItemClickListener);

    /**
     * Takes a nullable Boolean, allowing a third state beyond true and false.
     */
    public abstract void setIsDeleteState(@Nullable Boolean isDeleteState);
}
