/*
 * Holds setters that page JavaScript calls through the bridge WebSquareActivity registers as
 * "ZaltaDorSquare", each storing a value the page hands over. The access token and last-view time
 * go under the "cn.zaltador.msquare.cookie" name that WebSquareActivity.startLoad reads back into
 * the square URL. User id, session id and nick go through PrefsUtil, and published raises a static
 * flag on WebSquareActivity.
 */
package android.webkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.zaltador.common.util.PreferenceUtil;

import com.zaltador.oauth.OAuthHelper;
import com.zaltador.squarelibs.prefs.PrefsUtil;

public class SquareJObj  {
	public SquareJObj(Context context){
		this.context =context;
	}
	private Context context;
	
	public void setAccesstokenCookie(String accesstoken) {
		PreferenceUtil.putString(context, "cn.zaltador.msquare.cookie", "AccessToken", accesstoken);
		// The same token is also handed to OAuthHelper.saveToken.
		OAuthHelper.saveToken(context, accesstoken);
	}

	/**
	 * Static, so callers without an instance can write the same file and key through
	 * SharedPreferences directly; commit writes synchronously.
	 */
	public static void saveAccesstoken(Context context, String accesstoken) {
		SharedPreferences preferences = context.getSharedPreferences("cn.zaltador.msquare.cookie", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("AccessToken", accesstoken);
		editor.commit();
	}

	public void setLastViewTimeCookie(String LastViewTime) {
		PreferenceUtil.putString(context, "cn.zaltador.msquare.cookie", "LastViewTime", LastViewTime);
	}
	public void published(){
		WebSquareActivity.isPublish=true;
	}

	public void setUserId(String userid) {
	    // Each PrefsUtil setter calls init with the stored context before its put.
	    PrefsUtil.init(context);
	    PrefsUtil.putString("userId", userid);
	}
	
	public void setSessionId(String sessionId) {
		PrefsUtil.init(context);
        PrefsUtil.putString("sessionId", sessionId);
	}
	
	
	public void setNick(String nick){
		PrefsUtil.init(context);
        PrefsUtil.putString("nickName", nick);
	}
	
}
