/*
 * Typed view holder for the R.layout.activity_score_center layout. It keeps nine public final view
 * references, which the subclass constructor fills exactly once, plus a bindable view-model slot.
 * Callers get an instance from the static inflate or bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, then casts the result to this type.
 * The concrete subclass supplies setViewModel.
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
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.ui.mine.account.ScoreCenterActiivityViewModel;

public abstract class ActivityScoreCenterBinding extends ViewDataBinding {

   @NonNull
   public final LinearLayout btnScoreExchange;
   @NonNull
   public final LinearLayout btnTaskCenter;
   @NonNull
   public final ImageView ivScore;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final TextView tvCheckIn;
   @NonNull
   public final CompatTextView tvExchangeRecording;
   @NonNull
   public final TextView tvMyScore;
   @NonNull
   public final TextView tvScore;
   @NonNull
   public final CompatTextView tvScoreDetail;
   /**
    * Holds the reference most recently stored by setViewModel. getViewModel returns it as-is, so
    * it is null until a model is set.
    */
   @Bindable
   protected ScoreCenterActiivityViewModel mViewModel;

   /**
    * Each view argument is assigned once to its final field. _localFieldCount goes to
    * ViewDataBinding, which sizes its observable-registration slots from it.
    */
   protected ActivityScoreCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout btnScoreExchange, LinearLayout btnTaskCenter, ImageView ivScore,
         Toolbar toolbar, TextView tvCheckIn, CompatTextView tvExchangeRecording,
         TextView tvMyScore, TextView tvScore, CompatTextView tvScoreDetail) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnScoreExchange = btnScoreExchange;
      this.btnTaskCenter = btnTaskCenter;
      this.ivScore = ivScore;
      this.toolbar = toolbar;
      this.tvCheckIn = tvCheckIn;
      this.tvExchangeRecording = tvExchangeRecording;
      this.tvMyScore = tvMyScore;
      this.tvScore = tvScore;
      this.tvScoreDetail = tvScoreDetail;
   }

   /**
    * Implemented by the concrete subclass. The parameter is nullable, so passing null to clear the
    * model is allowed.
    */
   public abstract void setViewModel(@Nullable ScoreCenterActiivityViewModel viewModel);

   @Nullable
   public ScoreCenterActiivityViewModel getViewModel() {
      return mViewModel;
   }

   /**
    * Uses the default binding component. With attachToRoot false, root only supplies layout
    * parameters and the inflated view is not added to it.
    */
   @NonNull
   public static ActivityScoreCenterBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Shares the inflateInternal path of the other factories but lets the caller pick the binding
    * component; the parameter is a plain Object.
    */
   @NonNull
   @Deprecated
   public static ActivityScoreCenterBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ActivityScoreCenterBinding>inflateInternal(inflater, R.layout.activity_score_center, root, attachToRoot, component);
   }

   /**
    * Inflates with no parent and no attachment, so the returned root view is detached until the
    * caller places it, for example with setContentView.
    */
   @NonNull
   public static ActivityScoreCenterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityScoreCenterBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
      return ViewDataBinding.<ActivityScoreCenterBinding>inflateInternal(inflater, R.layout.activity_score_center, null, false, component);
   }

   /**
    * Binds a view that is already inflated instead of creating a new one. The cast in the
    * two-argument form assumes the view came from R.layout.activity_score_center.
    */
   @NonNull
   public static ActivityScoreCenterBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityScoreCenterBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityScoreCenterBinding)bind(component, view, R.layout.activity_score_center);
   }
}
