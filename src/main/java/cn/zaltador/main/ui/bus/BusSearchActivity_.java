/*
 * Extends BusSearchActivity to bind its views once the layout is set, attach button listeners,
 * build launch intents and move four display callbacks onto the main thread. onCreate makes this
 * instance's notifier the current one while it registers itself and runs the superclass onCreate,
 * then sets the layout. Each setContentView overload then notifies the listener, and its
 * onViewChanged looks up the view fields, hooks up the three buttons and calls initViews. The
 * handler created in the constructor posts showProgress, hideResults, showError and showEmpty to
 * the main looper.
 */
package cn.zaltador.main.ui.bus;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import api.SdkVersionHelper;
import builder.ActivityIntentBuilder;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.MapView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import views.HasViews;
import views.OnViewChangedListener;
import views.OnViewChangedNotifier;

public final class BusSearchActivity_ extends BusSearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It is the static current notifier only during onCreate, so this
     * activity's registration lands on it and not on another instance's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_;

    public BusSearchActivity_()
    {
        // Bound to the main looper rather than the constructing thread, so posted runnables always
        // run on the UI thread whichever thread calls the show or hide methods.
        handler_ = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The replaced notifier is kept so it can be put back after registration and
        // super.onCreate, which leaves the static current notifier as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen while onViewChangedNotifier_ is current, which is why it sits
        // between the two replaceNotifier calls.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged through the override below, so
        // onViewChanged, and with it initViews, runs only after super.onCreate has returned.
        setContentView(R.layout.activity_bus_search);
    }

    private void registerViewListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every overload notifies only after the superclass call, so lookups in onViewChanged see
        // the new content; a second setContentView repeats the whole binding and initViews.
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

    /**
     * Each factory returns a builder for this class; the fragment variants also keep the fragment
     * so startForResult can launch through it.
     */
    public static IntentBuilder createIntentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder createIntentBuilder(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only below SDK 5 is key code 4 (back) without repeat turned into onBackPressed; held-key
        // repeats are ignored, and the event still goes to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context)
        {
            super(context, cn.zaltador.main.ui.bus.BusSearchActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            // The fragment's host activity is used as the context, so the fragment must already be
            // attached when this builder is created.
            super(fragment.getActivity(), cn.zaltador.main.ui.bus.BusSearchActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment)
        {
            super(supportFragment.getActivity(), cn.zaltador.main.ui.bus.BusSearchActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode)
        {
            // A support fragment takes precedence over a framework fragment, and with neither the
            // launch goes through the context, so the result returns to whichever of these started
            // it.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else
            {
                super.startForResult(requestCode);
            }
        }
    }


    @Override
    public void onViewChanged(HasViews finder)
    {
        // A lookup yields null when the current layout lacks that id, which is why listeners below
        // are attached only to non-null buttons.
        toolbar = (Toolbar)finder.findViewById(cn.zaltador.main.R.id.toolbar_main);
        pbLoading = (SmoothProgressBar)finder.findViewById(cn.zaltador.main.R.id.progressbar_loading_main);
        mvBaidu = (MapView)finder.findViewById(cn.zaltador.main.R.id.map_view_bd);
        btnChooseLocation = (Button)finder.findViewById(cn.zaltador.main.R.id.btn_chooseLocation);
        layoutMap = (RelativeLayout)finder.findViewById(cn.zaltador.main.R.id.layout_map);
        layoutList = (LinearLayout)finder.findViewById(cn.zaltador.main.R.id.layout_list);
        etSearch = (EditText)finder.findViewById(cn.zaltador.main.R.id.editText_search);
        tvSearchNoData = (TextView)finder.findViewById(cn.zaltador.main.R.id.textView_searchNoData);
        btnLocation = (ImageButton)finder.findViewById(cn.zaltador.main.R.id.btn_myLocation);
        btnClean = (ImageButton)finder.findViewById(cn.zaltador.main.R.id.btn_clean);
        vsLocation = (ViewSwitcher)finder.findViewById(cn.zaltador.main.R.id.viewSwitcher_location);
        historyList = (ListView)finder.findViewById(cn.zaltador.main.R.id.listView_history);
        lvSearchResult = (ListView)finder.findViewById(cn.zaltador.main.R.id.listView_searchResult);
        if (btnClean != null)
        {
            btnClean.setOnClickListener(new CleanClickListener(this));
        }
        if (btnChooseLocation != null)
        {
            btnChooseLocation.setOnClickListener(new ChooseLocationClickListener(this));
        }
        if (btnLocation != null)
        {
            btnLocation.setOnClickListener(new LocationClickListener(this));
        }
        // Runs last, so initViews sees every field above already looked up and every listener
        // attached.
        initViews();
    }

    @Override
    public void showProgress()
    {
        // Posting lets any thread trigger this UI work; even on the main thread the superclass
        // method runs later, after the current message finishes.
        handler_.post(new Runnable()
        {
            @Override
            public void run()
            {
                BusSearchActivity_.super.showProgress();
            }
        });
    }

    @Override
    public void hideResults()
    {
        handler_.post(new Runnable()
        {
            @Override
            public void run()
            {
                BusSearchActivity_.super.hideResults();
            }
        });
    }

    @Override
    public void showError(final String message)
    {
        handler_.post(new Runnable()
        {
            @Override
            public void run()
            {
                // message is a final parameter so the posted runnable can capture it and pass it
                // through unchanged.
                BusSearchActivity_.super.showError(message);
            }
        });
    }

    @Override
    public void showEmpty()
    {
        handler_.post(new Runnable()
        {
            @Override
            public void run()
            {
                BusSearchActivity_.super.showEmpty();
            }
        });
    }
}
