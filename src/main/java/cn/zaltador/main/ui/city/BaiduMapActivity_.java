/*
 * Binds the map screen's views and starts it. onCreate runs the parent's onCreate, then
 * setContentView inflates the layout and notifies the registered listener. That listener's
 * onViewChanged looks up views by id, wires the locate button and calls initViews. The class also
 * moves the loading and message calls onto the main thread, and its IntentBuilder launches the
 * screen from a context or a fragment.
 */
package cn.zaltador.main.ui.city;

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

import builder.BaseIntentBuilder;

import cn.zaltador.main.R;

import com.baidu.mapapi.map.MapView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;

import util.BackPressCounter;

public final class BaiduMapActivity_ extends BaiduMapActivity implements HasViews, OnViewChangedListener {
  /**
   * This instance owns the notifier, and every setContentView override fires it, so each content
   * change binds the views again.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted from any thread run on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is installed only while the parent's onCreate runs; the previous
    // one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangeListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after super.onCreate because the view callback calls initViews, which needs the
    // Presenter and the coordinates the parent's onCreate sets up.
    setContentView(R.layout.activity_baidu_map);
  }

  private void registerViewChangeListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder intentFor(Context context) {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intentFor(Fragment fragment) {
    return new IntentBuilder(fragment);
  }

  public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder(supportFragment);
  }

  /**
   * When BackPressCounter.getSdkInt() is below 5, the first back press also calls onBackPressed.
   * The key is then still passed to the parent.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (BackPressCounter.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
    pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
    imgbtnLocation = ((ImageButton) hasViews.findViewById(R.id.location_nearby));
    mvBaidu = ((MapView) hasViews.findViewById(R.id.map_view_bd));
    // The click listener is set only when the layout contains the button.
    if (imgbtnLocation != null) {
      imgbtnLocation.setOnClickListener(new LocationClickListener(this));
    }
    // Views are bound before this call, so initViews sees every field the layout provides.
    initViews();
  }

  /**
   * Posted rather than run directly, so the parent's method runs later on the main thread, even
   * when called from that thread.
   */
  public void showLoading() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduMapActivity_.super.showLoading();
      }
    });
  }

  public void hideLoading() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduMapActivity_.super.hideLoading();
      }
    });
  }

  public void showMessage(final String msg) {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduMapActivity_.super.showMessage(msg);
      }
    });
  }

  public void showError() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduMapActivity_.super.showError();
      }
    });
  }

  public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, BaiduMapActivity_.class);
    }

    /**
     * The fragment's activity serves as the context, and the fragment is kept so the screen can be
     * started for a result.
     */
    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), BaiduMapActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BaiduMapActivity_.class);
      supportFragment = fragment;
    }

    /**
     * Tries the support fragment first, then the platform fragment, so the result goes back to
     * that fragment. With neither, the base builder starts the screen from the context.
     */
    @Override
    public void startForResult(int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }

  }

}
