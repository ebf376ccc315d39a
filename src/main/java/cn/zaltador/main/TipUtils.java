/*
 * Gives static access to settings and state from several places. The city names and code come from
 * AppPrefs, the user from SessionManager and the located city from App.appState. Data versions,
 * the MD5, the feature switches and the tip flags are stored in the "tips" preference file through
 * PrefUtil. receiverRegistered is held only in memory and starts as false in each new process.
 */
package cn.zaltador.main;

import android.text.TextUtils;

import cn.galrera.android.project.base.common.PrefUtil;
import cn.zaltador.main.ui.oauth.model.SessionManager;
import cn.zaltador.main.ui.oauth.model.UserInfo;

/**
 * 旧版页面的设置与状态：当前城市、登录用户、提示是否已显示、调试开关、城市数据版本
 */
public final class TipUtils {

    /**
     * Tags for isTipShown and setTipShown; each one is a key in the tips file.
     */
    public static final String TIP_LINECORRECT_ADDSTATION = "tipLineCorrectAddStation";
    public static final String TIP_LINECORRECT_DRAGSTATION = "tipLineCorrectDragStation";

    private static final String PREFERENCE_NAME = "tips";
    /**
     * volatile, so a change made on one thread is seen by the others; it is never written to
     * preferences.
     */
    private static volatile boolean receiverRegistered;

    private TipUtils() {}

    /** 当前城市（中文名），未选城市时为空串 */
    public static String getCurrentCity() {
        return AppPrefs.Companion.getCurrCityC();
    }

    /**
     * Returns the same value as getCurrentCity.
     */
    public static String getCityName() {
        return AppPrefs.Companion.getCurrCityC();
    }

    /** 当前城市的代码（拼音） */
    public static String getCityId() {
        return AppPrefs.Companion.getCurrCityE();
    }

    /** 已下载的城市数据版本，未下载时为 "0" */
    public static String getCityVersion(String cityId) {
        // The key is per city: cityId "beijing" gives "cityVer_beijing". A city that was never
        // stored returns "0".
        return PrefUtil.getConfigParams(PREFERENCE_NAME, "cityVer_" + cityId, "0");
    }

    public static void setCityVersion(String cityId, String version) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "cityVer_" + cityId, version);
    }

    /** 城市列表数据库的 MD5，未下载时为空串 */
    public static String getCityDbMd5() {
        return PrefUtil.getConfigParams(PREFERENCE_NAME, "cityDbMd5", "");
    }

    public static void setCityDbMd5(String md5) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "cityDbMd5", md5);
    }

    public static String getAppVersion() {
        return App.Companion.getAppVer();
    }

    /** 登录用户，未登录时为 null */
    public static UserInfo getUser() {
        return SessionManager.getInstance().getUser();
    }

    /**
     * Returns the same value as getUser.
     */
    public static UserInfo getCurrentUser() {
        return getUser();
    }

    /** 定位到的城市，未定位时为空串 */
    public static String getLocatedCity() {
        return App.appState.getLocationCity();
    }

    /**
     * TextUtils.isEmpty treats null as empty too, so a null located city also counts as not
     * located.
     */
    public static boolean isLocated() {
        return !TextUtils.isEmpty(getLocatedCity());
    }

    public static boolean isPhotoEnabled() {
        // Reads true until the key is written; this class has no setter for it.
        return PrefUtil.getConfigParams(PREFERENCE_NAME, "photoEnabled", true);
    }

    public static boolean isAutoUpdate() {
        return PrefUtil.getConfigParams(PREFERENCE_NAME, "autoUpdate", true);
    }

    public static void setAutoUpdate(boolean autoUpdate) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "autoUpdate", autoUpdate);
    }

    public static boolean isAdInterstitial() {
        return PrefUtil.getConfigParams(PREFERENCE_NAME, "adInterstitial", true);
    }

    public static void setAdInterstitial(boolean adInterstitial) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "adInterstitial", adInterstitial);
    }

    /** 广播接收器在本进程中是否已注册 */
    public static boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    public static void setReceiverRegistered(boolean registered) {
        receiverRegistered = registered;
    }

    /**
     * A tag that was never set reads false, so a tip counts as unseen until setTipShown stores
     * true. Nothing here sets it back.
     */
    public static boolean isTipShown(String tag) {
        return PrefUtil.getConfigParams(PREFERENCE_NAME, tag, false);
    }

    public static void setTipShown(String tag) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, tag, true);
    }
}
