/*
 * Wraps one preference file, named by PREFERENCE_NAME, as static typed save and read functions for
 * app state such as the last version code, the chosen city and province, the data and push
 * switches, ad and intro flags or timestamps, the last sign-in phone and a uuid. Each save/read
 * pair shares one private key constant, and every call passes the same file name to PrefUtil. Each
 * read hands PrefUtil a typed default (0, 0L, empty string, true or false), and that default also
 * fixes the inferred return type. Property forms and old-name aliases delegate to the same
 * functions, so they use the same keys.
 */
package cn.zaltador.main

import cn.galrera.android.project.base.common.PrefUtil

class AppPrefs {
  companion object {
    // Property forms of the getters below, for the callers that read them as properties
    val lastAppVerCode: Int @JvmName("lastAppVerCodeValue") get() = getLastAppVerCode()
    val currCityE: String @JvmName("currCityEValue") get() = getCurrCityE()
    val currCityC: String @JvmName("currCityCValue") get() = getCurrCityC()
    val currProvince: String @JvmName("currProvinceValue") get() = getCurrProvince()
    /**
     * Without the rename, this getter's JVM name would be isOnline(), which collides with the
     * isOnline() function.
     */
    val isOnline: Boolean @JvmName("isOnlineValue") get() = isOnline()
    val lastSignInPhone: String @JvmName("lastSignInPhoneValue") get() = getLastSignInPhone()

    /**
     * Every save and read below passes this name, so all keys go into one preference file.
     */
    private var PREFERENCE_NAME = "sharedPre"

    /**
     * 最后一次记录到的启动版本号
     */
    private val LAST_APP_VER_CODE = "LastAppVerCode"
    /**
     * 最后一次选中的城市
     */
    private val CURR_CITY_E = "ECity"

    private val CURR_CITY_C = "CCity"

    private val CURR_PROVINCE_C = "CProvince"

    private val CURR_CITY_METRO_ICON = "MetroIcon"

    private val IS_ONLINE = "IsBusDataOnline"

    private val IS_PUSH = "IsPush"

    /**
     * The stored key is "AppTime", not a name like the constant's. getAppTime and saveAppTime at
     * the end read and write this same entry.
     */
    private val CLOSE_AD_TIME = "AppTime"

    private val LAST_TAOBAO_REVEAL_TIME = "LastTBRevealTime"

    private val LAST_SIGN_IN_PHONE = "LastSignInPhone"

    private val INTERSTITIAL_TIME = "InterstitialTime"

    private val INTRO_1 = "Intro1"
    private val INTRO_2 = "Intro2"
    private val INTRO_3 = "Intro3"

    private val NEW_VER_NO_AD = "NewVerNoAD"

    private val HOME_CLICK__NO_AD = "HomeClickNoAD"

    private val UUID = "uuid"

    private val IS_INTRO_FEED = "IsIntroFeed"

    /**
     * 保存最后一次记录到的启动版本号
     * @param lastAppVerCode
     */
    @JvmStatic fun saveLastAppVerCode(lastAppVerCode: Int) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, LAST_APP_VER_CODE, lastAppVerCode)
    }

    /**
     * The Int literal 0 makes the inferred return type Int, matching the Int that
     * saveLastAppVerCode writes.
     */
    @JvmStatic fun getLastAppVerCode() = PrefUtil.getConfigParams(PREFERENCE_NAME, LAST_APP_VER_CODE, 0)

    @JvmStatic fun saveCurrCityE(eCity: String) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, CURR_CITY_E, eCity)
    }

    @JvmStatic fun getCurrCityE(): String = PrefUtil.getConfigParams(PREFERENCE_NAME, CURR_CITY_E, "")

    @JvmStatic fun saveCurrCityC(cCity: String) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, CURR_CITY_C, cCity)
    }

    @JvmStatic fun getCurrCityC(): String = PrefUtil.getConfigParams(PREFERENCE_NAME, CURR_CITY_C, "")

    @JvmStatic fun saveCurrProvince(province: String) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, CURR_PROVINCE_C, province)
    }

    @JvmStatic fun getCurrProvince(): String = PrefUtil.getConfigParams(PREFERENCE_NAME, CURR_PROVINCE_C, "")

    @JvmStatic fun saveCurrCityMetroIcon(icon: String) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, CURR_CITY_METRO_ICON, icon)
    }

    @JvmStatic fun getCurrCityMetroIcon(): String = PrefUtil.getConfigParams(PREFERENCE_NAME, CURR_CITY_METRO_ICON, "")

    @JvmStatic fun saveIsOnline(isOnline: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, IS_ONLINE, isOnline)
    }

    @JvmStatic fun isOnline(): Boolean {
      // Passes true as the default, as isPush does. The intro and no-ad flags below pass false.
      return PrefUtil.getConfigParams(PREFERENCE_NAME, IS_ONLINE, true)
    }

    @JvmStatic fun saveIsPush(isPush: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, IS_PUSH, isPush)
    }

    @JvmStatic fun isPush(): Boolean {
      return PrefUtil.getConfigParams(PREFERENCE_NAME, IS_PUSH, true)
    }

    @JvmStatic fun saveCloseADTime(time: Long) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, CLOSE_AD_TIME, time)
    }

    @JvmStatic fun getCloseADTime(): Long {
      // The default is 0L, not 0, so the type matches the Long written by saveCloseADTime.
      return PrefUtil.getConfigParams(PREFERENCE_NAME, CLOSE_AD_TIME, 0L)
    }

    @JvmStatic fun saveLastSignInPhone(phone: String) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, LAST_SIGN_IN_PHONE, phone)
    }

    @JvmStatic fun getLastSignInPhone(): String = PrefUtil.getConfigParams(PREFERENCE_NAME, LAST_SIGN_IN_PHONE, "")

    @JvmStatic fun saveInterstitialTime(time: Long) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, INTERSTITIAL_TIME, time)
    }

    /**
     * The Long default 0L makes this an inferred Long, the same type as saveInterstitialTime's
     * argument.
     */
    @JvmStatic fun getInterstitialTime() = PrefUtil.getConfigParams(PREFERENCE_NAME, INTERSTITIAL_TIME, 0L)

    @JvmStatic fun saveIntro1Shown(isShown: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, INTRO_1, isShown)
    }

    /**
     * The three intro flags use separate keys, so each one is saved and read on its own. Each
     * passes false as the default.
     */
    @JvmStatic fun isIntro1Shown() = PrefUtil.getConfigParams(PREFERENCE_NAME, INTRO_1, false)

    @JvmStatic fun saveIntro2Shown(isShown: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, INTRO_2, isShown)
    }

    @JvmStatic fun isIntro2Shown() = PrefUtil.getConfigParams(PREFERENCE_NAME, INTRO_2, false)

    @JvmStatic fun saveIntro3Shown(isShown: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, INTRO_3, isShown)
    }

    @JvmStatic fun isIntro3Shown() = PrefUtil.getConfigParams(PREFERENCE_NAME, INTRO_3, false)

    @JvmStatic fun getLastTBRevealTime() = PrefUtil.getConfigParams(PREFERENCE_NAME, LAST_TAOBAO_REVEAL_TIME, 0L)

    @JvmStatic fun saveLastTBRevealTime(time: Long) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, LAST_TAOBAO_REVEAL_TIME, time)
    }

    @JvmStatic fun saveNewVerNoAD(isNewVer: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, NEW_VER_NO_AD, isNewVer)
    }

    @JvmStatic fun isNewVerNoAD() = PrefUtil.getConfigParams(PREFERENCE_NAME, NEW_VER_NO_AD, false)

    /**
     * Writes the HOME_CLICK__NO_AD key, which isHomeClickNoAD reads.
     */
    @JvmStatic fun saveHomelickNoAD(isHomeClick: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, HOME_CLICK__NO_AD, isHomeClick)
    }

    @JvmStatic fun isHomeClickNoAD() = PrefUtil.getConfigParams(PREFERENCE_NAME, HOME_CLICK__NO_AD, false)

    @JvmStatic fun saveUUID(uuid: String) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, UUID, uuid)
    }

    @JvmStatic fun getUUID(): String = PrefUtil.getConfigParams(PREFERENCE_NAME, UUID, "")

    @JvmStatic fun saveIsIntroFeed(isIntroFeed: Boolean) {
      PrefUtil.setConfigParams(PREFERENCE_NAME, IS_INTRO_FEED, isIntroFeed)
    }

    @JvmStatic fun isIntroFeed() = PrefUtil.getConfigParams(PREFERENCE_NAME, IS_INTRO_FEED, false)

    // 调用处按属性读取的另外两项
    val currCityMetroIcon: String @JvmName("currCityMetroIconValue") get() = getCurrCityMetroIcon()
    val lastTBRevealTime: Long @JvmName("lastTBRevealTimeValue") get() = getLastTBRevealTime()

    // 关闭广告的时间（旧版本的名称）
    @JvmStatic fun getAppTime(): Long = getCloseADTime()
    @JvmStatic fun saveAppTime(time: Long) = saveCloseADTime(time)
  }
}
