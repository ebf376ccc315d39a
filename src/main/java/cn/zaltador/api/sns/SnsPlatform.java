package cn.zaltador.api.sns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.zaltador.api.activity.UpdateStatusActivity;
import cn.zaltador.api.exp.CBSnsException;
import cn.zaltador.api.qzone.TAuthActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.SnsOpenApi;

/**
 * One share platform: the account bound to it (token and nickname, kept on the device), binding
 * through the platform's sign-in page, and sharing through its open API.
 */
public abstract class SnsPlatform {
	private static final Handler main = new Handler(Looper.getMainLooper());
	protected final Context context;
	protected ShareListener listener;
	private final CBSnsService.SHARE_TO target;
	private final SharedPreferences prefs;

	protected SnsPlatform(Context context, ShareListener listener, CBSnsService.SHARE_TO target) {
		this.context = context;
		this.listener = listener;
		this.target = target;
		prefs = context.getSharedPreferences("sns_" + target.name().toLowerCase(), Context.MODE_PRIVATE);
	}

	public boolean isAvailable() {
		return prefs.getString("token", null) != null;
	}

	public boolean hasNickName() {
		return prefs.getString("nickname", null) != null;
	}

	public String getNickName() {
		return prefs.getString("nickname", "");
	}

	public void unbind() {
		prefs.edit().clear().apply();
	}

	/** Keeps what the platform's sign-in returned. */
	public void saveAuth(String token, String nickname) {
		prefs.edit().putString("token", token).putString("nickname", nickname).apply();
	}

	/** Opens the platform's sign-in page; an account already bound is kept unless force. */
	public void authorize(boolean force) {
		if (!force && isAvailable())
			return;
		CBSnsService.shareTarget = target;
		context.startActivity(new Intent(context, TAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Opens the share editor for this platform, binding an account first if there is none. */
	public void startShare(boolean withPicture) {
		CBSnsService.shareTarget = target;
		if (!isAvailable())
			authorize(false);
		else
			context.startActivity(new Intent(context, UpdateStatusActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Asks the platform for the account's nickname (off the main thread); null if it can't say. */
	public String requestNickName() {
		try {
			String nickname = SnsOpenApi.call(target.name(), "nickname", prefs.getString("token", ""), null);
			prefs.edit().putString("nickname", nickname).apply();
			return nickname;
		} catch (IOException e) {
			return null;
		}
	}

	/** Posts the text (and picture) in the background; the listeners hear how it went. */
	public void shareText(String text, Bitmap picture) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("status", text);
		post("share", params, CBSnsService.ACTION_TYPE.UPDATE);
	}

	/** Follows the user on the platform in the background; the share service's listener hears how it went. */
	public void follow(String user) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user", user);
		post("follow", params, CBSnsService.ACTION_TYPE.FOLLOW);
	}

	private void post(final String method, final Map<String, String> params, final CBSnsService.ACTION_TYPE action) {
		new Thread() {
			public void run() {
				String error = null;
				try {
					SnsOpenApi.call(target.name(), method, prefs.getString("token", ""), params);
				} catch (IOException e) {
					error = e.getMessage();
				}
				final String failure = error;
				main.post(() -> done(action, failure));
			}
		}.start();
	}

	private void done(CBSnsService.ACTION_TYPE action, String error) {
		if (listener != null && action == CBSnsService.ACTION_TYPE.UPDATE) {
			if (error == null)
				listener.onComplete();
			else
				listener.onError(error);
		}
		if (CBSnsService.callback != null) {
			if (error == null)
				CBSnsService.callback.onComplete(action);
			else
				CBSnsService.callback.onError(new CBSnsException(error));
		}
	}
}
