/*
 * Declares the typed holder for the line photo layout: one public final field for each view with
 * an id, including a PhotoViewPager, and a bindable view model slot. The static inflate and bind
 * factories pass the layout resource to the data binding base class, which supplies the concrete
 * subclass. Callers then pass the view model through setViewModel, and the subclass defines how
 * that triggers a refresh.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.ui.line.detail.LinePhotoActivityViewModel;
import cn.zaltador.main.ui.line.detail.PhotoViewPager;

public abstract class ActivityLinePhotoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUploadPhoto;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompatTextView tvEmpty;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final TextView tvUploadTime;

  @NonNull
  public final TextView tvUploader;

  @NonNull
  public final PhotoViewPager vp;

  /**
   * Null until setViewModel runs. getViewModel returns whatever was last stored, including null.
   */
  @Bindable
  protected LinePhotoActivityViewModel mViewModel;

  /**
   * The nine views arrive already cast by the subclass, in this exact order. Swapping two TextView
   * arguments would compile yet wire the wrong view.
   */
  protected ActivityLinePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUploadPhoto, ImageView ivLike, Toolbar toolbar, CompatTextView tvEmpty,
      TextView tvLike, TextView tvPageIndex, TextView tvUploadTime, TextView tvUploader,
      PhotoViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUploadPhoto = btnUploadPhoto;
    this.ivLike = ivLike;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvLike = tvLike;
    this.tvPageIndex = tvPageIndex;
    this.tvUploadTime = tvUploadTime;
    this.tvUploader = tvUploader;
    this.vp = vp;
  }

  /**
   * Abstract so the subclass can mark its state dirty and schedule a rebind when the model
   * changes.
   */
  public abstract void setViewModel(@Nullable LinePhotoActivityViewModel viewModel);

  @Nullable
  public LinePhotoActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLinePhotoBinding>inflateInternal(inflater, R.layout.activity_line_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityLinePhotoBinding>inflateInternal(inflater, R.layout.activity_line_photo, null, false, component);
  }

  public static ActivityLinePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view hierarchy was inflated from the line photo layout.
    return (ActivityLinePhotoBinding)bind(component, view, R.layout.activity_line_photo);
  }
}
