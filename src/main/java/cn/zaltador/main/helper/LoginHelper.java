/*
 * Static helpers that start screens: the in-app WebActivity with a built URL, the map through
 * MapLauncher, and the city manager after a purchase. The QQ and Weibo login methods only ask
 * their SDKs whether the app is installed, and show a toast when it is not.
 */
package cn.zaltador.main.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.map.CurrentPosition;
import cn.zaltador.main.map.MapLauncher;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.ui.CityManager;
import cn.zaltador.main.ui.WebActivity;

/**
 * 打开网页（应用内浏览器，可附上登录会话）、地图与合作方页面，以及第三方登录
 */
public final class LoginHelper {

	static final String CITY_URL = "http://m.busgo.example/";
	static final String HOTEL_URL = "http://hotel.partner.example/search?";

	private LoginHelper() {
	}

	/** 在应用内浏览器打开；withSid 时附上登录会话 sid */
	public static void openUrl(Context context, String url, boolean withSid) {
		// For example, "a?x=1" becomes "a?x=1&sid=S" and "a" becomes "a?sid=S", where S comes from
		// AccountInfo.getSid().
		if (withSid) url += (url.contains("?") ? "&" : "?") + "sid=" + AccountInfo.getSid();
		context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
	}

	/** 城市的公交页 */
	public static void openCity(Context context, String eCity) {
		// The city name is appended to the path, not sent as a query parameter.
		openUrl(context, CITY_URL + eCity, false);
	}

	/** 在地图上显示一个点 */
	public static void openLocation(Activity activity, double lng, double lat) {
		TQPoint point = new TQPoint();
		point.setName("");
		point.setLongitude(lng);
		point.setLatitude(lat);
		MapLauncher.show(activity, point);
	}

	/** 某个位置附近的酒店 */
	public static void searchHotels(Context context, double lng, double lat) {
		// The doubles are appended by string concatenation, so they appear in Java's default
		// decimal text.
		openUrl(context, HOTEL_URL + "lng=" + lng + "&lat=" + lat, false);
	}

	public static void searchHotelsByCity(Context context, String cityName) {
		openUrl(context, HOTEL_URL + "city=" + cityName, false);
	}

	/** 当前位置附近的酒店，还没定到位时按当前城市 */
	public static void openNearbyHotels(Context context, CurrentPosition position) {
		// Falls back to App.cityName when position is null. Otherwise the longitude and latitude
		// go to searchHotels in that order.
		if (position == null) searchHotelsByCity(context, cn.zaltador.main.App.cityName);
		else searchHotels(context, position.getLon(), position.getLat());
	}

	/** QQ 登录：QQ 的 SDK 答本机没有 QQ 时不可用 */
	public static void loginByQQ(Activity activity) {
		// Creates a Tencent instance only to ask whether QQ is installed. The toast appears only
		// when that check fails.
		if (!Tencent.createInstance("", activity.getApplicationContext()).isQQInstalled(activity))
			Toast.makeText(activity, "未安装QQ，请用通行证登录", Toast.LENGTH_SHORT).show();
	}

	/** 微博登录：分享 SDK 答本机没有微博时不可用 */
	public static void loginByWeiBo(Activity activity) {
		if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA))
			Toast.makeText(activity, "未安装微博，请用通行证登录", Toast.LENGTH_SHORT).show();
	}

	/** 购买离线数据后回到城市管理，重新取该城市数据库的购买状态 */
	public static void onCityPaid(Activity activity, String eCity) {
		// paid_en_city_name carries eCity, and menuFlag is set to true for CityManager to read.
		activity.startActivity(new Intent(activity, CityManager.class).putExtra("paid_en_city_name", eCity)
				.putExtra("menuFlag", true));
	}
}
