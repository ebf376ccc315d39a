/*
 * Hosts a WebView that loads a sharing server's authorization page for the platform in
 * CBSnsService.shareTarget, building both the page URL and the expected callback URL from the
 * "sns_share_url" manifest meta-data. Static helpers take the activity and read or write its
 * fields. QZone callback parameters are parsed into the token fields and then handed over by
 * finishQZoneAuth. Sina results go straight to SinaAuthManager. For Tencent Weibo,
 * handleQWeiboCallback uses the verifier that saveQWeiboVerifier stored from an earlier redirect.
 */
package cn.zaltador.api.qzone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.zaltador.api.qweibo.QWeiboAuthManager;
import cn.zaltador.api.sina.SinaAuthManager;
import cn.zaltador.api.sina.net.UrlParser;
import cn.zaltador.api.sns.CBSnsService;

import java.util.HashMap;

/**
 * 使用WebView完成各平台授权的Activity.
 */
public class TAuthActivity extends Activity {

	private static final String TAG = "TAuthView";
	/**
	 * Each path here is appended to mSnsUrl in onCreate: the authorize path is the page first
	 * loaded, and the callback path is stored in mCallback.
	 */
	private static final String QZONE_AUTH_PATH = "/share1.0/tencent/authorize.php";
	private static final String QZONE_AUTH_CALLBACK_PATH = "/share1.0/tencent/callback.php";
	private static final String SINA_AUTH_PATH = "/share1.0/weibo/authorize.php";
	private static final String SINA_AUTH_CALLBACK_PATH = "/weibo_share";
	private static final String QWEIBO_AUTH_PATH = "/share1.0/weibo_tencent/authorize.php";
	private static final String QWEIBO_AUTH_CALLBACK_PATH = "/share1.0/weibo_tencent/callback.php";

	/**
	 * WebView
	 */
	private WebView mWebView;

	/**
	 * 等待框
	 */
	ProgressDialog dialog;

	/**
	 * APP_ID
	 */
	String mAppId;

	/**
	 * 结束时回调的URL
	 */
	String mCallback = "";

	/**
	 * access token
	 */
	String mAccessToken;

	/**
	 * expires time in
	 */
	String mExpiresIn;

	/**
	 * Copied into the Tencent Weibo callback bundle by handleQWeiboCallback; null if the recorded
	 * redirect carried no oauth_verifier.
	 */
	String mOAuthVerifier;

	/**
	 * Incremented once per saveQWeiboVerifier call.
	 */
	int mJumpCount;

	/**
	 * mRet holds the QZone "error" parameter and mErrorDes its description, both null when absent,
	 * and both are passed on to QZoneAuthManager.
	 */
	String mRet;

	String mErrorDes;

	/**
	 * 显示等待框消息
	 */
	private static final int SHOW_PROGRESS_DIALOG = 0;

	/**
	 * 隐藏等待框消息
	 */
	private static final int DIMISS_PROGRESS_DIALOG = 1;

	Handler handler = new AuthHandler(this);

	/**
	 * Base server URL from the application meta-data, prefixed to every auth and callback path.
	 */
	private String mSnsUrl;

	/**
	 * 解析QQ空间授权回调URL中的参数
	 */
	static void parseQZoneCallback(TAuthActivity activity, String url) {
		// Takes everything after the first '?' (the whole string when there is none, since indexOf
		// gives -1) and splits on '&'; e.g. "cb.php?appid=1&#access_token=t" gives keys "appid"
		// and "#access_token".
		String[] params = url.substring(url.indexOf('?') + 1).split("&");
		HashMap<String, String> map = new HashMap<String, String>();
		for (String param : params) {
			// Limit 2 keeps any '=' inside a value; a parameter without '=' maps to "", and a
			// repeated key keeps its last value.
			String[] pair = param.split("=", 2);
			map.put(pair[0], pair.length > 1 ? pair[1] : "");
		}
		// The key includes '#', so the token is found only when it appears as an "&#access_token="
		// parameter; missing keys leave fields null.
		activity.mAccessToken = map.get("#access_token");
		activity.mAppId = map.get("appid");
		activity.mExpiresIn = map.get("expires_in");
		activity.mRet = map.get("error");
		activity.mErrorDes = map.get("error_description");
	}

