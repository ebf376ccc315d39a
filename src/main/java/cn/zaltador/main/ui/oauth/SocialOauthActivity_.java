/*
 * Subclass of SocialOauthActivity that IntentBuilder launches; it finds the layout's views by id,
 * attaches their click listeners and then calls initViews. onCreate installs this instance's
 * ViewChangedNotifier only while the parent onCreate runs. Each setContentView variant fires that
 * notifier, which leads to onViewChanged. The progress and loading overrides post their superclass
 * calls to the main thread, and IntentBuilder starts the screen from a context, a platform
 * fragment or a support fragment.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import builder.BaseIntentBuilder;

import cn.zaltador.main.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.ViewChangedNotifier;

import util.BackPressCounter;

public final class SocialOauthActivity_ extends SocialOauthActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Swapped in as the current notifier during the parent onCreate, so the listener registration
     * lands on this instance's notifier.
     */
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public SocialOauthActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the parent onCreate creates the presenter and both forms before
        // setContentView triggers onViewChanged and then initViews, which uses them. The previous
        // notifier is put back afterwards.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_social_oauth);
    }

    private void registerViewChangedListener(Bundle savedInstanceState)
    {
        ViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so onViewChanged, and with it initViews, runs once
        // per call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.app.Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment)
    {
        return new IntentBuilder(supportFragment);
    }

    // Back key handling for platform versions below 5
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only below SDK level 5 is key code 4, KEYCODE_BACK, sent to onBackPressed on its first
        // press without repeats; the key still reaches the superclass handler afterwards.
        if(BackPressCounter.getSdkInt() < 5) {
            switch(keyCode)
            {
            default:
                break;

            case 4: // '\004'
                if(event.getRepeatCount() == 0)
                {
                    onBackPressed();
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // pbLoading and toolbar are inherited fields and the rest belong to this screen; each
        // stays null if the layout lacks that id.
        pbLoading = (SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar_main);
        btnBind = (Button) hasViews.findViewById(R.id.button_bind);
        flOauth = (FrameLayout) hasViews.findViewById(R.id.layout_oauth);
        tvUsername = (TextView) hasViews.findViewById(R.id.textView_userName);
        tvForget = (TextView) hasViews.findViewById(R.id.textView_forgetPwd);
        btnReg = (Button) hasViews.findViewById(R.id.button_register);
        imgUser = (ImageView) hasViews.findViewById(R.id.imageView_user);
        viewSwitcher = (ViewSwitcher) hasViews.findViewById(R.id.viewSwitcher);
        tvLogin = (TextView) hasViews.findViewById(R.id.textView_login);
        tvTitle = (TextView) hasViews.findViewById(R.id.textView_title);
        // Listeners are attached only to views that were found, so a layout missing one of them
        // does not throw here.
        if(tvForget != null)
            tvForget.setOnClickListener(new ForgetClickListener(this));
        if(tvLogin != null)
            tvLogin.setOnClickListener(new LoginTextClickListener(this));
        if(btnReg != null)
            btnReg.setOnClickListener(new RegisterButtonListener(this));
        if(btnBind != null)
            btnBind.setOnClickListener(new BindButtonListener(this));
        // Runs last, once every field above has been assigned.
        initViews();
    }

    @Override
    public void showProgressBar()
    {
        // Posting makes this asynchronous: the method returns before the bar appears, and posted
        // calls run in the order they were posted.
        handler_.post(new Runnable() {
            @Override
            public void run()
            {
                SocialOauthActivity_.super.showProgressBar();
            }
        });
    }

    @Override
    public void dismissDialog()
    {
        handler_.post(new Runnable() {
            @Override
            public void run()
            {
                SocialOauthActivity_.super.dismissDialog();
            }
        });
    }

    @Override
    public void showLoading(final String progressMessage)
    {
        handler_.post(new Runnable() {
            @Override
            public void run()
            {
                SocialOauthActivity_.super.showLoading(progressMessage);
            }
        });
    }

    @Override
    public void hideProgressBar()
    {
        handler_.post(new Runnable() {
            @Override
            public void run()
            {
                SocialOauthActivity_.super.hideProgressBar();
            }
        });
    }

    /**
     * The fragment constructors use the fragment's activity as the context, so getActivity must
     * not be null when they are called.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder>
    {

        @Override
        public void startForResult(int requestCode)
        {
            // The result goes to the support fragment first, then to the platform fragment, and
            // only otherwise to the base builder's context-based start.
            if(supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
                return;
            }
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode);
                return;
            } else
            {
                super.startForResult(requestCode);
                return;
            }
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context)
        {
            super(context, SocialOauthActivity_.class);
        }

        public IntentBuilder(Fragment fragment1)
        {
            super(fragment1.getActivity(), SocialOauthActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment1)
        {
            super(supportFragment1.getActivity(), SocialOauthActivity_.class);
            supportFragment = supportFragment1;
        }
    }

}
