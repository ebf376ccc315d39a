/*
 * Extends BusMapChoosingActivity with view binding, click wiring, a main-thread dispatcher for
 * progress, message and map-reset calls, and a launch-intent builder. onCreate installs this
 * instance's ViewChangedNotifier around the listener registration and the parent's onCreate,
 * restores the previous notifier, and then sets the layout. Each setContentView overload notifies
 * the notifier. onViewChanged then fills the parent's view fields, attaches the confirm and
 * location click listeners, and calls initViews, which needs the map view, the result text and the
 * switcher to be bound.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.MapView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.ViewChangedNotifier;
import builder.BaseIntentBuilder;
import util.BackPressCounter;

public final class BusMapChoosingActivity_
  extends BusMapChoosingActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds this activity as a listener and is told by every setContentView overload to run
   * onViewChanged.
   */
  private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables execute on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration happens while this instance's notifier is installed; the previous notifier is
    // put back after the parent's onCreate.
    ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    // The parent reads its extras and creates the presenter here, before setContentView below
    // leads to initViews.
    super.onCreate(savedInstanceState);
    ViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call leads to onViewChanged, so the views are bound from this point on.
    setContentView(R.layout.activity_bus_map_choosing);
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    ViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment);
  }

  public static IntentBuilder intent(android.app.Fragment fragment) {
    return new IntentBuilder(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On SDK levels below 5, as given by BackPressCounter.getSdkInt, a first back press is passed
    // to onBackPressed; super still handles the key afterwards.
    if (BackPressCounter.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      this.onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup by id returns null for a view absent from the layout. Only the two clickable views
    // are checked before a listener is set.
    toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
    pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
    vsLocation = ((ViewSwitcher) hasViews.findViewById(R.id.viewSwitcher_location));
    tVsearchResult = ((TextView) hasViews.findViewById(R.id.textView_searchResult));
    btnLocation = ((ImageButton) hasViews.findViewById(R.id.btn_myLocation));
    mvBaidu = ((MapView) hasViews.findViewById(R.id.map_view_bd));
    layoutMap = ((RelativeLayout) hasViews.findViewById(R.id.layout_map));
    tVconfirm = ((TextView) hasViews.findViewById(R.id.textView_confirm));
    if (tVconfirm!= null) {
      tVconfirm.setOnClickListener(new ConfirmClickListener(this));
    }
    if (btnLocation!= null) {
      btnLocation.setOnClickListener(new LocationClickListener(this));
    }
    // Runs after all eight fields are set, because initViews reads tVsearchResult, mvBaidu and the
    // switcher through the methods it calls.
    initViews();
  }

  @Override
  public void hideProgress() {
    // Posting sends callers on any thread to the parent's null-checked hideProgress on the UI
    // thread, one message later, not at once.
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusMapChoosingActivity_.super.hideProgress();
      }
    });
  }

  @Override
  public void showMessage(final String message) {
    // The message is final so the runnable can capture it.
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusMapChoosingActivity_.super.showMessage(message);
      }
    });
  }

  @Override
  public void showProgress() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusMapChoosingActivity_.super.showProgress();
      }
    });
  }

  @Override
  public void resetMap() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusMapChoosingActivity_.super.resetMap();
      }
    });
  }

  public static class IntentBuilder
    extends BaseIntentBuilder<IntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, BusMapChoosingActivity_.class);
    }

    /**
     * The fragment's activity becomes the context, so the fragment must be attached when the
     * builder is made.
     */
    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BusMapChoosingActivity_.class);
      supportFragment = fragment;
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), BusMapChoosingActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Fragments are tried first so that the result reaches the fragment's onActivityResult;
      // otherwise the base builder starts from its context.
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
