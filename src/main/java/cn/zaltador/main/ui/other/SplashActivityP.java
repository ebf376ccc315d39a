/*
 * Presenter behind the splash screen. It tracks background tasks that must finish before the
 * screen can leave, starts the city database import when no database exists, and picks the splash
 * ad provider from an online config value. Pending work is kept as callbacks in taskList, and each
 * callback removes itself when it finishes, so an empty list tells the activity it may proceed. Ad
 * callbacks report back through the view, either by announcing that an ad is showing or by asking
 * the view to go to the next screen.
 */
package cn.zaltador.main.ui.other;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.zaltador.main.App;
import cn.zaltador.main.model.ADModel;
import cn.zaltador.main.model.CityModel;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.galrera.android.project.base.common.log.LogUtil;
import cn.telrinex.libs.app.common.net.MyAsyncHttpClient;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;

import com.baidu.mobads.SplashAdListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashActivityP extends BaseActivityP<SplashActivityV> {

    /**
     * Callbacks of unfinished tasks. isTaskDone is true exactly when this list is empty.
     */
    private List<SimpleApiCallback> taskList = new ArrayList<>();

    private ADModel<SplashActivityP> adModel;
    private CityModel<SplashActivityP> cityModel;
    private OnlineConfigModule onlineConfigModule;

    public SplashActivityP(Activity activity, SplashActivityV view) {
        super(activity, view);
        adModel = new ADModel<>(activity, SplashActivityP.this);
        cityModel = new CityModel<>(activity, SplashActivityP.this);
        onlineConfigModule = new OnlineConfigModule();
    }

    @Override
    public void destroy() {
        // Cancels the in-flight HTTP requests started with this activity as their context.
        super.destroy();
        MyAsyncHttpClient.cancelRequests(activity, true);
    }

    public void initData() {
        LogUtil.d(DEBUG, TAG, "初始化城市数据库");
        initBusCityDB();
    }

    public boolean isTaskDone() {
        return taskList.isEmpty();
    }

    private void initBusCityDB() {
        // The import runs only when no city database exists. The callback is added to taskList
        // before initCityDB starts, so the callback is already there for removal however fast the
        // import completes. A success result of false still counts as finished and shows a toast.
        if (!cityModel.isHasCityDB()) {
            SimpleApiCallback<Boolean> callback = new SimpleApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    taskList.remove(this);

                    if (!result) {
                        view.showToast("导入城市数据包失败");
                    }
                }

                @Override
                public void onCancel() {
                    taskList.remove(this);
                }
            };

            taskList.add(callback);
            cityModel.initCityDB(callback);
        }
    }

    public void showSplashAD(ViewGroup viewGroup, final Button btnSkip) {

        // "1" selects the Baidu ad and "2" the Tencent ad. Any other value, including a missing
        // key, shows nothing, so the activity's 2800 ms fallback moves on.
        String type = (String) OnlineConfigModule.getOnlineConfig(activity, "AdDistinguish_Splash", null);

        if (TextUtils.equals("1", type)) {
            adModel.showBaiduSplash(viewGroup, new SplashAdListener() {
                @Override
                public void onAdPresent() {
                    LogUtil.d(DEBUG, TAG, "onAdPresent");
                    view.onSplashADPresent(false);

                    btnSkip.bringToFront();
                    btnSkip.setVisibility(View.VISIBLE);
                    btnSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.go2Main();
                        }
                    });
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {
                    LogUtil.d(DEBUG, TAG, "onAdDismissed");
                    view.go2Main();
                }

                @Override
                public void onAdFailed(String reason) {
                    LogUtil.d(DEBUG, TAG, "onAdFailed");
                    view.go2Main();
                }
            });
        }
        else if (TextUtils.equals("2", type)) {
            adModel.showTencentSplash(activity, viewGroup, btnSkip, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    view.go2Main();
                }

                @Override
                public void onNoAD(AdError adError) {
                    view.go2Main();
                }

                @Override
                public void onADPresent() {
                    // true tells the activity not to start its own countdown, because onADTick
                    // updates the button text instead.
                    view.onSplashADPresent(true);
                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADTick(long time) {
                    // The tick value is divided down to whole seconds with truncation, so 3999
                    // shows as 3.
                    int timeSec = (int) (time / 1000);
                    btnSkip.setText(String.format(Locale.getDefault(), "跳过 %d", timeSec));
                }
            });
        }
    }

    public void checkOnlineConfig() {
        onlineConfigModule.checkOnlineConfig(App.getInstance());
    }
}
