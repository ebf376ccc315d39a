/*
 * Extends BusPhotoActivity with view binding, main-thread dispatch and an intent builder. In
 * onCreate, this activity's own notifier is made the current one just long enough to register the
 * activity as its listener, and then the earlier notifier is put back. After that, all three
 * setContentView overloads pass the activity to that notifier. bindViews fills the four view
 * fields and only then calls initViews. The four display callbacks post their superclass call to a
 * main-looper handler, and Builder starts the activity from a context or from either kind of
 * fragment.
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

import cn.zaltador.main.R;

import com.viewpagerindicator.CirclePageIndicator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class BusPhotoActivity_
        extends BusPhotoActivity
        implements notifier.HasViews, notifier.OnViewChangedListener {

    /**
     * One notifier per instance; all three setContentView overloads report to it, not to whichever
     * notifier is current at the time.
     */
    private final notifier.ViewChangedNotifier onViewChangedNotifier_ = new notifier.ViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls the
     * display methods.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        notifier.ViewChangedNotifier previousNotifier = notifier.ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps this activity's notifier current only while its
        // own creation runs.
        notifier.ViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has finished, so the notification and the
        // view lookup happen after the superclass's own creation.
        setContentView(R.layout.activity_bus_photo);
    }

    private void registerListener(Bundle savedInstanceState) {
        notifier.ViewChangedNotifier.registerOnViewChangedListener((notifier.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((notifier.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((notifier.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((notifier.HasViews) this);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder builder(Fragment fragment) {
        return new Builder(fragment);
    }

    public static Builder builder(android.support.v4.app.Fragment fragment) {
        return new Builder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called only for an unrepeated back press while the counter is below 5.
        // The event is then consumed; otherwise it goes to super.
        if (compat.BackPressCounter.getCount() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(notifier.HasViews hasViews) {
        // Each cast assumes the id holds that widget type; a different widget under the id throws
        // ClassCastException here.
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        vp = ((ViewPager) hasViews.findViewById(R.id.viewPager_busPhoto));
        indicator = ((CirclePageIndicator) hasViews.findViewById(R.id.indicator));
        initViews();
    }

    @Override
    public void showProgress() {
        // Even when called on the UI thread the call is queued, so the superclass method runs
        // after the current message and not at once; the three methods below work the same way.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BusPhotoActivity_.super.showProgress();
            }
        });
    }

    @Override
    public void hideProgress() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BusPhotoActivity_.super.hideProgress();
            }
        });
    }

    @Override
    public void showError(final String msg) {
        // msg is final so the posted runnable can capture it.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BusPhotoActivity_.super.showError(msg);
            }
        });
    }

    @Override
    public void onDataLoaded() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BusPhotoActivity_.super.onDataLoaded();
            }
        });
    }

    public static class Builder
            extends builder.BaseIntentBuilder<Builder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Builder(Context context) {
            super(context, BusPhotoActivity_.class);
        }

        public Builder(Fragment fragment) {
            // The fragment's host activity is the intent's context; the fragment itself is kept so
            // startForResult can start from it.
            super(fragment.getActivity(), BusPhotoActivity_.class);
            this.fragment = fragment;
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BusPhotoActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, and with neither
            // the inherited start is used; each constructor sets at most one of the two fields.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
