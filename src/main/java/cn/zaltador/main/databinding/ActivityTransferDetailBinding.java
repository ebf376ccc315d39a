/*
 * Declares the typed binding for the transfer detail layout. It holds one public final reference
 * per id'd view, set once in the constructor, plus the bindable TransferDetailViewModel that
 * subclasses store through setViewModel. The static inflate and bind methods produce an instance
 * from the activity_transfer_detail layout or from an already inflated view. The forms without a
 * component argument pass the default binding component, so callers need not supply one.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.WrapHeightViewPager;
import cn.zaltador.main.ui.transfer.TransferDetailViewModel;

import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ForegroundLinearLayout;
import com.rd.PageIndicatorView;

public abstract class ActivityTransferDetailBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnBackToDetail;

  @NonNull
  public final SimpleDraweeView ivIconAD;

  @NonNull
  public final ImageView ivScreenShots;

  @NonNull
  public final LinearLayout layoutScreenShorts;

  @NonNull
  public final ForegroundLinearLayout layoutTransferDetail;

  @NonNull
  public final FrameLayout layoutTransferDetailContainer;

  @NonNull
  public final LinearLayout layoutVP;

  @NonNull
  public final MapView mv;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final NestedScrollView svTransferDetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vScreenShortsCover;

  @NonNull
  public final LinearLayout vgGetMapDataLoading;

  /**
   * This pager is the one view in the layout that takes data; its adapter and items come from the
   * view model.
   */
  @NonNull
  public final WrapHeightViewPager vp;

  /**
   * Returned by getViewModel; stays null until setViewModel stores a model.
   */
  @Bindable
  protected TransferDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches. Each view argument must be
   * the matching view from the inflated tree, since the fields are final and never reassigned.
   */
  protected ActivityTransferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnBackToDetail, SimpleDraweeView ivIconAD, ImageView ivScreenShots,
      LinearLayout layoutScreenShorts, ForegroundLinearLayout layoutTransferDetail,
      FrameLayout layoutTransferDetailContainer, LinearLayout layoutVP, MapView mv,
      PageIndicatorView pageIndicatorView, NestedScrollView svTransferDetail, Toolbar toolbar,
      View vScreenShortsCover, LinearLayout vgGetMapDataLoading, WrapHeightViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToDetail = btnBackToDetail;
    this.ivIconAD = ivIconAD;
    this.ivScreenShots = ivScreenShots;
    this.layoutScreenShorts = layoutScreenShorts;
    this.layoutTransferDetail = layoutTransferDetail;
    this.layoutTransferDetailContainer = layoutTransferDetailContainer;
    this.layoutVP = layoutVP;
    this.mv = mv;
    this.pageIndicatorView = pageIndicatorView;
    this.svTransferDetail = svTransferDetail;
    this.toolbar = toolbar;
    this.vScreenShortsCover = vScreenShortsCover;
    this.vgGetMapDataLoading = vgGetMapDataLoading;
    this.vp = vp;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TransferDetailViewModel viewModel);

  @Nullable
  public TransferDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_transfer_detail. With attachToRoot false, root only supplies layout params
    // and the new view is not added to it.
    return (ActivityTransferDetailBinding)inflateInternal(inflater, R.layout.activity_transfer_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return (ActivityTransferDetailBinding)inflateInternal(inflater, R.layout.activity_transfer_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTransferDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view tree, using the activity_transfer_detail layout id to select
    // this binding class.
    return (ActivityTransferDetailBinding)bind(bindingComponent, view, R.layout.activity_transfer_detail);
  }
}
