/*
 * Subclass of SearchFragment that binds its widgets, click handlers and lifecycle. onCreate
 * registers it for view-change notification, onCreateView keeps the root view, and onViewCreated
 * looks up each widget by id and then runs initView. onDestroyView drops every view reference.
 * Several UI methods are rerouted to run on the UI thread. Instances come from builder(), which
 * attaches the fragment arguments.
 */
package cn.zaltador.main.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.PinnedHeaderExpandableListView;
import cn.telrinex.libs.app.ui.BaseUI;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_ extends SearchFragment implements HasViews, OnViewChangedListener {

    /**
     * Null before onCreateView and after onDestroyView, so internalFindViewById returns null then.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers the listener, then restores the
        // previous one so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate builds the presenter inside the notifier swap.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one, else inflates fragment_search without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old hierarchy; onViewChanged assigns the fields again when a new view is
        // created.
        contentView_ = null;
        tvSearch = null;
        exlv = null;
        pbLoading = null;
        tvNoData = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below; contentView_ is already set by onCreateView, so the
        // lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id, so listeners are set only on widgets
        // that are found.
        tvSearch = (TextView) hasViews.internalFindViewById(R.id.tvSearch);
        exlv = (PinnedHeaderExpandableListView) hasViews.internalFindViewById(R.id.exlv);
        pbLoading = (ProgressBar) hasViews.internalFindViewById(R.id.pbLoading);
        tvNoData = (TextView) hasViews.internalFindViewById(R.id.tvNoData);
        if (tvSearch != null) {
            tvSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Both widgets route to the same onClick, which tells them apart by view id.
                    SearchFragment_.this.onClick(view);
                }
            });
        }
        if (tvNoData != null) {
            tvNoData.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchFragment_.this.onClick(view);
                }
            });
        }
        // Runs last because it uses exlv and starts a load whose callbacks touch the other
        // widgets.
        initView();
    }

    @Override
    public void showToast(String msg, int duration) {
        // Posts the base implementation to the UI thread with no delay; the dialog methods and
        // onNetworkUnavailability below follow the same pattern, so they can be called from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchFragment_.super.showToast(msg, duration);
            }
        }
        , 0);
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable, boolean cancelOutside, BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchFragment_.super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }
        }
        , 0);
    }

    @Override
    public void showLoadingDialog(String msg, int progressColorRes, boolean cancelable, boolean cancelOutside, BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchFragment_.super.showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
            }
        }
        , 0);
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchFragment_.super.hideLoadingDialog();
            }
        }
        , 0);
    }

    @Override
    public void showMsgDialog(String title, String msg, String positiveText, String negativeText, boolean cancleable, boolean cancelOutside, BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchFragment_.super.showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelOutside, dialogListener);
            }
        }
        , 0);
    }

    @Override
    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // SearchFragment's override, which updates the spinner and the retry text, runs
                // inside this posted task.
                SearchFragment_.super.onNetworkUnavailability();
            }
        }
        , 0);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SearchFragment> {


        @Override
        public SearchFragment build() {
            // Creates this subclass, which binds the views, and hands it the arguments the builder
            // collected.
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
