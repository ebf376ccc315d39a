/*
 * Adds runtime view binding, main-thread posting and an intent builder to SettingActivity.
 * onCreate installs this instance's OnViewChangedNotifier while the base onCreate sets up the push
 * agent and presenter, restores the previous notifier, then sets the settings layout. Each
 * setContentView override notifies, and onViewChanged assigns the toolbar, progress bar, debug row
 * and push toggle, attaches a click listener to each action view present, and calls initViews.
 * dismissDialog, showLoading, hideProgressBar and showProgressBar post a runnable to a main-looper
 * Handler instead of acting in the caller's thread, and the private super* methods run the base
 * versions directly.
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
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import builder.ActivityIntentBuilder;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;
import util.SdkVersionHelper;

import cn.zaltador.main.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class SettingActivity_ extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls the
     * overrides.
     */
    private Handler handler_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingActivity_()
    {
        handler_ = new Handler(Looper.getMainLooper());
    }

    // Entry points for the posted runnables to reach the superclass implementations
    static void callSuperDismissDialog(SettingActivity_ activity_)
    {
        activity_.superDismissDialog();
    }

    static void callSuperShowLoading(SettingActivity_ activity_, String s)
    {
        activity_.superShowLoading(s);
    }

    static void callSuperHideProgressBar(SettingActivity_ activity_)
    {
        activity_.superHideProgressBar();
    }

    static void callSuperShowProgressBar(SettingActivity_ activity_)
    {
        activity_.superShowProgressBar();
    }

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
        // The bundle is unused; registration goes to whichever notifier is current, which onCreate
        // makes onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        // Inflate first, then notify, because onViewChanged finds its views by id in the new
        // layout.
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
        // Key code 4 is KeyEvent.KEYCODE_BACK; on platform levels below 5 a first back press calls
        // onBackPressed, and the event still reaches the base handler.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar_main);
        pbLoading = (SmoothProgressBar)hasviews.findViewById(R.id.progressbar_loading_main);
        // SettingActivity.initViews reads the toggle, and the debug listener below reads llDebug,
        // so both are assigned before either is used.
        llDebug = (LinearLayout)hasviews.findViewById(R.id.linearLayout_debug);
        tbUmengmessage = (ToggleButton)hasviews.findViewById(R.id.toggleButton_umengMessage);
        // Each action view gets its listener only if the layout contains its id; a missing view is
        // skipped without error.
        View view = hasviews.findViewById(R.id.textView_update);
        if(view != null)
            view.setOnClickListener(new UpdateClickListener(this));
        View view1 = hasviews.findViewById(R.id.textView_unbindDevice);
        if(view1 != null)
            view1.setOnClickListener(new CityChangeListener(this));
        View view2 = hasviews.findViewById(R.id.textView_cleanHistory);
        if(view2 != null)
            view2.setOnClickListener(new CleanHistoryClickListener(this));
        View view3 = hasviews.findViewById(R.id.textView_travel);
        if(view3 != null)
            view3.setOnClickListener(new TravelClickListener(this));
        View view4 = hasviews.findViewById(R.id.textView_square);
        if(view4 != null)
            view4.setOnClickListener(new SquareClickListener(this));
        View view5 = hasviews.findViewById(R.id.textView_game);
        if(view5 != null)
            view5.setOnClickListener(new GameClickListener(this));
        View view6 = hasviews.findViewById(R.id.layout_umengMessage);
        if(view6 != null)
            view6.setOnClickListener(new UmengMessageClickListener(this));
        View view7 = hasviews.findViewById(R.id.textView_share);
        if(view7 != null)
            view7.setOnClickListener(new ShareClickListener(this));
        View view8 = hasviews.findViewById(R.id.textView_feedback);
        if(view8 != null)
            view8.setOnClickListener(new FeedbackClickListener(this));
        View view9 = hasviews.findViewById(R.id.textView_about);
        if(view9 != null)
            view9.setOnClickListener(new AboutClickListener(this));
        // Unlike the views above, the debug row is checked through its field, which was just
        // assigned.
        if(llDebug != null)
            llDebug.setOnClickListener(new DebugClickListener(this));
        // Runs last: initViews reads tbUmengmessage, assigned above, and mPushAgent, set in the
        // base onCreate before the layout was bound.
        initViews();
    }

    @Override
    public void dismissDialog()
    {
        // Returns at once; the posted DismissDialogRunnable does the work later on the main
        // thread.
        handler_.post(new DismissDialogRunnable(this));
    }

    @Override
    public void hideProgressBar()
    {
        handler_.post(new HideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Makes this instance's notifier current during registration and the base onCreate,
        // keeping the previous one to restore afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedNotifier(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout still notifies onViewChangedNotifier_ directly, so views are bound
        // and initViews runs during this call.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void showLoading(String s)
    {
        handler_.post(new SoftInputListener(this, s));
    }

    @Override
    public void showProgressBar()
    {
        // The update click and onDownloadStart call showProgressBar through this override, so the
        // bar appears only after the current main-thread work finishes.
        handler_.post(new ShowProgressRunnable(this));
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // A support fragment is preferred, then a platform fragment, so the result returns to
            // whichever one launched; otherwise the base builder starts from its context.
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
            // The fragment must be attached, because its activity supplies the intent's context.
            super(fragment1.getActivity(), SettingActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), SettingActivity_.class);
            supportFragment = fragment1;
        }

        public IntentBuilder(Context context)
        {
            super(context, SettingActivity_.class);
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
