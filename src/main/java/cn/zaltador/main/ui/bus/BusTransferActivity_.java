/*
 * Subclass of BusTransferActivity that binds its views, runs the UI-state calls on the main thread
 * and builds launch intents. onCreate makes its own notifier current while registering itself and
 * running super.onCreate, which reads the stations. It then restores the previous notifier and
 * sets the layout. That fires onViewChanged, which fills the pager, indicator, container and
 * no-data fields and calls initViews, and initViews starts the transfer request. showLoading,
 * showProgress, onLoadFinished and hideProgress each post a task that later reaches the superclass
 * version through a static bridge.
 */
package cn.zaltador.main.ui.bus;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.R;
import builder.BaseIntentBuilder;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.ViewChangedNotifier;
import util.BackPressCounter;

import com.viewpagerindicator.TitlePageIndicator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class BusTransferActivity_
    extends BusTransferActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload, so the fields are rebound whenever the layout
     * changes.
     */
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Tied to the main looper: posted tasks run on the UI thread after the current message,
     * whatever thread posted them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the superclass implementations.
    static void callSuperShowProgress(BusTransferActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperShowLoading(BusTransferActivity_ activity, String loadingStart) {
        activity.superShowLoading(loadingStart);
    }

    static void callSuperOnLoadFinished(BusTransferActivity_ activity) {
        activity.superOnLoadFinished();
    }

    static void callSuperHideProgress(BusTransferActivity_ activity) {
        activity.superHideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is registered and super.onCreate runs while this notifier is current. The
        // previous notifier comes back only afterward, so that order has to be kept.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.swapCurrent(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.swapCurrent(previousNotifier);
        // This call triggers onViewChanged and then initViews, so the transfer request starts
        // during onCreate, after super.onCreate has set start and end.
        setContentView(R.layout.activity_bus_transfer);
    }

    /**
     * The bundle is unused; registration is the same on first create and on recreate.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        ViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is set lets onViewChanged find the views.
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
     * The chosen factory fixes whether a later result goes to a fragment or to the activity.
     */
    public static BusTransferActivity_ .IntentBuilder newIntentBuilder(Context context) {
        return new BusTransferActivity_ .IntentBuilder(context);
    }

    public static BusTransferActivity_ .IntentBuilder newIntentBuilder(Fragment fragment) {
        return new BusTransferActivity_ .IntentBuilder(fragment);
    }

    public static BusTransferActivity_ .IntentBuilder newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new BusTransferActivity_ .IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. onBackPressed runs only while the counter is below 5 and the
        // event is not a repeat, and then the event is consumed here.
        if(BackPressCounter.getCount() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        // Other keys, repeated back events, or a counter of 5 or more get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pbLoading = ((SmoothProgressBar) (hasViews.findViewById(R.id.progressbar_loading_main)));
        toolbar = ((Toolbar) (hasViews.findViewById(R.id.toolbar_main)));
        vpTransfer = ((ViewPager) (hasViews.findViewById(R.id.viewPager_transfer)));
        tvNoData = ((TextView) (hasViews.findViewById(R.id.textView_noData)));
        layoutContainer = ((LinearLayout) (hasViews.findViewById(R.id.layout_container)));
        tptTransfer = ((TitlePageIndicator) (hasViews.findViewById(R.id.titles)));
        // Runs after all six fields are assigned, so initViews and the request it starts see the
        // bound views.
        initViews();
    }

    @Override
    public void showLoading(final String loadingStart) {
        // initViews calls showLoading and then requestTransferPlan. Because this posts, the
        // message is applied only after the request call has already been made.
        handler_.post(new TransferShowLoadingTask(this, loadingStart));
    }

    @Override
    public void showProgress() {
        handler_.post(new TransferShowProgressTask(this));
    }

    @Override
    public void onLoadFinished() {
        handler_.post(new TransferOnLoadFinishedTask(this));
    }

    @Override
    public void hideProgress() {
        handler_.post(new TransferHideProgressTask(this));
    }

    /**
     * A builder made from a fragment remembers it so a result can return there.
     */
    public static class IntentBuilder
        extends BaseIntentBuilder<IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BusTransferActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BusTransferActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BusTransferActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public void startActivityForResult(int requestCode) {
            // A support fragment wins, then a framework fragment. With neither, the base builder's
            // implementation starts the activity.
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
     * Private bridges to the superclass methods that the posting overrides hide; the static
     * callSuper methods reach them.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superShowLoading(String loadingStart) {
        super.showLoading(loadingStart);
    }

    private void superOnLoadFinished() {
        super.onLoadFinished();
    }

    private void superHideProgress() {
        super.hideProgress();
    }
}
