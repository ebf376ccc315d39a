/*
 * Binds the offline-map screen. onCreate runs the parent's onCreate, then setContentView inflates
 * the layout and notifies the listener registered for this instance. That listener's onViewChanged
 * finds the toolbar, progress bar, pager and tab strip by id and calls initViews to build the
 * tabs. Loading and message calls are posted to the main thread. IntentBuilder starts the screen
 * from a context or a fragment and returns results to the fragment when one was given.
 */
package cn.zaltador.main.ui.city;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import builder.BaseIntentBuilder;

import cn.zaltador.main.R;
import cn.zaltador.main.widget.SlidingTabLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.OnViewChangedNotifier;

import util.BackPressCounter;

public final class BaiduOfflineCityActivity_ extends BaiduOfflineCityActivity implements HasViews, OnViewChangedListener {
  /**
   * Fired by each setContentView override, so every content change reaches onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps this instance's notifier in only for the parent's onCreate and restores the earlier
    // one afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangeListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after super.onCreate, so the pager and tab strip are bound and built only once the
    // parent's setup has run.
    setContentView(R.layout.activity_baidu_offline_city);
  }

  private void registerViewChangeListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each content change notifies the listener, which binds the views again and runs initViews
   * again.
   */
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
   * The event still goes on to the parent either way.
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
    vpTransfer = ((ViewPager) hasViews.findViewById(R.id.viewPager_transfer));
    slidingTabLayout_main = ((SlidingTabLayout) hasViews.findViewById(R.id.slidingTabLayout_main));
    // Runs after every lookup, because initViews sets the adapter on vpTransfer and connects
    // slidingTabLayout_main to it.
    initViews();
  }

  /**
   * Posted to the main-looper handler, so the parent's method runs later on the UI thread,
   * whatever thread calls it.
   */
  public void showMessage(final String msg) {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduOfflineCityActivity_.super.showMessage(msg);
      }
    });
  }

  public void showLoading() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduOfflineCityActivity_.super.showLoading();
      }
    });
  }

  public void showError() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduOfflineCityActivity_.super.showError();
      }
    });
  }

  public void hideLoading() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BaiduOfflineCityActivity_.super.hideLoading();
      }
    });
  }

  /**
   * Builds the launch intent through BaseIntentBuilder and remembers an optional fragment so
   * results can return to it.
   */
  public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, BaiduOfflineCityActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), BaiduOfflineCityActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BaiduOfflineCityActivity_.class);
      supportFragment = fragment;
    }

    /**
     * Prefers a support fragment over a platform one. With neither, the base builder starts the
     * activity from the context.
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
