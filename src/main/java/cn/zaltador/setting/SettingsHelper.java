package cn.zaltador.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltador.oauth.activity.OAuthActivity;
import com.zaltador.squarelibs.prefs.PrefsUtil;

/** The account as the settings see it: signed in or not, who, signing in and out. */
public class SettingsHelper {
	public static boolean isLoggedIn(Context context) {
		PrefsUtil.init(context);
		String sessionId = PrefsUtil.getString("sessionId", null);
		return sessionId != null && sessionId.length() > 0;
	}

	public static String getUserId(Context context) {
		PrefsUtil.init(context);
		return PrefsUtil.getString("userId", "");
	}

	public static void logout(Context context) {
		PrefsUtil.init(context);
		PrefsUtil.putString("sessionId", "");
		PrefsUtil.putString("accesstoken", "");
		PrefsUtil.putString("userId", "");
	}

	/** Opens the sign-in for the area (request 1; a signed-in result comes back as code 3). */
	public static void startLogin(Activity activity, String area) {
		activity.startActivityForResult(new Intent(activity, OAuthActivity.class).putExtra("extra_area", area), 1);
	}
}
