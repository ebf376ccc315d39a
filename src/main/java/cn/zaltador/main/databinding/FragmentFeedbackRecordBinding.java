/*
 * Typed access to the fragment_feedback_record layout: the RecyclerView rv plus a bindable
 * FeedbackRecordFragmentViewModel. inflate and bind are the ways to obtain it. Overloads without a
 * component default to DataBindingUtil.getDefaultComponent(). The others pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. The subclass must implement setViewModel
 * and store the model in mViewModel, the field getViewModel returns.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.FeedbackRecordFragmentViewModel;

public abstract class FragmentFeedbackRecordBinding extends ViewDataBinding {
    // region - Constructors
    public final RecyclerView rv;
    /**
     * Holds the model last given to the subclass setter; the subclass reads it when it binds.
     */
    @Bindable
    protected FeedbackRecordFragmentViewModel mViewModel;

    protected FragmentFeedbackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        // The subclass passes the number of observable slots it uses and the RecyclerView it found
        // in the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    // endregion

    // region - Public Functions
    public static FragmentFeedbackRecordBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // endregion

    // region - Abstract Functions
    public abstract void setViewModel(FeedbackRecordFragmentViewModel _viewModel);
    // endregion

    // region - Getter / Setter
    public FeedbackRecordFragmentViewModel getViewModel() {
        return mViewModel;
    }
    // endregion

    // region - Other Inflate / Bind Functions
    @Deprecated
    public static FragmentFeedbackRecordBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // The parent provides layout params; attaching happens only when _attachToRoot is true.
        return ViewDataBinding.<FragmentFeedbackRecordBinding>inflateInternal(_inflater, R.layout.fragment_feedback_record, _root, _attachToRoot, _bindingComponent);
    }

    public static FragmentFeedbackRecordBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedbackRecordBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // No parent and no attaching; the caller adds the returned root to the view tree.
        return ViewDataBinding.<FragmentFeedbackRecordBinding>inflateInternal(_inflater, R.layout.fragment_feedback_record, null, false, _bindingComponent);
    }

    public static FragmentFeedbackRecordBinding bind(View _view) {
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedbackRecordBinding bind(View _view, Object _bindingComponent) {
        // The view must come from fragment_feedback_record; the base class result for that layout
        // id is cast to this type.
        return (FragmentFeedbackRecordBinding) bind(_bindingComponent, _view, R.layout.fragment_feedback_record);
    }
    // endregion
}
