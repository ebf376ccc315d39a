/*
 * Subclass of DebugActivity that binds its views, moves UI helper calls onto the main thread and
 * provides intent builders for opening the screen. In onCreate it swaps in its own notifier for
 * registration, restores the previous one after super.onCreate, then sets the layout. Each
 * setContentView variant fires onViewChanged, which assigns every view field and then calls
 * initViews. Unlike the About screen, no click listeners are attached here, because
 * DebugActivity.initViews attaches its own.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import builder.BaseIntentBuilder;
import cn.zaltador.main.R;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;
import util.BackPressCounter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class DebugActivity_ extends DebugActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the setContentView overrides notify it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier and keeps the displaced one so it can be restored
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this instance's notifier is installed, so the registration lands on it.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate has created the presenter, means initViews
        // runs with the presenter already in place.
        setContentView(R.layout.activity_debug);
    }

    private void registerViewChangeListener(Bundle instanceState) {
        OnViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has set the content, so the lookups in onViewChanged find the
        // inflated views.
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
     * Builder factories; the fragment overloads route startForResult results to that fragment.
     */
    public static DebugActivity_.DebugActivityBuilder intent(Context context) {
        return new DebugActivity_.DebugActivityBuilder(context);
    }

    public static DebugActivity_.DebugActivityBuilder intent(android.app.Fragment fragment) {
        return new DebugActivity_.DebugActivityBuilder(fragment);
    }

    public static DebugActivity_.DebugActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new DebugActivity_.DebugActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only while the BackPressCounter count is below 5. A first press calls
        // onBackPressed and is consumed; other keys go to super.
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
        // toolbar and pbLoading belong to the base activity; the rest are this screen's fields.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        etCityName = ((EditText) hasViews.findViewById(R.id.editText_city));
        swAutoUpdate = ((Switch) hasViews.findViewById(R.id.switch_autoUpdate));
        btnGetLineInfo = ((Button) hasViews.findViewById(R.id.button_getLineInfo));
        tvOfflineCityInfo = ((TextView) hasViews.findViewById(R.id.textView_offlineCityInfo));
        swAdInterstitial = ((Switch) hasViews.findViewById(R.id.switch_adInterstitial));
        etLineName = ((EditText) hasViews.findViewById(R.id.editText_lineNme));
        // Runs last, once every field is assigned, because DebugActivity.initViews dereferences
        // the buttons and switches without null checks.
        initViews();
    }

    @Override
    public void showProgressBar() {
        // Deferred through the main-looper handler, so even a main-thread caller sees the bar
        // change only after the current message.
        this.handler_.post(new Runnable() {


            public void run() {
                DebugActivity_.super.showProgressBar();
            }

        }
        );
    }

    @Override
    public void dismissDialog() {
        this.handler_.post(new Runnable() {


            public void run() {
                DebugActivity_.super.dismissDialog();
            }

        }
        );
    }

    @Override
    public void showLoading(final String message) {
        // message is final so the posted runnable can capture it.
        this.handler_.post(new Runnable() {


            public void run() {
                DebugActivity_.super.showLoading(message);
            }

        }
        );
    }


    @Override
    public void hideProgressBar() {
        this.handler_.post(new Runnable() {


            public void run() {
                DebugActivity_.super.hideProgressBar();
            }

        }
        );
    }

    /**
     * Builder whose intent targets DebugActivity_; the fragment constructors use the fragment's
     * activity as context, so the fragment must be attached.
     */
    public static class DebugActivityBuilder
        extends BaseIntentBuilder<DebugActivity_.DebugActivityBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public DebugActivityBuilder(Context context) {
            super(context, DebugActivity_.class);
        }

        public DebugActivityBuilder(android.app.Fragment fragment) {
            super((fragment.getActivity()), DebugActivity_.class);
            this.fragment = fragment;
        }

        public DebugActivityBuilder(android.support.v4.app.Fragment fragment) {
            super((fragment.getActivity()), DebugActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, otherwise the base builder; at most
            // one of these is set.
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
