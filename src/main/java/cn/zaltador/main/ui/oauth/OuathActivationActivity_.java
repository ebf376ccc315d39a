/*
 * Generated subclass of OuathActivationActivity that handles its view binding and thread hand-off.
 * onCreate makes its own OnViewChangedNotifier current, registers this activity with it, runs the
 * base onCreate, puts the previous notifier back and then sets the activation layout. Setting
 * content fires the notifier, so onViewChanged fetches the progress bar, toolbar, title and
 * container and calls initViews. Dialog and progress calls are posted to a main-looper Handler,
 * and IntentBuilder starts the screen from a Context or a fragment.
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

public final class OuathActivationActivity_
        extends OuathActivationActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; the four UI overrides below only post to it, so their effect is
     * deferred.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is static and goes to the current notifier, so it happens only while
        // onViewChangedNotifier_ is swapped in.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initL(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after super.onCreate so activationView already exists when the notification leads
        // to initViews.
        setContentView(R.layout.activity_ouath_activation);
    }

    private void initL(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after inflating, so calling any of them again reruns the lookups
        // and initViews.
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

    public static OuathActivationActivity_.IntentBuilder getIntentBuilder(final Context context) {
        return new OuathActivationActivity_.IntentBuilder(context);
    }

    public static OuathActivationActivity_.IntentBuilder getIntentBuilder(final Fragment fragment) {
        return new OuathActivationActivity_.IntentBuilder(fragment);
    }

    public static OuathActivationActivity_.IntentBuilder getIntentBuilder(final android.support.v4.app.Fragment fragment) {
        return new OuathActivationActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded to onBackPressed only while BackPressCounter is under 5 and only for
        // the first, non-repeated event, which is then consumed. Any other event goes to super.
        if ((BackPressCounter.getCount() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // pbLoading and toolbar are assigned here although they are inherited from BaseActivity.
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        tvTitle = ((TextView) hasViews.findViewById(R.id.textView_title));
        flContainer = ((FrameLayout) hasViews.findViewById(R.id.layout_container));
        // Called after all lookups, because initViews reads these fields.
        initViews();
    }

    @Override
    public void showLoading(final String msg) {
        // msg travels with the runnable to the main thread.
        handler_.post(new ActivationShowLoadingRunnable(this, msg));
    }

    @Override
    public void showProgressBar() {
        handler_.post(new ActivationShowProgressRunnable(this));
    }

    @Override
    public void dismissDialog() {
        handler_.post(new ActivationDismissDialogRunnable(this));
    }

    @Override
    public void hideProgressBar() {
        handler_.post(new ActivationHideProgressRunnable(this));
    }

    public static class IntentBuilder
            extends BaseIntentBuilder<OuathActivationActivity_.IntentBuilder> {

        /**
         * At most one of these is set, depending on the constructor; both are null when the
         * builder is made from a Context.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OuathActivationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the intent's context.
            super(fragment.getActivity(), OuathActivationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OuathActivationActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so onActivityResult reaches
         * the fragment that asked; otherwise the base builder starts the activity.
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
