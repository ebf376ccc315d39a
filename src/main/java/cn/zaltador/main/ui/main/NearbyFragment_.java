/*
 * Subclass of NearbyFragment that binds the layout's views to its fields, connects the failure
 * text's click to click(), and runs initView once those views exist. During onCreate it installs
 * its own notifier, so init_ registers this instance as a listener. onViewCreated then fires
 * onViewChanged, which finds each view in contentView_. onDestroyView clears contentView_ and
 * every bound field, so those fields are null between views. The dialog, toast and
 * network-unavailable overrides post their work to the UI thread.
 */
package cn.zaltador.main.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.ui.BaseUI;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearbyFragment_
    extends NearbyFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration made in init_ lands on this
        // instance's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply a view. Otherwise the layout is inflated without attaching it
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_nearby, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tvMyLocation = null;
        pbLoading = null;
        layoutContainer = null;
        rv = null;
        tvFailedMsg = null;
        adContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NearbyFragment_.FragmentBuilder_ builder() {
        return new NearbyFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvMyLocation = ((TextView) hasViews.internalFindViewById(R.id.tvMyLocation));
        pbLoading = ((ProgressBar) hasViews.internalFindViewById(R.id.pbLoading));
        layoutContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.layoutContainer));
        rv = ((ObservableRecyclerView) hasViews.internalFindViewById(R.id.rv));
        tvFailedMsg = ((TextView) hasViews.internalFindViewById(R.id.tvFailedMsg));
        adContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.adContainer));
        // Guarded so that a layout without this view simply gets no click listener.
        View view_tvFailedMsg = hasViews.internalFindViewById(R.id.tvFailedMsg);
        if (view_tvFailedMsg!= null) {
            view_tvFailedMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NearbyFragment_.this.click(view);
                }
            });
        }
        // initView runs last because it uses rv and layoutContainer, which must already be bound.
        initView();
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // Posts the call to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NearbyFragment_.super.showToast(msg, duration);
            }
        }, 0);
    }

    @Override
    public void showLoadingDialog(final String msg, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NearbyFragment_.super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }
        }, 0);
    }

    @Override
    public void showLoadingDialog(final String msg, final int progressColorRes, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NearbyFragment_.super.showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
            }
        }, 0);
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NearbyFragment_.super.hideLoadingDialog();
            }
        }, 0);
    }

    @Override
    public void showMsgDialog(final String title, final String msg, final String positiveText, final String negativeText, final boolean cancleable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NearbyFragment_.super.showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelOutside, dialogListener);
            }
        }, 0);
    }

    @Override
    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NearbyFragment_.super.onNetworkUnavailability();
            }
        }, 0);
    }

    /**
     * build() creates a NearbyFragment_ and hands it the arguments collected so far.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<NearbyFragment_.FragmentBuilder_, NearbyFragment>
    {


        @Override
        public NearbyFragment build() {
            NearbyFragment_ fragment_ = new NearbyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