	/**
	 * 处理新浪微博授权回调
	 */
	static void handleSinaCallback(TAuthActivity activity, String url) {
		Bundle values = UrlParser.parseUrl(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		// Success needs both error and error_code absent; "access_denied" becomes a cancel
		// message, otherwise the error text is reported in preference to the code.
		if (error == null && errorCode == null) {
			SinaAuthManager.getInstance(activity, null).onAuthComplete(values);
		} else if ("access_denied".equals(error)) {
			SinaAuthManager.getInstance(activity, null).onAuthError("已取消授权操作！");
		} else {
			SinaAuthManager.getInstance(activity, null).onAuthError(error != null ? error : errorCode);
		}
	}

	/**
	 * 记录腾讯微博授权跳转中的oauth_verifier
	 */
	static void saveQWeiboVerifier(TAuthActivity activity, String url) {
		activity.mJumpCount++;
		// Overwritten on every call, so the verifier from the latest redirect wins.
		activity.mOAuthVerifier = UrlParser.parseUrl(url).getString("oauth_verifier");
	}

	/**
	 * 提交QQ空间授权结果并关闭页面
	 */
	static void finishQZoneAuth(TAuthActivity activity) {
		// Sends whatever parseQZoneCallback stored, so it must run after that parse; the activity
		// finishes on success and error alike.
		QZoneAuthManager.getInstance(activity, null).onAuthResult(activity.mAccessToken, activity.mExpiresIn,
				activity.mAppId, activity.mRet, activity.mErrorDes);
		activity.finish();
	}

	/**
	 * 处理腾讯微博授权回调
	 */
	static void handleQWeiboCallback(TAuthActivity activity, String url) {
		Bundle values = UrlParser.parseUrl(url);
		// Replaces any verifier in this URL with the saved one, so without an earlier
		// saveQWeiboVerifier call a null is stored.
		values.putString("oauth_verifier", activity.mOAuthVerifier);
		String token = values.getString("oauth_token");
		String tokenSecret = values.getString("oauth_token_secrete");
		String consumerKey = values.getString("oauth_consumer_key");
		// Token, secret, consumer key and nickname must all be present; any missing one reports a
		// generic error.
		if (token != null && tokenSecret != null && consumerKey != null
				&& values.getString("nickname") != null) {
			QWeiboAuthManager.getInstance(activity, null).onAuthComplete(values);
		} else {
			QWeiboAuthManager.getInstance(activity, null).onAuthError("授权出错");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		layout.setLayoutParams(lp);

		// Window features must be requested before setContentView, which is why this precedes the
		// content call below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(layout);

		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			mSnsUrl = (String) ai.metaData.get("sns_share_url");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		CookieSyncManager cookieSyncManager;

		cookieSyncManager = CookieSyncManager.createInstance(this);
		cookieSyncManager.getInstance().startSync();

		CookieManager cookieManager = CookieManager.getInstance();
		// Clearing session cookies before loading keeps the page from reusing a login session from
		// an earlier WebView visit.
		cookieManager.removeSessionCookie();

		String url = "";
		WebViewClient webClient = null;
		// QZONE and QZONE_ALBUM share paths and client; any other target leaves url empty and the
		// client null.
		switch (CBSnsService.shareTarget) {
		case SINA:
			url = mSnsUrl + SINA_AUTH_PATH;
			mCallback = mSnsUrl + SINA_AUTH_CALLBACK_PATH;
			webClient = new SinaWebViewClient(TAuthActivity.this);
			break;
		case QWEIBO:
			url = mSnsUrl + QWEIBO_AUTH_PATH;
			mCallback = mSnsUrl + QWEIBO_AUTH_CALLBACK_PATH;
			webClient = new QWeiboWebViewClient(TAuthActivity.this);
			break;
		case QZONE:
			url = mSnsUrl + QZONE_AUTH_PATH;
			mCallback = mSnsUrl + QZONE_AUTH_CALLBACK_PATH;
			webClient = new QZoneWebViewClient(TAuthActivity.this);
			break;
		case QZONE_ALBUM:
			url = mSnsUrl + QZONE_AUTH_PATH;
			mCallback = mSnsUrl + QZONE_AUTH_CALLBACK_PATH;
			webClient = new QZoneWebViewClient(TAuthActivity.this);
			break;
		default:
			break;
		}

		mWebView = new WebView(this);
		mWebView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		mWebView.setInitialScale(100);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setWebViewClient(webClient);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		// Created but not shown here; onDestroy dismisses it if it is still visible.
		dialog = new ProgressDialog(this);
		dialog.setMessage("请求中,请稍候...");

		mWebView.loadUrl(url);

		layout.addView(mWebView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (dialog != null) {
			// Dismissing a dialog still showing when the activity is destroyed avoids a leaked
			// window.
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	private final static boolean DEBUG = false;
}
