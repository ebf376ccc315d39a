/*
 * Holds the views and the view model slot for bindings of the third-party account screen layout,
 * and gives static ways to create one. inflate builds a new view tree from that layout, and bind
 * wraps a view that has already been inflated. Overloads without a component use DataBindingUtil's
 * default component, and a subclass supplies setViewModel.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.ThirdPartAuthActivityViewModel;

public abstract class ActivityThirdPartAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView QQNameTv;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final LinearLayout layoutQQ;

  @NonNull
  public final LinearLayout layoutWeChat;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weatherNameTv;

  /**
   * Written by the subclass's setViewModel; it stays null until then, and getViewModel returns it
   * as is.
   */
  @Bindable
  protected ThirdPartAuthActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * come from the subclass mapping the layout.
   */
  protected ActivityThirdPartAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView QQNameTv, ImageView ivQQ, ImageView ivWeChat, LinearLayout layoutQQ,
      LinearLayout layoutWeChat, Toolbar toolbar, TextView weatherNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.QQNameTv = QQNameTv;
    this.ivQQ = ivQQ;
    this.ivWeChat = ivWeChat;
    this.layoutQQ = layoutQQ;
    this.layoutWeChat = layoutWeChat;
    this.toolbar = toolbar;
    this.weatherNameTv = weatherNameTv;
  }

  public abstract void setViewModel(@Nullable ThirdPartAuthActivityViewModel viewModel);

  @Nullable
  public ThirdPartAuthActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityThirdPartAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdPartAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityThirdPartAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_third_part_auth, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityThirdPartAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdPartAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the tree is not attached and the layout params on its root element are not
    // applied.
    return (ActivityThirdPartAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_third_part_auth, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityThirdPartAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdPartAuthBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the layout id so that the binding matching this layout is created for the view.
    return (ActivityThirdPartAuthBinding)bind(bindingComponent, view, R.layout.activity_third_part_auth);
  }
}
