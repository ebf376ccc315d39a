/*
 * Wires the correction screen at runtime: it binds every view field and click listener, runs
 * initViews, routes loading and message calls onto the main thread, and offers an IntentBuilder
 * for launching. onCreate temporarily installs its own ViewChangedNotifier, registers itself on
 * it, runs the parent onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView override notifies that notifier, which calls onViewChanged. There the views are
 * looked up, the eight click targets are routed to click, and initViews runs last. This order
 * ensures busLineCorrection and the presenter exist before initViews reads them.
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
import android.widget.ScrollView;
import android.widget.TextView;

import builder.BaseIntentBuilder;
import cn.zaltador.main.R;
import compat.BackPressCounter;
import views.HasViews;
import views.OnViewChangedListener;
import views.ViewChangedNotifier;

import com.mobeta.android.dslv.DragSortListView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class BusLineCorrectActivity_
    extends BusLineCorrectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; setContentView notifies this one, not whichever notifier is
     * currently installed.
     */
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the UI thread whatever thread posts it.
     */
    private android.os.Handler handler_ = new android.os.Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back right after super.onCreate, so only registration made
        // during that call reaches this activity's notifier.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration targets the currently installed notifier, so it must run after
        // replaceNotifier; savedInstanceState is not used.
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.replaceNotifier(previousNotifier);
        
        // Setting the layout after super.onCreate triggers onViewChanged, and so initViews, once
        // the working data is loaded.
        setContentView(R.layout.activity_bus_correct);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        ViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call reruns onViewChanged, which rebinds the fields and calls
        // initViews again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Static entry points that return a builder targeting this class. The Fragment variants let
     * startForResult deliver the result to that fragment.
     */
    public static BusLineCorrectActivity_.IntentBuilder intent(Context context) {
        return new BusLineCorrectActivity_.IntentBuilder(context);
    }

    public static BusLineCorrectActivity_.IntentBuilder intent(Fragment fragment) {
        return new BusLineCorrectActivity_.IntentBuilder(fragment);
    }

    public static BusLineCorrectActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BusLineCorrectActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While BackPressCounter.getCount() is below 5, a first back press (repeat count 0) goes
        // to onBackPressed and is consumed.
        if (BackPressCounter.getCount() <5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
                return true;
            }
        }
        // The superclass receives every other key event.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // toolbar and pbLoading belong to the base activity and are filled here along with this
        // screen's views. The lookups are not null-checked, so a layout lacking an id leaves that
        // field null.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
        pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.layout_notes));
        edtLineReason = ((EditText) hasViews.findViewById(R.id.edit_lineReason));
        tvTimeStart2 = ((TextView) hasViews.findViewById(R.id.textView_timeStart2));
        edtLineName = ((EditText) hasViews.findViewById(R.id.edit_lineName));
        edtLineComp = ((EditText) hasViews.findViewById(R.id.edit_lineComp));
        etStationEnd = ((EditText) hasViews.findViewById(R.id.textView_stationEnd));
        tvTimeEnd2 = ((TextView) hasViews.findViewById(R.id.textView_timeEnd2));
        edtLineNotes = ((EditText) hasViews.findViewById(R.id.edit_lineNotes));
        btnlineFlag = ((Button) hasViews.findViewById(R.id.button_lineFlag));
        btnDragStation = ((ImageButton) hasViews.findViewById(R.id.button_dragStation));
        edtLineRefer = ((EditText) hasViews.findViewById(R.id.edit_lineRefer));
        layoutRoot = ((ViewGroup) hasViews.findViewById(R.id.layout_root));
        etStationStart = ((EditText) hasViews.findViewById(R.id.textView_stationStart));
        btnEdite = ((Button) hasViews.findViewById(R.id.button_edite));
        btnAddStation = ((ImageButton) hasViews.findViewById(R.id.button_addStation));
        dslv = ((DragSortListView) hasViews.findViewById(R.id.dragSortListView));
        tvTimeStart1 = ((TextView) hasViews.findViewById(R.id.textView_timeStart1));
        tvTimeEnd1 = ((TextView) hasViews.findViewById(R.id.textView_timeEnd1));
        etPrice = ((EditText) hasViews.findViewById(R.id.editText_price));
        {
            // Each listener is attached only if its view exists, and all eight forward to click,
            // which dispatches on the view id. This is the same id set as the @Click annotation.
            View view = hasViews.findViewById(R.id.button_lineFlag);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.button_addStation);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.button_dragStation);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.textView_timeStart1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.textView_timeStart2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.textView_timeEnd1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.textView_timeEnd2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.button_edite);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View view) {
                        BusLineCorrectActivity_.this.click(view);
                    }
    
                });
            }
        }
        // initViews runs after every field above is assigned, because it dereferences them
        // immediately.
        initViews();
    }

    @Override
    public void hideLoading() {
        // The call is always posted, even from the UI thread, so the base behavior runs on a later
        // loop pass rather than synchronously.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BusLineCorrectActivity_.super.hideLoading();
            }
        });
    }

    @Override
    public void showLoading() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BusLineCorrectActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void showEmptyView() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BusLineCorrectActivity_.super.showEmptyView();
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        // message is final so the Runnable can capture it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BusLineCorrectActivity_.super.showMessage(message);
            }
        });
    }

    /**
     * Builds the launch intent for this activity from a Context, a framework Fragment or a support
     * Fragment.
     */
    public static class IntentBuilder
        extends BaseIntentBuilder<BusLineCorrectActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BusLineCorrectActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context; the fragment itself is kept for
            // startForResult.
            super(fragment.getActivity(), BusLineCorrectActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BusLineCorrectActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes precedence, then the framework fragment, then the base
            // builder's own start, so the result returns to whichever one launched it.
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
