/*
 * Adds view binding and launch helpers on top of WebActivity. onCreate installs its own notifier
 * while the superclass reads its state, and setContentView then notifies it, which calls
 * onViewChanged to look up the views, attach the button listeners and run initViews. This order
 * means url and title are already read when initViews loads the page. IntentBuilder starts the
 * activity from a context, a framework fragment or a support fragment, and the loading and message
 * methods post their work to a main-thread Handler.
 */
package cn.zaltador.main.ui.web;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import cn.zaltador.main.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import builder.BaseIntentBuilder;
import helper.BackPressCounter;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.ViewChangedNotifier;

public final class WebActivity_ extends WebActivity implements HasViews, OnViewChangedListener {
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Bound to the main looper, so the UI tasks posted below run on the main thread whatever
     * thread calls them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerViewNotifier add this activity to onViewChangedNotifier_; the
        // previous notifier is put back after super.onCreate.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate: the notification it triggers runs initViews, which needs url
        // and title already read.
        setContentView(R.layout.activity_web);
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        ViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view overload notifies, so views are bound whichever variant is used.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below 5 counted presses, the first back-key event is consumed and routed to
        // onBackPressed; held-key repeats, other keys, and any key at a count of 5 or more use the
        // default handling.
        int count = BackPressCounter.getCount();
        if (count < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        imgBtnForward = ((ImageButton) hasViews.findViewById(R.id.btn_forward));
        imgBtnBack = ((ImageButton) hasViews.findViewById(R.id.btn_back));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        imgBtnReflush = ((ImageButton) hasViews.findViewById(R.id.btn_reflush));
        wbView = ((WebView) hasViews.findViewById(R.id.webView));
        // Each listener is attached only if its button exists in the loaded layout.
        if (imgBtnBack != null) {
            imgBtnBack.setOnClickListener(new BackClickListener(this));
        }
        if (imgBtnForward != null) {
            imgBtnForward.setOnClickListener(new ForwardClickListener(this));
        }
        if (imgBtnReflush != null) {
            imgBtnReflush.setOnClickListener(new ReloadClickListener(this));
        }
        // initViews runs only after every field above is assigned, since it configures wbView and
        // loads the page.
        initViews();
    }

    @Override
    public void showLoading() {
        // Posting means the loading indicator changes on a later main-loop pass, not during this
        // call.
        handler_.post(new LoadingShowTask(this));
    }

    @Override
    public void hideLoading() {
        handler_.post(new LoadingHideTask(this));
    }

    @Override
    public void showMessage(String resId) {
        handler_.post(new MessageTask(this,resId));
    }

    @Override
    public void dismissLoading() {
        handler_.post(new LoadingDismissTask(this));
    }

    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, WebActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), WebActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WebActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, and either receives
            // the result in its own onActivityResult; with neither, the base builder starts the
            // activity from its context.
            if (supportFragment!=null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!=null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
