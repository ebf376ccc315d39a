/*
 * Shows a fading splash image, waits for any pending city-database import, then either shows a
 * splash ad or moves on to the main or city-choice screen. The end of the animation starts the
 * presenter's data setup. If the import is still pending, a handler polls every 100 ms and, once
 * the import is done, leaves without an ad. When the stored version code matches the running one,
 * the ad container is shown with a 2800 ms fallback that the ad callbacks cancel or get ahead of.
 * Otherwise the new code is saved and the ad is skipped. All delayed steps go through a handler
 * that holds the activity weakly.
 */
package cn.zaltador.main.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.zaltador.main.ui.city.ChooseCityActivity_;
import cn.zaltador.main.ui.main.MainActivity_;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends MyBaseActivity implements SplashActivityV
        , Animation.AnimationListener {

    /**
     * Message codes for MyHandler: poll for pending tasks, leave unconditionally, and tick the
     * skip-button countdown.
     */
    private static final int IS_TASK_DONE = 1;
    private static final int GO_TO_MAIN_WHATEVER = 2;
    private static final int UPDATE_AD_JUMP_TIME = 3;
    private static final int SPLASH_TIME = 800;

    private MyHandler handler = new MyHandler(this);

    private AlphaAnimation animSplash;
    private int splashTime;

    /**
     * Seconds left on the skip button for the ad that doesn't count down by itself. It is reset to
     * 5 each time that ad appears.
     */
    private int skipADTime = 5;

    private SplashActivityP presenter;

    @ViewById
    ImageView ivSplash;
    @ViewById
    ImageView ivSolely;
    @ViewById
    ImageView ivLogo;
    @ViewById
    Button btnSkip;
    @ViewById
    ViewGroup vg_SplashAD;
    @ViewById
    ViewGroup vg_SplashADPresent;

    @Override
    public int checkSelfPermission(String permission){
        return super.checkSelfPermission(permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SplashActivityP(SplashActivity.this, SplashActivity.this);
        App.getInstance().setNotShowAdNextTime(false);
    }

    @Override
    protected void init() {
        splashTime = SPLASH_TIME;

        presenter.checkOnlineConfig();
        playSplashAnim();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        // Dropping every queued message stops a pending fallback, poll or countdown tick from
        // firing after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (animSplash != null) {
            animSplash.cancel();
        }
        this.finish();
    }

    private void playSplashAnim() {
        animSplash = new AlphaAnimation(0.0f, 1.0f);
        animSplash.setDuration(splashTime);
        animSplash.setInterpolator(new AccelerateInterpolator());
        animSplash.setAnimationListener(SplashActivity.this);
        // One animation instance drives both images, so they fade in together.
        ivSplash.startAnimation(animSplash);
        ivSolely.startAnimation(animSplash);
    }

    protected boolean checkTaskIsDone() {
        return presenter.isTaskDone();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        presenter.initData();
        if (checkTaskIsDone()) {
            // Equal version codes mean this build has run before, so an ad may be shown. On a new
            // build the code is saved and the ad is skipped. The 2800 ms message makes sure the
            // screen leaves if no ad callback ever arrives.
            if (App.getAppCode() == AppPrefs.getLastAppVerCode()) {
                vg_SplashAD.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(GO_TO_MAIN_WHATEVER, 2800);
                presenter.showSplashAD(vg_SplashADPresent, btnSkip);
            } else {
                AppPrefs.saveLastAppVerCode(App.getAppCode());
                go2Main();
            }
        } else {
            // The import is still running, so poll every 100 ms. When it completes, the handler
            // calls go2Main directly and no ad is shown.
            handler.sendEmptyMessageDelayed(IS_TASK_DONE, 100);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onSplashADPresent(boolean isTencent) {
        hideSplashImg();
        handler.removeMessages(GO_TO_MAIN_WHATEVER);
        if (!isTencent) {
            skipADTime = 5;
            handler.sendEmptyMessage(UPDATE_AD_JUMP_TIME);
        }
    }

    private void hideSplashImg() {
        ivSplash.setVisibility(View.GONE);
        ivLogo.setVisibility(View.GONE);
        ivSolely.setVisibility(View.GONE);
    }

    @Override
    public void go2Main() {
        if (!isFinishing()) {
            if (TextUtils.isEmpty(AppPrefs.getCurrCityE())) {
                startActivity(new Intent(activity, ChooseCityActivity_.class));
            } else {
                startActivity(new Intent(activity, MainActivity_.class));
            }
            finish();
        }
    }

    /**
     * Shows the current count, then decrements it. At zero, or once the handler can no longer
     * reach the activity, all messages are dropped and the screen leaves.
     */
    public void updateSkipADTime() {
        btnSkip.setText(String.format(Locale.getDefault(), "跳过 %d", skipADTime));
        skipADTime--;
        if (skipADTime == 0
                || handler.getActivity() == null
                ) {
            handler.removeCallbacksAndMessages(null);
            go2Main();
        }
    }

    /**
     * Static, with a weak reference, so queued delayed messages don't keep a destroyed activity
     * alive. Messages that arrive after the activity is collected are ignored.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<SplashActivity> activityWR;

        MyHandler(SplashActivity activity) {
            activityWR = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityWR.get();

            if (activity != null) {
                switch (msg.what) {
                    case GO_TO_MAIN_WHATEVER:
                        activity.go2Main();
                        break;

                    case IS_TASK_DONE:
                        if (activity.checkTaskIsDone()) {
                            activity.go2Main();
                        } else {
                            sendEmptyMessageDelayed(IS_TASK_DONE, 100);
                        }
                        break;
                    case UPDATE_AD_JUMP_TIME:
                        activity.updateSkipADTime();
                        // Rescheduled only while seconds remain, because updateSkipADTime handles
                        // the final tick itself.
                        if (activity.skipADTime > 0) {
                            sendEmptyMessageDelayed(UPDATE_AD_JUMP_TIME, 1000);
                        }
                        break;
                }
            }
        }

        public SplashActivity getActivity() {
            return activityWR.get();
        }
    }
}
