/*
 * Subclass of BusStationDetailActivity that binds its views, wires the walk, set-start and set-end
 * buttons, runs the UI-state calls on the main thread and builds launch intents. In onCreate it
 * makes its own notifier current while registering itself and running super.onCreate, then
 * restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which looks up the views, attaches listeners and calls initViews. onLoadFinished, hideProgress,
 * showLoading and showProgress each post a task that later reaches the superclass version through
 * a static bridge.
 */
package cn.zaltador.main.ui.bus;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltador.main.R;
import builder.BaseIntentBuilder;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.ViewChangedNotifier;
import util.BackPressCounter;

import com.baidu.mapapi.map.MapView;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class BusStationDetailActivity_
    extends BusStationDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; each setContentView overload fires it, so onViewChanged runs after
     * every layout change.
     */
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread in a later loop turn,
     * whichever thread posted them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the superclass implementations.
    static void callSuperOnLoadFinished(BusStationDetailActivity_ activity) {
        activity.superOnLoadFinished();
    }

    static void callSuperShowLoading(BusStationDetailActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperHideProgress(BusStationDetailActivity_ activity) {
        activity.superHideProgress();
    }

    static void callSuperShowProgress(BusStationDetailActivity_ activity) {
        activity.superShowProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before registerViewListener, and the restore must come after
        // super.onCreate, so that both steps run while this activity's notifier is current and
        // other screens get theirs back.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.swapCurrent(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.swapCurrent(previousNotifier);
        // Runs after the restore; it fires onViewChanged, which fills the fields and calls
        // initViews.
        setContentView(R.layout.activity_bus_station_detail);
    }

    /**
     * The bundle is ignored, so registration is the same on first launch and on recreation.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        ViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the new views; the other
        // two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Which factory is used picks the IntentBuilder constructor, and that decides where
     * startActivityForResult sends the result.
     */
    public static BusStationDetailActivity_ .IntentBuilder newIntentBuilder(Context context) {
        return new BusStationDetailActivity_ .IntentBuilder(context);
    }

    public static BusStationDetailActivity_ .IntentBuilder newIntentBuilder(Fragment fragment) {
        return new BusStationDetailActivity_ .IntentBuilder(fragment);
    }

    public static BusStationDetailActivity_ .IntentBuilder newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new BusStationDetailActivity_ .IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. onBackPressed runs only while the counter is below 5 and the
        // event is not a repeat, and then the event is consumed here.
        if(BackPressCounter.getCount() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        // Other keys, repeated back events, and a counter of 5 or more get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pbLoading = ((SmoothProgressBar) (hasViews.findViewById(R.id.progressbar_loading_main)));
        toolbar = ((Toolbar) (hasViews.findViewById(R.id.toolbar_main)));
        rvBusPhoto = ((RecyclerView) (hasViews.findViewById(R.id.recyclerView_busPhoto)));
        btnWalk = ((ImageButton) (hasViews.findViewById(R.id.btn_walk)));
        mvBaidu = ((MapView) (hasViews.findViewById(R.id.map_view_bd)));
        pullToZoomListViewEx = ((com.ecloud.pulltozoomview.PullToZoomListViewEx) (hasViews.findViewById(R.id.ptzLitViewEx_station)));
        // Any id missing from the layout leaves a null view. Only btnWalk is kept in a field; the
        // start and end buttons are local, and each listener is attached only if its view exists.
        if(btnWalk != null)
            btnWalk.setOnClickListener(new WalkClickListener(this));
        {
            View view = hasViews.findViewById(R.id.btn_setStart);
            if(view != null)
                view.setOnClickListener(new SetStartClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.btn_setEnd);
            if(view != null)
                view.setOnClickListener(new SetEndClickListener(this));
        }
        // Called last, so initViews sees every field assigned above; it runs again on each later
        // setContentView.
        initViews();
    }

    @Override
    public void onLoadFinished() {
        // These four overrides post instead of acting, so the superclass work runs on the main
        // thread after the caller returns.
        handler_.post(new StationOnLoadFinishedTask(this));
    }

    @Override
    public void hideProgress() {
        handler_.post(new StationHideProgressTask(this));
    }

    @Override
    public void showLoading(final String message) {
        handler_.post(new StationOnErrorTask(this, message));
    }

    @Override
    public void showProgress() {
        handler_.post(new StationShowProgressTask(this));
    }

    /**
     * When made from a fragment, the builder keeps it so a result can be routed back to that
     * fragment.
     */
    public static class IntentBuilder
        extends BaseIntentBuilder<IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BusStationDetailActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), BusStationDetailActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BusStationDetailActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public void startActivityForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, and the result goes
            // to that fragment's onActivityResult. With neither, the base builder's version is
            // used.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
                super.startActivityForResult(requestCode);
        }
    }

    /**
     * Private bridges to the superclass methods that this class overrides with posting; the static
     * callSuper methods reach them.
     */
    private void superOnLoadFinished() {
        super.onLoadFinished();
    }

    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superShowProgress() {
        super.showProgress();
    }
}
