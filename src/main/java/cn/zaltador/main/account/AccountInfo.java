/*
 * Keeps the account in the "account" SharedPreferences: the login name, the password, and the
 * UserInfo serialized as JSON under "user". Each getter reads and parses that JSON again, so it
 * returns whatever was last stored. login and loadUserInfo wrap ApiClient calls and store the
 * result before passing it on. save, notifyUpdated and logout each send the account broadcast.
 */
package cn.zaltador.main.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.UserInfo;

/**
 * 旧版的通行证账户：登录名、密码与登录后的账户信息（含会话 sid）存在 "account" 设置里。
 * 登录、退出与资料更新后广播 cn.zaltador.user_oper_intent（flag 为 login / logout / update）。
 */
public final class AccountInfo {

	private AccountInfo() {
	}

	private static SharedPreferences prefs() {
		return App.instance.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	/**
	 * With no stored "user", an empty UserInfo is returned, so getters see null fields rather than
	 * a null object.
	 */
	private static UserInfo user() {
		String json = prefs().getString("user", null);
		return json == null ? new UserInfo() : JSON.parseObject(json, UserInfo.class);
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	private static void broadcast(String flag) {
		// setPackage limits delivery to receivers inside this app.
		App.instance.sendBroadcast(new Intent("cn.zaltador.user_oper_intent").putExtra("flag", flag)
				.setPackage(App.instance.getPackageName()));
	}

	/** 有会话 sid，即已登录 */
	public static boolean isLoggedIn() {
		// Only the session id decides this; logout removes "user", so this becomes false
		// afterwards.
		return !TextUtils.isEmpty(user().getSessionid());
	}

	/** 存有登录名与密码，可以再次登录 */
	public static boolean hasAccount() {
		// After logout this is false because the password is gone, while getAccount still returns
		// the name.
		return !TextUtils.isEmpty(prefs().getString("password", null)) && !TextUtils.isEmpty(getAccount());
	}

	/** 登录名（通行证） */
	public static String getAccount() {
		return prefs().getString("account", "");
	}

	/** 显示的名字：昵称，没有时为登录名 */
	public static String getUserName() {
		UserInfo u = user();
		// With an empty nickname and username "abc" this gives "abc"; with both empty it gives "".
		return TextUtils.isEmpty(u.getNike()) ? orEmpty(u.getUsername()) : u.getNike();
	}

	public static String getUserId() {
		return orEmpty(user().getId());
	}

	public static String getSid() {
		return orEmpty(user().getSessionid());
	}

	public static String getAccessToken() {
		return orEmpty(user().getAccesstoken());
	}

	/** 头像在头像服务器上的路径 */
	public static String getAvatarPath() {
		return orEmpty(user().getFace());
	}

	public static String getSignature() {
		return orEmpty(user().getIntro());
	}

	public static String getProvince() {
		// Returns "未知" when the stored province is null or empty.
		return TextUtils.isEmpty(user().getProvince()) ? "未知" : user().getProvince();
	}

	public static String getCity() {
		return TextUtils.isEmpty(user().getCity()) ? "未知" : user().getCity();
	}

	public static String getBirthday() {
		// Returns "0000-00-00" in place of a missing birthday.
		return TextUtils.isEmpty(user().getBirthday()) ? "0000-00-00" : user().getBirthday();
	}

	/** 0 男，1 女 */
	public static int getGender() {
		return user().getGender();
	}

	public static int getAreaId() {
		return user().getAreaid();
	}

	/**
	 * 登录成功后存下登录名、密码与账户信息
	 */
	public static void save(String account, String password, UserInfo info) {
		// apply writes to disk later, but SharedPreferences updates its in-memory values at once,
		// so code reacting to the broadcast already reads the new data.
		prefs().edit().putString("account", account).putString("password", password)
				.putString("user", JSON.toJSONString(info)).apply();
		broadcast("login");
	}

	/**
	 * 用存下的登录名与密码再次登录，成功时先存下新的账户信息再交给回调
	 */
	public static void login(final ResultCallback<UserInfo> callback) {
		final String account = getAccount();
		final String password = prefs().getString("password", "");
		ApiClient.getInstance().login(account, password, new ResultCallback<UserInfo>() {
			@Override
			public void onStart() {
				callback.onStart();
			}

			@Override
			public void onSuccess(UserInfo result) {
				// Saving before the callback means both the caller and the "login" broadcast
				// receivers see the new session.
				save(account, password, result);
				callback.onSuccess(result);
			}

			@Override
			public void onError(String errMsg) {
				callback.onError(errMsg);
			}

			@Override
			public void onFinish() {
				callback.onFinish();
			}
		});
	}

	/**
	 * 重新取账户信息（会话不变），存下后交给回调
	 */
	public static void loadUserInfo(final ResultCallback<UserInfo> callback) {
		ApiClient.getInstance().getUserInfo(getUserId(), new ResultCallback<UserInfo>() {
			@Override
			public void onStart() {
				callback.onStart();
			}

			@Override
			public void onSuccess(UserInfo result) {
				// The fresh info may come without a session id; the old sid is copied in so that
				// isLoggedIn stays true. No broadcast is sent here; callers use notifyUpdated.
				if (TextUtils.isEmpty(result.getSessionid())) result.setSessionid(getSid());
				prefs().edit().putString("user", JSON.toJSONString(result)).apply();
				callback.onSuccess(result);
			}

			@Override
			public void onError(String errMsg) {
				callback.onError(errMsg);
			}

			@Override
			public void onFinish() {
				callback.onFinish();
			}
		});
	}

	/** 资料改过后告知各页面 */
	public static void notifyUpdated() {
		broadcast("update");
	}

	/** 退出：忘掉会话与密码，登录名留着下次填 */
	public static void logout() {
		// The login name stays, so hasAccount turns false while getAccount still returns the name.
		prefs().edit().remove("user").remove("password").apply();
		broadcast("logout");
	}
}
