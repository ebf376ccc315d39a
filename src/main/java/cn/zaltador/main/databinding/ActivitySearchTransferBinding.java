/*
 * Typed view holder for the R.layout.activity_search_transfer layout. It exposes ten final view
 * references, among them the RecyclerView rv that the subclass drives from the view model, plus a
 * bindable SearchTransferViewModel slot. Every static factory calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the result to this type.
 * The concrete subclass implements setViewModel and fills the fields through the protected
 * constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.ui.search.SearchTransferViewModel;

public abstract class ActivitySearchTransferBinding extends ViewDataBinding {

   @NonNull
   public final ImageButton btnBack;
   @NonNull
   public final FrameLayout layoutCurrLocation;
   @NonNull
   public final FrameLayout layoutFindInMap;
   @NonNull
   public final LinearLayout layoutLocationPoing;
   @NonNull
   public final FrameLayout layoutStartEnd;
   @NonNull
   public final RecyclerView rv;
   @NonNull
   public final CompatTextView tvCurrLocation;
   @NonNull
   public final CompatTextView tvFindInMap;
   @NonNull
   public final TextView tvSearchingMsg;
   @NonNull
   public final CardView vgADContainer;
   /**
    * Last model passed to setViewModel. getViewModel hands it back unchanged, so it is null before
    * any model is set.
    */
   @Bindable
   protected SearchTransferViewModel mViewModel;

   /**
    * Each of the ten views is assigned once to a final field, in the order of the parameters.
    * _localFieldCount sizes ViewDataBinding's observable slots, and the subclass passes 1 for its
    * items list.
    */
   protected ActivitySearchTransferBinding(Object _bindingComponent, View _root,
         int _localFieldCount, ImageButton btnBack, FrameLayout layoutCurrLocation,
         FrameLayout layoutFindInMap, LinearLayout layoutLocationPoing,
         FrameLayout layoutStartEnd, RecyclerView rv, CompatTextView tvCurrLocation,
         CompatTextView tvFindInMap, TextView tvSearchingMsg, CardView vgADContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnBack = btnBack;
      this.layoutCurrLocation = layoutCurrLocation;
      this.layoutFindInMap = layoutFindInMap;
      this.layoutLocationPoing = layoutLocationPoing;
      this.layoutStartEnd = layoutStartEnd;
      this.rv = rv;
      this.tvCurrLocation = tvCurrLocation;
      this.tvFindInMap = tvFindInMap;
      this.tvSearchingMsg = tvSearchingMsg;
      this.vgADContainer = vgADContainer;
   }

   /**
    * Implemented by the concrete subclass. Null is accepted, and the next pass then gives rv null
    * items and a null adapter.
    */
   public abstract void setViewModel(@Nullable SearchTransferViewModel viewModel);

   @Nullable
   public SearchTransferViewModel getViewModel() {
      return mViewModel;
   }

   /**
    * Inflates through the default binding component. When attachToRoot is false, root only lends
    * layout parameters and the view is not added to it.
    */
   @NonNull
   public static ActivitySearchTransferBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Caller-chosen component variant; the Object parameter is forwarded unchecked to
    * inflateInternal.
    */
   @NonNull
   @Deprecated
   public static ActivitySearchTransferBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ActivitySearchTransferBinding>inflateInternal(inflater, R.layout.activity_search_transfer, root, attachToRoot, component);
   }

   /**
    * Inflates with no parent and no attachment, so the caller must add the returned root view to a
    * hierarchy itself.
    */
   @NonNull
   public static ActivitySearchTransferBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivitySearchTransferBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
      return ViewDataBinding.<ActivitySearchTransferBinding>inflateInternal(inflater, R.layout.activity_search_transfer, null, false, component);
   }

   /**
    * Binds a view that is already inflated instead of creating one.
    */
   @NonNull
   public static ActivitySearchTransferBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * The cast assumes the view was inflated from R.layout.activity_search_transfer.
    */
   @NonNull
   @Deprecated
   public static ActivitySearchTransferBinding bind(@NonNull View view,
         @Nullable Object component) {
      return (ActivitySearchTransferBinding)bind(component, view, R.layout.activity_search_transfer);
   }
}
