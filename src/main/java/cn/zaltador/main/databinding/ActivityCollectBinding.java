/*
 * Gives typed handles to the tab strip, toolbar, tips text and pager of the activity_collect
 * layout, along with the entry points that create them. A caller either inflates the layout or
 * wraps a view tree already inflated from it. Every overload passes the layout id to
 * ViewDataBinding, and the shorter ones supply DataBindingUtil's default component. The concrete
 * subclass fills the fields through the protected constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Typed access to the views of activity_collect. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityCollectBinding extends ViewDataBinding {

    @NonNull
    public final SmartTabLayout stl;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final ViewPager vp;

    protected ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartTabLayout stl, Toolbar toolbar, TextView tvTips, ViewPager vp) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.stl = stl;
        this.toolbar = toolbar;
        this.tvTips = tvTips;
        this.vp = vp;
    }

    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; otherwise the same as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only lends layout parameters, and the returned root is not
        // added to it.
        return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root gets no container layout parameters and stays detached until
        // the caller adds it.
        return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_collect layout.
     */
    @NonNull
    public static ActivityCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id decides which binding is built; the cast relies on view being the root of
        // activity_collect.
        return (ActivityCollectBinding)bind(bindingComponent, view, R.layout.activity_collect);
    }
}
