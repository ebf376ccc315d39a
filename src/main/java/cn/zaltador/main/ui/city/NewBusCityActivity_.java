/*
 * Extends the city activity with view lookup, intent building and main-thread dispatch. onCreate
 * installs its own view-change notifier while super.onCreate runs, restores the previous one, then
 * sets the layout; each setContentView variant then notifies listeners, so onViewsInjected finds
 * the progress bar, toolbar, pager and tab strip and calls initViews. Progress, message and
 * search-reset calls are posted to the main looper, so they run on the main thread after the
 * current message. IntentBuilder starts the activity from a context, a platform fragment or a
 * support fragment.
 */
package cn.zaltador.main.ui.city;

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

import builder.BaseIntentBuilder;
import cn.zaltador.main.R;
import cn.zaltador.main.widget.SlidingTabLayout;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;
import util.BackPressCounter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class NewBusCityActivity_
    extends NewBusCityActivity
     implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered during onCreate and fires it whenever the content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread wherever the call came
     * from.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration during super.onCreate goes to this activity's notifier; the
        // previous one is put back afterwards so other notifiers are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the fragments already exist when the
        // resulting initViews call builds the tabs.
        setContentView(R.layout.activity_new_bus_city);
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This call runs onViewsInjected, which looks up the views and calls initViews.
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

    public static NewBusCityActivity_.IntentBuilder intentBuilder(Context context) {
        return new NewBusCityActivity_.IntentBuilder(context);
    }

    public static NewBusCityActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new NewBusCityActivity_.IntentBuilder(fragment);
    }

    public static NewBusCityActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new NewBusCityActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, not a key repeat, calls onBackPressed while the counter is below 5.
        // That press is consumed here; any other event is passed to super.
        if ((util.BackPressCounter.getCount()< 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewsInjected(HasViews hasViews) {
        // pbLoading and toolbar are fields of the base activity, filled here from the same layout.
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        vpTransfer = ((ViewPager) hasViews.findViewById(R.id.viewPager_transfer));
        slidingTabLayout_main = ((SlidingTabLayout) hasViews.findViewById(R.id.slidingTabLayout_main));
        // initViews must follow the lookups because it uses vpTransfer and slidingTabLayout_main.
        initViews();
    }

    public static class IntentBuilder
        extends BaseIntentBuilder< NewBusCityActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, NewBusCityActivity_.class);
        }

        /**
         * The fragment's activity supplies the context; the fragment is kept so results return to
         * it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NewBusCityActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewBusCityActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * A support fragment is used first, then a platform fragment, and only without either does
         * the base builder start the activity.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

    /**
     * Each of these overrides posts the base call instead of running it at once; from the main
     * thread it runs after the current message, e.g. hideProgress in onStateChanged takes effect
     * only once that callback has returned.
     */
    @Override
    public void hideProgress() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewBusCityActivity_.super.hideProgress();
            }
        });
    }

    @Override
    public void resetSearchState() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewBusCityActivity_.super.resetSearchState();
            }
        });
    }

    @Override
    public void showMessage(final String msg) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewBusCityActivity_.super.showMessage(msg);
            }
        });
    }

    @Override
    public void showProgress() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewBusCityActivity_.super.showProgress();
            }
        });
    }

}
