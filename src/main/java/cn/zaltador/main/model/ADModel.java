/*
 * Decides whether to show splash, banner and interstitial ads from two ad SDKs, and shows a
 * once-a-day dialog pointing users to the points mall to remove ads. Every ad method first asks
 * isRemoveAd, which combines the user's hide-ad flag with a channel kill list from online config.
 * It then reads an online on/off switch and requires two runtime permissions before building the
 * SDK object. The splash methods end every path in a listener call, while banner and interstitial
 * methods return silently when ads are removed or switched off.
 */
package cn.zaltador.main.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Random;

import permissions.dispatcher.PermissionUtils;

/**
 * P is the presenter type handed to BaseModel; the context used throughout comes from that base
 * class.
 */
public class ADModel<P extends BaseP> extends BaseModel<P> {

    private static final String AD_TIPS = "点击广告能为应用开发者提供一定的支持，若给您带来不便，可使用积分在积分商城里换取去广告道具，享受无广告服务。";
    /**
     * App id shared by both Tencent requests, splash and banner.
     */
    private String tencentAppId = "YOUR_TENCENT_APP_ID";

    public ADModel(Context context, P presenter) {
        super(context, presenter);
    }

    /**
     * && binds tighter than ||, so this is (user info present and its hide-ad flag set) or a
     * channel kill match; getUserInfo is only reached when user info exists.
     */
    public boolean isRemoveAd() {
        return UserManager.getInstance().isHasUserInfo() && UserManager.getInstance().getUserInfo().ishide_adv()
                || isRemoveChannelAd();
    }

