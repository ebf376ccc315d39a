/*
 * Subclass of AboutActivity that binds its views, wires the row clicks, moves UI helper calls onto
 * the main thread and provides intent builders for opening the screen. In onCreate it installs its
 * own notifier so that registration targets it, restores the previous notifier after
 * super.onCreate, then sets the layout. Each setContentView variant then fires onViewChanged,
 * which looks up the views, attaches listeners that forward to onItemClicked and finally calls
 * initViews. The progress and dialog methods post to a main-looper Handler, so callers on any
 * thread reach the base implementation on the UI thread.
 */
package cn.zaltador.main.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import builder.BaseIntentBuilder;
import cn.zaltador.main.R;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;
import util.BackPressCounter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class AboutActivity_ extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the setContentView overrides notify it directly, which is what
     * triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the one it displaced,
        // which is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // registerListener adds this activity to whichever notifier is installed, so it must run
        // after the swap and before the restore.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, yet still reaches onViewChanged because the setContentView
        // overrides call this instance's own notifier.
        setContentView(R.layout.activity_about);
    }

    private void registerViewChangeListener(Bundle instanceState) {
        OnViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super has set the content means findViewById in onViewChanged sees the
        // newly inflated views; the two other variants do the same.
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
     * Entry points for building an intent to this screen; the fragment overloads let
     * startForResult deliver the result to that fragment.
     */
    public static AboutActivity_.AboutActivityBuilder intent(Context context) {
        return new AboutActivity_.AboutActivityBuilder(context);
    }

    public static AboutActivity_.AboutActivityBuilder intent(android.app.Fragment fragment) {
        return new AboutActivity_.AboutActivityBuilder(fragment);
    }

    public static AboutActivity_.AboutActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AboutActivity_.AboutActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while the BackPressCounter count is below 5. A first press
        // (repeat count 0) calls onBackPressed and is consumed; other events go to super.
        long delayTime = BackPressCounter.getCount();
        if (delayTime < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pbLoading and toolbar are fields of the base activity and are bound here alongside this
        // screen's own tvVersion.
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        tvVersion = ((TextView) hasViews.findViewById(R.id.tv_ver));
        {
            View view = hasViews.findViewById(R.id.linearLayout_Official);
            // A row missing from the layout is skipped rather than failing; it simply gets no
            // click listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        AboutActivity_.this.onItemClicked(clickedView);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.linearLayout_Email);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        AboutActivity_.this.onItemClicked(clickedView);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.linearLayout_JoinUs);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        AboutActivity_.this.onItemClicked(clickedView);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.linearLayout_WebSite);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        AboutActivity_.this.onItemClicked(clickedView);
                    }

                }
                );
            }
        }
        // Called last, after every field above is assigned, so AboutActivity.initViews can safely
        // use tvVersion.
        initViews();
    }

    @Override
    public void showProgressBar() {
        // Posting defers the call even when already on the main thread, so the bar changes only
        // after the current message finishes.
        this.handler_.post(new Runnable() {


            public void run() {
                AboutActivity_.super.showProgressBar();
            }

        }
        );
    }

    @Override
    public void showLoading(final String message) {
        // message is final so the runnable can capture it for the deferred call.
        this.handler_.post(new Runnable() {


            public void run() {
                AboutActivity_.super.showLoading(message);
            }

        }
        );
    }


    @Override
    public void hideProgressBar() {
        this.handler_.post(new Runnable() {


            public void run() {
                AboutActivity_.super.hideProgressBar();
            }

        }
        );
    }

    @Override
    public void dismissDialog() {
        this.handler_.post(new Runnable() {


            public void run() {
                AboutActivity_.super.dismissDialog();
            }

        }
        );
    }

    /**
     * Builder whose intent targets AboutActivity_; the fragment constructors take their context
     * from the fragment's activity, so the fragment must be attached.
     */
    public static class AboutActivityBuilder
        extends BaseIntentBuilder<AboutActivity_.AboutActivityBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public AboutActivityBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        public AboutActivityBuilder(android.app.Fragment fragment) {
            super((fragment.getActivity()), AboutActivity_.class);
            this.fragment = fragment;
        }

        public AboutActivityBuilder(android.support.v4.app.Fragment fragment) {
            super((fragment.getActivity()), AboutActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then the base builder;
            // each constructor sets at most one of the two fields.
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

}
