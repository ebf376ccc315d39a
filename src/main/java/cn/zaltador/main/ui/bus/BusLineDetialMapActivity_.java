/*
 * Wraps BusLineDetialMapActivity with view binding, a main-thread dispatcher for its progress,
 * message and map-reset calls, and a builder for launch intents. onCreate swaps in this instance's
 * OnViewChangedNotifier and registers the activity as a listener. It then runs the parent's
 * onCreate, restores the previous notifier and sets the layout. Every setContentView overload
 * notifies the listener, so onViewChanged fills the parent's view fields and calls initViews only
 * after those views exist.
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

import cn.zaltador.main.R;

import com.baidu.mapapi.map.MapView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BusLineDetialMapActivity_
  extends BusLineDetialMapActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Receives this activity as its listener during onCreate, and each setContentView call tells it
   * to run onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The AndroidAnnotations notifier slot is static. Installing this instance's notifier makes
    // the registration below land on it, and putting the previous one back afterwards leaves the
    // slot as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    // The parent's onCreate runs before any layout is set, so the bound view fields are still null
    // while it runs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call leads to onViewChanged, which binds the views and then calls initViews.
    setContentView(R.layout.activity_bus_line_detial_map);
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    // Activity.onBackPressed is a framework callback only from API level 5. On older levels a
    // first, non-repeated back press is routed to it here, and the event still goes to super
    // afterwards.
    if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      this.onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null when the id is absent from the layout; only btnLocate is null-checked
    // before use.
    pbLoading = ((SmoothProgressBar) hasViews.internalFindViewById(R.id.progressbar_loading_main));
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar_main));
    mvBaidu = ((MapView) hasViews.internalFindViewById(R.id.map_view_bd));
    btnLocate = ((ImageButton) hasViews.internalFindViewById(R.id.button_locate));
    if (btnLocate!= null) {
      btnLocate.setOnClickListener(new LocateClickListener(this));
    }
    // Runs last so that initViews sees every bound field.
    initViews();
  }

  @Override
  public void hideProgress() {
    // Posting defers the parent's method to a later main-thread message even when already on the
    // UI thread, so its effect is not visible right after this returns.
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusLineDetialMapActivity_.super.hideProgress();
      }
    });
  }

  @Override
  public void showMessage(final String message) {
    // The message is final so the runnable can capture it.
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusLineDetialMapActivity_.super.showMessage(message);
      }
    });
  }

  @Override
  public void showProgress() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusLineDetialMapActivity_.super.showProgress();
      }
    });
  }

  @Override
  public void resetMap() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusLineDetialMapActivity_.super.resetMap();
      }
    });
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, BusLineDetialMapActivity_.class);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      // The fragment's host activity serves as the context, so the fragment must be attached;
      // getActivity() on a detached fragment gives null.
      super(fragment.getActivity(), BusLineDetialMapActivity_.class);
      supportFragment = fragment;
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), BusLineDetialMapActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The order of preference is support fragment, then platform fragment, then the context.
      // Starting from a fragment routes the result to that fragment's onActivityResult.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        // A non-Activity context cannot receive results, so it falls back to a plain start and the
        // request code is dropped.
        if (context instanceof android.app.Activity) ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        else context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

  }

}
