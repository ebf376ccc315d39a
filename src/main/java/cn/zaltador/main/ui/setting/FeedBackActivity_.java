/*
 * Wraps FeedBackActivity with view binding, main-thread posting and an intent builder. onCreate
 * installs this activity's OnViewChangedNotifier while the base onCreate runs, then sets the
 * feedback layout. Each setContentView override fires that notifier, whose callback onViewChanged
 * looks up the toolbar, progress bar, two text fields and submit button before calling initViews.
 * The four UI overrides (dismissDialog, showLoading, hideProgressBar, showProgressBar) only post a
 * runnable to a main-looper Handler, so callers on any thread return at once, while the private
 * super* methods run the base behaviour directly.
 */
package cn.zaltador.main.ui.setting;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import builder.ActivityIntentBuilder;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;
import util.SdkVersionHelper;

import cn.zaltador.main.R;
import cn.zaltador.main.widget.EditTextEx;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class FeedBackActivity_ extends FeedBackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper in the constructor, so everything posted through it runs on the UI
     * thread whichever thread posts it.
     */
    private Handler handler_;
    /**
     * One notifier per instance; every setContentView override notifies it, and onCreate makes it
     * the current one while the listener is registered.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FeedBackActivity_()
    {
        handler_ = new Handler(Looper.getMainLooper());
    }

    // Entry points for the posted runnables to reach the superclass implementations
    static void callSuperDismissDialog(FeedBackActivity_ activity_)
    {
        activity_.superDismissDialog();
    }

    static void callSuperShowLoading(FeedBackActivity_ activity_, String s)
    {
        activity_.superShowLoading(s);
    }

    static void callSuperHideProgressBar(FeedBackActivity_ activity_)
    {
        activity_.superHideProgressBar();
    }

    static void callSuperShowProgressBar(FeedBackActivity_ activity_)
    {
        activity_.superShowProgressBar();
    }

    /**
     * Starts a builder whose intent targets FeedBackActivity_ from a plain context; the fragment
     * overloads below let the result return to the fragment instead.
     */
    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.app.Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    private void registerViewChangedNotifier(Bundle bundle)
    {
        // The bundle is unused; the static call attaches this activity to whichever notifier is
        // current, which onCreate arranges to be onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        // The layout must be in place before notifying, because onViewChanged looks its views up
        // by id.
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; on platform levels below 5 a first, non-repeated
        // back press is routed to onBackPressed, and the event still goes on to the base handler
        // either way.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // An id missing from the current layout yields null here, and the field is left null.
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar_main);
        pbLoading = (SmoothProgressBar)hasviews.findViewById(R.id.progressbar_loading_main);
        eteContcat = (EditTextEx)hasviews.findViewById(R.id.ete_contcat);
        ettContent = (EditTextEx)hasviews.findViewById(R.id.ete_content);
        View view = hasviews.findViewById(R.id.btn_submit);
        // The click listener is attached only if the layout contains the submit button.
        if(view != null)
            view.setOnClickListener(new SubmitClickListener(this));
        // Called last so initViews sees every field assigned above.
        initViews();
    }

    @Override
    public void dismissDialog()
    {
        // Returns at once; the work happens later, when the main thread runs the posted
        // DownloadCallback.
        handler_.post(new DownloadCallback(this));
    }

    @Override
    public void hideProgressBar()
    {
        handler_.post(new QueryTextListener(this));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier and keeps the previous one, so the registration below
        // lands on this instance; the previous notifier is put back right after the base onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedNotifier(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout after the notifier is restored still fires onViewChangedNotifier_,
        // because the override notifies that field directly, so views are bound and initViews runs
        // during this call.
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void showLoading(String s)
    {
        handler_.post(new ActionExpandListener(this, s));
    }

    @Override
    public void showProgressBar()
    {
        handler_.post(new SearchResultCallback(this));
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // A support fragment is preferred over a platform fragment, and each starts the
            // activity so the result returns to that fragment; with neither, the base builder
            // starts it from its context.
            if(supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
                return;
            }
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i);
                return;
            } else
            {
                super.startForResult(i);
                return;
            }
        }

        public IntentBuilder(Fragment fragment1)
        {
            // The fragment must be attached, since its activity supplies the context for the
            // intent.
            super(fragment1.getActivity(), FeedBackActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), FeedBackActivity_.class);
            supportFragment = fragment1;
        }

        public IntentBuilder(Context context)
        {
            super(context, FeedBackActivity_.class);
        }
    }

    private void superDismissDialog()
    {
        // Calls the base method directly, skipping the override that would post to the handler
        // again.
        super.dismissDialog();
    }

    private void superShowLoading(String s)
    {
        super.showLoading(s);
    }

    private void superHideProgressBar()
    {
        super.hideProgressBar();
    }

    private void superShowProgressBar()
    {
        super.showProgressBar();
    }

}
