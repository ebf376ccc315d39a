/*
 * initTitleBar builds the whole layout in code: it reads the login and success URLs from manifest
 * meta-data and creates a WebView whose client receives a ThirdPartyHandler and the success URL.
 * initData then clears session cookies, loads the login URL and shows a loading dialog. initData
 * uses webView and loginUrl, so it depends on initTitleBar having run first.
 */
package com.zaltador.oauth.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zaltador.main.R;

import com.zaltador.oauth.LoginAuthType;
import com.zaltador.oauth.ThirdPartyWebViewClient;
import com.zaltador.uicomps.LoadingDialog;
import com.zaltador.uicomps.activity.BaseActivity;

/**
 *	通过 WebView 登陆第三方平台 登陆地址按 authType 从 meta-data 中读取
 */

public class ThirdPartyAuthActivity extends BaseActivity{
	/**
	 * Replaced in initTitleBar by the "extra" value from the intent.
	 */
	protected LoginAuthType authType = LoginAuthType.Weibo;
	private WebView webView;
	/**
	 * Meta-data key names; the key for authType and the success key are read in initTitleBar.
	 */
	protected String qqLoginUrlKey = "url_login_by_qq";
	protected String weiboLoginUrlKey = "url_login_by_weibo";
	protected String loginSuccessUrlKey = "url_login_succ";
	
	protected String loginUrl = null;
	protected String loginSuccessUrl = null;
	
	/**
	 * Passed to the web view client so that work after login goes through this handler.
	 */
	Handler handler = null;
	private LoadingDialog progressDialog = null;
	
	
	/**
	 * Creates a new dialog on each call and keeps it in progressDialog so dismissProgress and
	 * onDestroy can close it.
	 */
	protected final void showProgress(String message){
		progressDialog = LoadingDialog.newInstance(this);
		progressDialog.setLoadingText(message);
		progressDialog.show();
	}
	
	@Override
	protected final int getLayoutId() {
		// Returns 0 because the layout is built in code and set with setContentLayout in
		// initTitleBar.
		return 0;
	}
	
	@Override
	protected final void initTitleBar() {
		setTitleText(getString(R.string.square_label_login));
		setTopLeftClickListener(new NavigationListener(this));
		authType = (LoginAuthType) getIntent().getSerializableExtra("extra");
		String key = null;
		// The switch needs a non-null value; both callers in OAuthActivity pass QQ or Weibo.
		switch(authType){
			case Weibo:
				key = weiboLoginUrlKey;
				break;
			case QQ:
				key = qqLoginUrlKey;
		}
		
		try {
			ApplicationInfo appi = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A missing key yields null; if the package is not found the exception is ignored and
			// both URLs stay null.
			loginUrl = (String) appi.metaData.get(key);
			loginSuccessUrl = (String) appi.metaData.get(loginSuccessUrlKey);
			
		} catch (PackageManager.NameNotFoundException e) {}
		
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		setContentLayout(layout);
		
		handler = new ThirdPartyHandler(this, appContext);
		LoginAuthType authType = this.authType;
		WebView loginView;
		
		String loginSuccessUrl = this.loginSuccessUrl;
		
		/**
		 * 自定义webview 由handler处理登陆后的操作
		 */
		loginView = new WebView(this);
		loginView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// Starts the page at 100% scale.
		loginView.setInitialScale(100);
		loginView.setVerticalScrollBarEnabled(false);
		// The client receives the success URL read from meta-data above.
		loginView.setWebViewClient(new ThirdPartyWebViewClient(appContext, handler, loginSuccessUrl));
		WebSettings webSettings = loginView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		loginView.setWebChromeClient(new WebChromeListener(this));
		loginView.setOnKeyListener(new WebKeyListener(this, loginView));
		webView = loginView;
		
		layout.addView(webView);
	}
	
	@Override
	protected final void initViews(){}
	
	@Override
	protected final void initData() {
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		// Removes session cookies so an earlier provider session is not reused.
		CookieManager.getInstance().removeSessionCookie();
		webView.loadUrl(loginUrl);
		// The dialog stays open until dismissProgress or onDestroy closes it.
		showProgress(getString(R.string.square_loading));
		
	}
	
	protected final void dismissProgress(){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Clearing the reference makes later calls do nothing.
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Closes a dialog that is still showing before the activity is destroyed, since a dialog
		// left open on a destroyed activity leaks its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