    /**
     * Splits the AdKill config on commas and looks for an exact match of the channel name plus the
     * fixed suffix. With AdKill "a_14.3.4,b_14.3.4" and channel b this returns true; an entry
     * written with a space after the comma never matches.
     */
    public static boolean isRemoveChannelAd() {
        String adKillConfig = OnlineConfigModule.getOnlineConfig(App.getInstance().getApplicationContext(), "AdKill", "");
        String[] removeChannelVersions = adKillConfig.split(",");
        String currChannelVersion = App.getInstance().getChannel() + "_14.3.4";
        boolean isContains = false;
        for (String item : removeChannelVersions) {
            if (TextUtils.equals(currChannelVersion, item)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * Both permissions must be granted; each ad method turns a false result into a failure or
     * no-ad listener call.
     */
    public boolean hasPermission() {
        return PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Shows the dialog at most once per day: the stored time is overwritten before the dialog
     * opens, so later calls the same day do nothing even if the dialog was dismissed at once.
     */
    public void showRemoveADDialog(final MaterialDialog.SingleButtonCallback dialogButtonCallback) {

        Calendar cToday = Calendar.getInstance();
        Calendar cSaveDay = Calendar.getInstance();
        cSaveDay.setTimeInMillis(AppPrefs.getAppTime());

        int today = cToday.get(Calendar.DAY_OF_YEAR);
        int saveDay = cSaveDay.get(Calendar.DAY_OF_YEAR);

        if (today != saveDay) {
            AppPrefs.saveAppTime(System.currentTimeMillis());
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .content(AD_TIPS)
                    .positiveText("去积分商城")
                    .negativeText("稍后再说")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MobclickAgent.onEvent(context, "V14click1");
                            // The positive button only logs unless context is a NeedLoginActivity;
                            // then a logged-in user is sent to the points page with their sid, and
                            // otherwise the click goes to dialogButtonCallback, which may be null.
                            if (context instanceof NeedLoginActivity) {
                                NeedLoginActivity needLoginActivity = ((NeedLoginActivity) context);
                                if (!needLoginActivity.isNeedLogin()) {
                                    String sid = UserManager.getInstance().getUserInfo().getSid();
                                    String webUrl = "https://points.example?sid=" + sid + "&dofrom=2";
                                    WebManager.openUrl(context, null, webUrl, false);
                                } else {
                                    if (dialogButtonCallback != null) {
                                        dialogButtonCallback.onClick(dialog, which);
                                    }
                                }
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MobclickAgent.onEvent(context, "V14click2");
                        }
                    })
                    .show();
        }
    }

    public void showBaiduSplash(ViewGroup containerView, SplashAdListener splashAdListener) {
        // Gate order: removed ads, then the online switch, then permissions; each early exit still
        // ends in a listener call.
        if (isRemoveAd()) {
            splashAdListener.onAdDismissed();
        } else {
            // A missing key counts as enabled; only the exact value "0" disables. When disabled,
            // the splash is dismissed at once.
            boolean isShowBanner = !TextUtils.equals((String) OnlineConfigModule.getOnlineConfig(context, "is_show_ad_kp", null), "0");

            if (isShowBanner) {
                if (!hasPermission()) {
                    // Reported as a failure rather than a dismissal, so the listener can tell
                    // missing permissions apart from removed or disabled ads.
                    splashAdListener.onAdFailed("没有权限");
                } else {
                    String baiduADId = "YOUR_BAIDU_SPLASH_AD_ID";
                    // The instance is not kept; its outcome reaches the caller only through the
                    // splashAdListener given to the constructor.
                    SplashAd splashAd = new SplashAd(context, containerView, splashAdListener, baiduADId, true);
                }
            } else {
                splashAdListener.onAdDismissed();
            }
        }
    }

    public void showTencentSplash(Activity activity, ViewGroup containerView, View viewSkip, SplashADListener splashADListener) {
        if (isRemoveAd()) {
            splashADListener.onADDismissed();
        } else {
            // Reads the same is_show_ad_kp key as the Baidu splash, so one config value switches
            // off both splash sources.
            boolean isShowBanner = !TextUtils.equals((String) OnlineConfigModule.getOnlineConfig(context, "is_show_ad_kp", null), "0");

            if (isShowBanner) {
                if (!hasPermission()) {
                    // No error object exists here, so listeners must accept a null argument.
                    splashADListener.onNoAD(null);
                } else {
                    String tencentADId = "YOUR_TENCENT_SPLASH_AD_ID";
                    // Not kept either; results arrive through splashADListener, and the app id is
                    // the shared tencentAppId.
                    SplashAD splashAD = new SplashAD(activity, containerView, viewSkip, tencentAppId, tencentADId, splashADListener, 5000);
                }
            } else {
                splashADListener.onADDismissed();
            }
        }
    }

    public void showBaiduBanner(ViewGroup adContainer, AdViewListener adViewListener) {
        if (!isRemoveAd()) {
            // One-shot skip flag on App: this call shows nothing and clears it, so only one banner
            // request is skipped, whichever banner method runs first. With ads removed the flag is
            // never checked and stays set.
            if (App.getInstance().isNotShowAdNextTime()) {
                App.getInstance().setNotShowAdNextTime(false);
            } else {
                // A missing key shows the banner; only the exact value "0" hides it.
                boolean isShowBanner = !TextUtils.equals((String) OnlineConfigModule.getOnlineConfig(context, "is_show_ad_banner", null), "0");

                if (isShowBanner) {
                    if (!hasPermission()) {
                        adViewListener.onAdFailed("没有权限");
                    } else {
                        // Only emptiness of the Banner value is checked: any non-empty value
                        // allows the banner, and a missing one shows nothing without calling the
                        // listener.
                        String bannerValue = (String) OnlineConfigModule.getOnlineConfig(context, "Banner", null);
                        if (!TextUtils.isEmpty(bannerValue)) {
                            String id = "YOUR_BAIDU_BANNER_AD_ID";
                            AdView adView = new AdView(context, id);
                            adView.setListener(adViewListener);
                            // Index 0 puts the ad before the container's existing children.
                            adContainer.addView(adView, 0);
                        }
                    }
                }
            }
        }
    }

    public void showTencentBanner(Activity activity, ViewGroup adContainer, BannerADListener bannerADListener) {
        if (!isRemoveAd()) {
            if (App.getInstance().isNotShowAdNextTime()) {
                App.getInstance().setNotShowAdNextTime(false);
            } else {
                boolean isShowBanner = !TextUtils.equals((String) OnlineConfigModule.getOnlineConfig(context, "is_show_ad_banner", null), "0");

                if (isShowBanner) {
                    if (!hasPermission()) {
                        bannerADListener.onNoAD(null);
                    } else {
                        // Appended at the end of the container, unlike the Baidu banner; the
                        // listener is attached before loadAD starts the request.
                        BannerView banner = new BannerView(activity, ADSize.BANNER, tencentAppId, "YOUR_TENCENT_BANNER_AD_ID");
                        banner.setRefresh(30);
                        banner.setADListener(bannerADListener);

                        adContainer.addView(banner);

                        banner.loadAD();
                    }
                }
            }
        }
    }

    /**
     * Loads an interstitial whose ad id is drawn at random against the TableScreen percentage, and
     * shows it as soon as it is ready.
     */
    public void showBaiduInsert(final InterstitialAdListener listener) {
        if (!isRemoveAd()) {
            // Unlike the splash and banner switches this one is opt-in: only the exact value "1"
            // enables it, so a missing key disables interstitials; "1".equals also needs no cast.
            boolean isShowBanner = "1".equals(OnlineConfigModule.getOnlineConfig(context, "is_show_ad_cp", null));
            if (isShowBanner) {
                if (!hasPermission()) {
                    listener.onAdFailed("没有权限");
                } else {
                    // TableScreen must be an integer string when present; other text makes
                    // parseInt throw NumberFormatException.
                    String insertValue = (String) OnlineConfigModule.getOnlineConfig(context, "TableScreen", null);
                    if (!TextUtils.isEmpty(insertValue)) {
                        int iInsertValue = Integer.parseInt(insertValue);
                        String id = "";
                        Random random = new Random();
                        // insertSelected lies in 0..99. With TableScreen 30, draws 0 to 30 (31 in
                        // 100) pick ID A and 31 to 99 pick ID B; any negative value, including -1,
                        // always gives B, and 99 or more always gives A.
                        int insertSelected = Math.abs(random.nextInt(100));
                        if (insertSelected >= 0 && insertSelected <= iInsertValue) {
                            id = "YOUR_BAIDU_INSERT_AD_ID_A";
                        } else if (iInsertValue == -1) {
                            id = "YOUR_BAIDU_INSERT_AD_ID_B";
                        } else if (iInsertValue < insertSelected && insertSelected <= 100) {
                            id = "YOUR_BAIDU_INSERT_AD_ID_B";
                        }
                        final InterstitialAd insertAd = new InterstitialAd(context, id);
                        // Wraps the caller's listener so the ad is shown the moment it is ready;
                        // each forward checks listener for null.
                        insertAd.setListener(new InterstitialAdListener() {
                            @Override
                            public void onAdReady() {
                                // context must be an Activity here or the cast throws; the ad is
                                // shown before the caller hears onAdReady.
                                insertAd.showAd((Activity) context);
                                if (listener != null) {
                                    listener.onAdReady();
                                }
                            }

                            @Override
                            public void onAdPresent() {
                                if (listener != null) {
                                    listener.onAdPresent();
                                }
                            }

                            @Override
                            public void onAdClick(InterstitialAd interstitialAd) {
                                if (listener != null) {
                                    listener.onAdClick(interstitialAd);
                                }
                            }

                            @Override
                            public void onAdDismissed() {
                                if (listener != null) {
                                    listener.onAdDismissed();
                                }
                            }

                            @Override
                            public void onAdFailed(String s) {
                                if (listener != null) {
                                    listener.onAdFailed(s);
                                }
                            }
                        });
                        // Starts the load; display happens later in onAdReady.
                        insertAd.loadAd();
                    }
                }
            }
        }
    }

}
