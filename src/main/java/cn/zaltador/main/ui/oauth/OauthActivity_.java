/*
 * Generated subclass that completes OauthActivity's setup: it inflates the layout, looks up the
 * annotated views, runs initViews and moves progress and loading calls onto the main thread.
 * onCreate makes this instance's notifier current, registers itself as a listener, runs the base
 * onCreate, restores the previous notifier and only then sets the layout. Setting the layout sends
 * the notification that calls onViewChanged. IntentBuilder starts the activity from a Context or
 * from either fragment type.
 */
package cn.zaltador.main.ui.oauth;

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
import android.widget.FrameLayout;

import builder.BaseIntentBuilder;
import cn.zaltador.main.R;

import com.viewpagerindicator.CirclePageIndicator;

import compat.BackPressCounter;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import viewnotifier.HasViews;
import viewnotifier.OnViewChangedListener;
import viewnotifier.OnViewChangedNotifier;

public final class OauthActivity_
        extends OauthActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on a later turn of the main thread, even when
     * it is posted from that thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListener is static and attaches this activity to whichever notifier is current,
        // so swapping in onViewChangedNotifier_ first makes that notifier this instance's own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initL(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so the register, login and social views already exist when the
        // resulting onViewChanged runs initViews.
        setContentView(R.layout.activity_oauth);
    }

    private void initL(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after super, so view lookups see the inflated layout, and every
        // further setContentView call reruns onViewChanged and initViews.
        super.setContentView(layoutResID);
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

    public static OauthActivity_.IntentBuilder getIntentBuilder(final Context context) {
        return new OauthActivity_.IntentBuilder(context);
    }

    public static OauthActivity_.IntentBuilder getIntentBuilder(final Fragment fragment) {
        return new OauthActivity_.IntentBuilder(fragment);
    }

    public static OauthActivity_.IntentBuilder getIntentBuilder(final android.support.v4.app.Fragment fragment) {
        return new OauthActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only while BackPressCounter is below 5, and never for a
        // repeated key press. That press is consumed here; any other event goes to super.onKeyDown.
        if ((BackPressCounter.getCount() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // toolbar and pbLoading are fields inherited through BaseActivity. Every lookup is done
        // before initViews, which uses them.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        vp = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        frameLayout = ((FrameLayout) hasViews.findViewById(R.id.layout_social));
        cpi = ((CirclePageIndicator) hasViews.findViewById(R.id.circlePageIndicator));
        initViews();
    }

    @Override
    public void showProgressBar() {
        // These overrides post a runnable holding this activity, so the visible change happens
        // later on the main thread and callers on any thread return at once.
        handler_.post(new OauthShowProgressRunnable(this));
    }

    @Override
    public void showLoading(final String msg) {
        // msg is captured by the runnable at posting time.
        handler_.post(new OauthShowLoadingRunnable(this, msg));
    }

    @Override
    public void hideProgressBar() {
        handler_.post(new OauthHideProgressRunnable(this));
    }

    @Override
    public void dismissDialog() {
        handler_.post(new OauthDismissDialogRunnable(this));
    }

    public static class IntentBuilder
            extends BaseIntentBuilder<OauthActivity_.IntentBuilder> {

        /**
         * At most one fragment field is set, by whichever constructor is used; both stay null for
         * the Context constructor.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OauthActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for the built intent.
            super(fragment.getActivity(), OauthActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OauthActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Starting through a fragment routes the result to that fragment's onActivityResult. The
         * support fragment is checked before the platform one, and without either the base builder
         * starts the activity.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
