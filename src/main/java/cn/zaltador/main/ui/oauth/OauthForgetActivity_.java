/*
 * Generated subclass of OauthForgetActivity that binds its views once the layout is set and moves
 * progress and dialog calls onto the main thread. In onCreate it temporarily makes its own
 * notifier current so the static registration lands there, runs the base onCreate, restores the
 * prior notifier and finally calls setContentView. That call notifies listeners, and onViewChanged
 * looks up the progress bar, toolbar, title and container before running initViews. IntentBuilder
 * launches the screen from a Context or from either kind of fragment.
 */
package cn.zaltador.main.ui.oauth;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import builder.BaseIntentBuilder;
import cn.zaltador.main.R;

import compat.BackPressCounter;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import viewnotifier.HasViews;
import viewnotifier.OnViewChangedListener;
import viewnotifier.OnViewChangedNotifier;

public final class OauthForgetActivity_
        extends OauthForgetActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier, fired by the setContentView overrides so that onViewChanged runs
     * after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper, so posted runnables run on the UI thread whichever thread calls the
     * overrides below.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, which is put back once super.onCreate
        // returns, so registration only happens inside this window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initL(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes last so forgetPwdView, created in the base onCreate, exists when initViews runs.
        setContentView(R.layout.activity_oauth_forge);
    }

    private void initL(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById in onViewChanged sees the new
        // hierarchy.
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

    public static OauthForgetActivity_.IntentBuilder getIntentBuilder(final Context context) {
        return new OauthForgetActivity_.IntentBuilder(context);
    }

    public static OauthForgetActivity_.IntentBuilder getIntentBuilder(final Fragment fragment) {
        return new OauthForgetActivity_.IntentBuilder(fragment);
    }

    public static OauthForgetActivity_.IntentBuilder getIntentBuilder(final android.support.v4.app.Fragment fragment) {
        return new OauthForgetActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to onBackPressed only while BackPressCounter is below 5 and
        // the press is not a repeat. That press is consumed here; super handles any other key.
        if ((BackPressCounter.getCount() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        tvTitle = ((TextView) hasViews.findViewById(R.id.textView_title));
        flContainer = ((FrameLayout) hasViews.findViewById(R.id.layout_container));
        // Runs last because initViews uses every field assigned above.
        initViews();
    }

    @Override
    public void hideProgressBar() {
        // Each override posts a runnable holding this activity instead of acting directly, so the
        // change is deferred to the main thread.
        handler_.post(new ForgetHideProgressRunnable(this));
    }

    @Override
    public void showLoading(final String msg) {
        handler_.post(new ForgetShowLoadingRunnable(this, msg));
    }

    @Override
    public void dismissDialog() {
        handler_.post(new ForgetDismissDialogRunnable(this));
    }

    @Override
    public void showProgressBar() {
        handler_.post(new ForgetShowProgressRunnable(this));
    }

    public static class IntentBuilder
            extends BaseIntentBuilder<OauthForgetActivity_.IntentBuilder> {

        /**
         * Holds whichever fragment the constructor received; the Context constructor leaves both
         * null.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OauthForgetActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the context for the intent.
            super(fragment.getActivity(), OauthForgetActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OauthForgetActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Checks the support fragment, then the platform fragment, then falls back to the base
         * builder, so a result returns to the fragment that started it when one was given.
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
