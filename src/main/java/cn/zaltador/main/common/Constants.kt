/*
 * Collects the app's shared string keys and integer codes as compile-time constants in a companion
 * object, so callers write Constants.NAME without creating an instance. The strings name intent
 * extras and actions, online config entries, events, panels, paths and other keys; the integers
 * are activity request and result codes. No logic runs here: every member is a const val, so
 * Kotlin inlines its value at each use site and it can appear where a constant expression is
 * required.
 */
package cn.zaltador.main.common

class Constants {
    /**
     * Companion members are reached through the class name, for example Constants.LOG_NET, which
     * yields "NetLog".
     */
    companion object {
        /**
         * Relative path ending in a slash, so further segments can be appended directly, as
         * PATH_OFFLINE_DATA does below.
         */
        const val PATH_DATA = "data/"
        /**
         * Joining two const strings is still a compile-time constant: PATH_DATA + "offline/" gives
         * "data/offline/".
         */
        const val PATH_OFFLINE_DATA = PATH_DATA + "offline/"
        const val LOG_NET = "NetLog"
        /**
         * Intent extra keys. "Start" and "End" begin with a capital letter while "url" and "title"
         * do not; keys are case-sensitive, so the exact text matters.
         */
        const val INTENT_EXTRA_URL = "url"
        const val INTENT_EXTRA_TITLE = "title"
        const val INTENT_EXTRA_SHOW_TITLE = "showTitle"
        const val INTENT_EXTRA_START = "Start"
        const val INTENT_EXTRA_END = "End"
        /**
         * Request codes for activities started for a result. They run 1 to 8 here and continue
         * with 9 and 10 below, with no value repeated, so a result can be matched to the request
         * that started it; a new code should not reuse one of these.
         */
        const val ACTIVITY_REQUEST_CHOOSE_CITY = 1
        const val ACTIVITY_REQUEST_SEARCH_TRANSFER = 2
        const val ACTIVITY_REQUEST_SELECT_POINT = 3
        const val ACTIVITY_REQUEST_START_END_SWITCH = 4
        const val ACTIVITY_REQUEST_SIGNIN_SIGNUP = 5
        const val ACTIVITY_REQUEST_CODE_RESET_PSW = 6
        const val ACTIVITY_REQUEST_CODE_BIND_PHONE = 7
        const val ACTIVITY_REQUEST_COMMON_ADDRESS = 8
        /**
         * Result codes, kept well outside the 1 to 10 range of the request codes above, so they
         * are never confused with them.
         */
        const val ACTIVITY_RESULT_COMMON_ADDRESS = 12020
        const val ACTIVITY_RESULT_RESET_PSW = 12030
        const val ACTIVITY_REQUEST_CODE_TASK = 9
        const val ACTIVITY_REQUEST_CODE_EDIT_TRANSFER_NAME = 10
        /**
         * These hold key strings, not duration numbers.
         */
        const val MAX_VIDEO_DURATION = "maxVideoDuration"
        const val MIN_VIDEO_DURATION = "minVideoDuration"
        /**
         * Keys for online config entries. Their string values follow no single pattern: some begin
         * with "v15_", others are plain or capitalised, so it is the string, not the constant's
         * name, that must match the entry.
         */
        const val ONLINE_CONFIG_REALTIME_BUS_AD_TYPE = "RealtimeBus_type"
        const val ONLINE_CONFIG_ADDISTINGUISH_SPLASH = "v15_AdDistinguish_Splash"
        const val ONLINE_CONFIG_ADDISTINGUISH_EXPRESS = "v15_AdDistinguish_Express"
        const val ONLINE_CONFIG_ADDISTINGUISH_HOME_EXPRESS = "v15_AdDistinguish_HomeExpress"
        const val ONLINE_CONFIG_ADDISTINGUISH_INTERSTITIAL = "v15_AdDistinguish_Interstitial"
        const val ONLINE_CONFIG_ADDISTINGUISH_EXPRESS_LOOP_TIME = "v15_AdDistinguish_Express_Loop_Time"
        const val ONLINE_CONFIG_ADDISTINGUISH_BANNER = "v15_AdDistinguish_Banner"

        const val ONLINE_CONFIG_IS_OPEN_FEED = "v15_is_open_feed"
        const val ONLINE_CONFIG_IS_OPEN_PAPP = "v15_is_open_papp"
        const val ONLINE_CONFIG_IS_OPEN_SEARCHTRANSFER_BANNER = "v15_is_open_TransferSearch_banner"
        const val ONLINE_CONFIG_IS_OPEN_SEARCHLINESTATION_BANNER = "v15_is_open_SearchLineStation_banner"
        const val ONLINE_CONFIG_IS_OPEN_ALLLINE_BANNER = "v15_is_open_AllLine_banner"
        const val ONLINE_CONFIG_IS_OPEN_FEED_AD = "v15_is_open_feed_ad"
        const val ONLINE_CONFIG_IS_SHOW_TEXT_AD = "v15_is_show_text_ad"
        const val ONLINE_CONFIG_TEXT_AD_TEXT = "v15_text_ad_text"
        const val ONLINE_CONFIG_TEXT_AD_URL = "v15_text_ad_url"
        const val ONLINE_CONFIG_IS_SHOW_AD_EXPRESS = "v15_is_show_ad_express"
        const val ONLINE_CONFIG_IS_SHOW_AD_BANNER = "v15_is_show_ad_banner"
        const val ONLINE_CONFIG_EXPRESS_PIC = "v15_express_ad_pic"
        const val ONLINE_CONFIG_EXPRESS_CONTENT = "v15_express_ad_content"
        const val ONLINE_CONFIG_EXPRESS_DESCRIPTION = "v15_express_ad_description"
        const val ONLINE_CONFIG_EXPRESS_URL = "v15_express_ad_url"
        const val ONLINE_CONFIG_IS_SHOW_AD_KP = "v15_is_show_ad_kp"
        const val ONLINE_CONFIG_IS_SHOW_AD_CP = "v15_is_show_ad_cp"
        /**
         * These two keys drop the "v15_" prefix used by the keys just above.
         */
        const val ONLINE_CONFIG_FEED_AD_CHANNEL = "Feed_Ad_Channel"
        const val ONLINE_CONFIG_INCENTIVE_VIDEO = "IncentiveVideo_Ad_Channel"

        const val ONLINE_CONFIG_BANNER_AD_PIC = "banner_Ad_Pic"
        const val ONLINE_CONFIG_BANNER_AD_URL = "banner_Ad_Url"
        const val ONLINE_CONFIG_ICON_AD_PIC = "iconAdPic"
        const val ONLINE_CONFIG_ICON_AD_URL = "iconAdUrl"

        /**
         * In this group each value is identical to its constant's name, all in capitals.
         */
        const val ONLINE_CONFIG_AD_SPLASH_IMG = "AD_SPLASH_IMG"
        const val ONLINE_CONFIG_AD_SPLASH_URL = "AD_SPLASH_URL"
        const val ONLINE_CONFIG_AD_INTERSTITIAL_IMG = "AD_INTERSTITIAL_IMG"
        const val ONLINE_CONFIG_AD_INTERSTITIAL_URL = "AD_INTERSTITIAL_URL"
        const val ONLINE_CONFIG_AD_INTERSTITIAL_TIME = "AD_INTERSTITIAL_TIME"
        /**
         * A separate key from STATION_LINE_SEARCH_HISTORY further down, so transfer searches and
         * station or line searches never share an entry.
         */
        const val TRANSFER_SEARCH_HISTORY = "TransferSearchHistory"
        const val INTENT_EXTRA_START_OR_END = "StartOrEnd"
        /**
         * Event names. Every EVENT_ constant in this object has the value "event_" followed by the
         * rest of its name in lower case, for example EVENT_SIGN_IN gives "event_sign_in".
         */
        const val EVENT_OFFLINE = "event_offline"
        const val EVENT_ONLINE = "event_online"

        const val ONLINE_CONFIG_UPDATE_MINIMUN_VERSION = "Bus_Update_MinimunVersion"
        const val STATION_LINE_SEARCH_HISTORY = "StationLineSearchHistory"
        const val INTENT_EXTRA_CUSTOM_ADDRESS = "customAddress"
        const val INTENT_EXTRA_PLAN_INDEX = "PlanIndex"
        const val INTENT_EXTRA_PLAN_LIST = "PlanList"
        const val INTENT_EXTRA_SET_START_OR_END = "SetWhich"
        const val INTENT_NAME_LINE_DETAIL = "line_detail"
        const val INTENT_NAME_DIRECTION = "which_direction"
        const val CITY_DB_STR = "cnbuscity"
        const val CITY_CHOOSE_HISTORY = "ChooseCityHistory"
        /**
         * Ad keys in pairs per screen: one key for the ad and one with the "_Url" suffix for its
         * link.
         */
        const val V15_NEARBYSTATION_AD = "v15_NearbyStation_Ad"
        const val V15_NEARBYSTATION_AD_URL = "v15_NearbyStation_Ad_Url"
        const val V15_BUSSTATION_AD = "v15_BusStation_Ad"
        const val V15_BUSSTATION_AD_URL = "v15_BusStation_Ad_Url"


        const val V15_BUSROUTE_AD = "v15_BusRoute_Ad"
        const val V15_BUSROUTE_AD_URL = "v15_BusRoute_Ad_Url"

        /**
         * Picture and URL keys come in pairs; TRANSFER_TRAIN_AD_PIC's value is "Transfer_Ad",
         * without a Pic suffix.
         */
        const val TRAIN_AD_PIC = "Train_Ad_Pic"
        const val TRAIN_AD_URL = "Train_Ad_Url"
        const val TRANSFER_TRAIN_AD_PIC = "Transfer_Ad"
        const val TRANSFER_TRAIN_AD_URL = "Transfer_Ad_Url"
        /**
         * Switch keys using the "Is_Open_" prefix rather than the "v15_is_open_" form used
         * earlier.
         */
        const val ONLINE_CONFIG_IS_OPEN_REALTIMEBUS = "Is_Open_RealtimeBus"
        const val ONLINE_CONFIG_IS_OPEN_STATIONMAP = "Is_Open_StationMap"
        const val ONLINE_CONFIG_IS_OPEN_REALTIMEBUS_CITY = "Is_Open_RealtimeBus_City"
        const val ONLINE_CONFIG_IS_OPEN_TKL_LINK = "Is_Open_TKL_link"

        const val ONLINE_CONFIG_IS_OPEN_INCENTIVE_VIDEO_AD = "Is_Open_IncentiveVideo_Ad"
        const val ONLINE_CONFIG_IS_OPEN_FEEDDETAIL_AD = "Is_Open_FeedDetail_Ad"
        /**
         * Three keys share the "popAdTKL" stem: the entry itself, its Exp variant and its interval
         * time.
         */
        const val ONLINE_CONFIG_TB_TKL = "popAdTKL"
        const val ONLINE_CONFIG_TB_TKL_EXP = "popAdTKLExp"
        const val ONLINE_CONFIG_TB_TKL_INTERVAL_TIME = "popAdTKLIntervalTime"
        /**
         * These constants use a mixed-case "Metro_" name prefix, and each value equals its
         * constant's name.
         */
        const val Metro_AD_MAP_PIC = "Metro_AD_MAP_PIC"
        const val Metro_AD_MAP_URL = "Metro_AD_MAP_URL"
        const val Metro_AD_ALL_LINE_PIC = "Metro_AD_ALL_LINE_PIC"
        const val Metro_AD_ALL_LINE_URL = "Metro_AD_ALL_LINE_URL"
        const val ADMINISTRATOR_URL = "administrator_url"
        /**
         * Panel identifiers, each value starting with "panel_".
         */
        const val PANEL_START_END = "panel_start_end"
        const val PANEL_COMMON_ADDR = "panel_common_addr"
        const val PANEL_EXPRESS_AD = "panel_express_ad"
        const val PANEL_SORT = "panel_sort"
        const val PANEL_ADJUSTMENT = "panel_adjustment"
        const val PANEL_FAVOUTITE = "panel_favourite"
        const val PANEL_RISK = "panel_risk"
        const val PANEL_NEARBY = "panel_nearby"
        const val PANEL_SUBWAY_MAP = "panel_subway_map"
        const val PANEL_LINE_STATION = "panel_line_station"
        const val EVENT_REFRESH_COLLECT_LIST = "event_refresh_collect_list"
        const val EVENT_ONLINE_UPDATE = "event_online_update"
        const val EVENT_SIGN_IN = "event_sign_in"
        const val EVENT_SIGN_OUT = "event_sign_out"
        const val EVENT_COMMON_ADDR = "event_common_addr"
        const val EVENT_START_END = "event_start_end"
        const val EVENT_SEARCH_HISTORY = "event_search_history"
        const val EVENT_SEARCH_TRANFER_HISTORY = "event_search_tranfer_history"
        const val EVENT_UPDATE_EPIDEMIC = "event_update_epidemic"
        const val PLAY_MUTE = "mute"
        const val PLAY_NETWORK = "network"
        const val PRIVACY_AGREEMENT_VERSION = "privacy_agreement_version"
        const val INTENT_NAME_IS_CALL_BY_TASK_ACTIVITY = "is_call_by_task_activity"

        const val APK_DOWNLOADING = "apk_downloading"
        const val IS_AGREE_PRIVACY = "is_agree_privacy"

        /**
         * Two distinct events whose names differ by only two letters: "event_checked_in" and
         * "event_check_in".
         */
        const val EVENT_CHECKED_IN = "event_checked_in"
        const val EVENT_CHECK_IN = "event_check_in"

        const val USER_INFO = "UserInfo"
        const val MAIN_LOCATION_PERMISSION_DIALOG = "main_location_permission_dialog"

        const val AD_MAIN_IMG = "AD_MAIN_IMG"
        const val AD_MAIN_URL = "AD_MAIN_URL"



        const val TRANSFER_QR_CODE = "transfer_route_QR_code"

        const val DETAILS_OF_ROUTE_QR_CODE = "Details_of_route_QR_code"

        /**
         * The stored value is "CommonAddress", which differs from the constant's name,
         * HAS_COMMON_ADDRESS.
         */
        const val HAS_COMMON_ADDRESS = "CommonAddress"

        const val TODAY_WATCH_AD = "today_watch_ad"

        const val DETAIL_PAGE_MUTED = "detail_page_muted"

        //收藏
        const val FAVOURITE_LIST = "favourite_list"

        const val ENABLE_DETAIL_PAGE = "enable_detail_page"

        const val MSG_CLICK_DATE = "msg_click_date"

        const val ENABLE_USER_CONTROL = "enable_user_control"

        /**
         * Three intent action strings followed by one extra key; the actions are plain lower-case
         * words with no package prefix.
         */
        const val INTENT_ACTION_ARRIVE_NOTIFY = "arrive_notify"
        const val INTENT_ACTION_CLOSE_ARRIVE_NOTIFY = "close_arrive_notify"
        const val INTENT_ACTION_ARRIVE_NOTIFY_REFRESH = "arrive_notify_refresh"
        const val INTENT_EXTRA_ARRIVE_NOTIFY_LIST = "arrive_notify_list"

        const val PLATFORM_CORRECT_HAVE_SHOWN_TIPS = "platform_correct_have_shown_tips"

        const val INTENT_EXTRA_START_ACTIVTY_NAME = "start_activity_name"

        const val INTENT_EXTRA_CONTENT = "intent_extra_content"

        const val NEED_COVER = "need_cover"

        const val NONE_OPTION = "none_option"

        const val ADJUSTMENT_NOT_REMIND = "adjustment_not_remind"

        const val NEED_PROGRESS = "need_progress"
    }
}
