package cn.zaltador.common;

/** Extras, request codes, preference names and the download addresses the online config sets. */
public class CommonExtraKeys {
	/** The city list returns the chosen city to its caller instead of opening the bus module. */
	public static final String QUERY_MODE = "query_mode";
	public static final String CHANGE_CITY_FLAG = QUERY_MODE;
	public static final String RETURN_RESULT = QUERY_MODE;
	public static final int REQUEST_CHANGE_CITY = 1001;
	public static final String AD_SWITCH_PREF = "ad_switch";
	public static final String AD_SWITCH_KEY = "ad_hidden";
	public static final String SHARE_CONTENT = "我在用畅行公交查公交，线路、站点、换乘都能查，推荐给你：http://mobile.transit.example/bus";
	public static final String TRAIN_URL = "http://mobile.transit.example/t.apk";
	public static final String WAIMAI_URL = "http://mobile.transit.example/w.apk";
	public static final String SUBWAY_URL = "http://mobile.transit.example/m.apk";
	public static String trainDownUrl = "";
	public static String metroDownUrl = "";
	public static String takeoutDownUrl = "";
	public static String shareText = "";
	public static String shareUrl = "";
}
