/*
 * Hosts the square pages in a WebView. On the first resume it sets up JavaScript, the
 * ZaltaDorSquare bridge, a progress dialog and a download handler, then opens a URL picked from
 * the intent's extras or posts a question form built from start and end stations. Navigation stays
 * in the view only while a link's host equals mPageHost, which each direct load resets from its
 * URL; other hosts go to an outside viewer. On destroy the WebView cache directory and databases
 * are deleted.
 */
package android.webkit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.download.DownloadCallback;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.StorageUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.main.R;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.setting.SettingsHelper;

import com.zaltador.oauth.OAuthHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebSquareActivity extends Activity {
	/**
	 * Extra key whose value, matched against the KEY_ constants, picks the page startLoad opens.
	 */
	public static final String JUMP_FORM = "jump_form";

	public static final String KEY_SQUARE = "Square";
	public static final String KEY_LOAN = "Loan";
	public static final String KEY_8684_PAGE = "8684.cn";

	WebView webView;
	ProgressDialog mProgressDialog;
	AppContext comm;

	/**
	 * Static, so SquareJObj.published can set it without a reference to this activity.
	 */
	public static boolean isPublish = false;

	private static final String LOGINOUT_URL = "http://m.transit.example/qu/loginout.php";
	// 本页面所在站点：打开的页面在哪个站点，就只在这个站点里跳转
	private String mPageHost = "m.transit.example";

	/**
	 * Set to true before the first startLoad, so only the first onResume starts loading, whether
	 * or not that load went ahead.
	 */
	private boolean mLoadSuccess = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only this request code is handled; a cancelled result or absent intent passes null to
		// the callback, which is then cleared.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == uploadMessage)
				return;
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			uploadMessage.onReceiveValue(result);
			uploadMessage = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		comm = BusApp.getAppContext();
		setContentView(R.layout.layout_web);

		webView = (WebView) findViewById(R.id.wvWindow);
		ImageButton mCloseImgBtn = (ImageButton) findViewById(R.id.imgbtnclose);
		mCloseImgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
				}
				finish();
			}
		});

		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!mLoadSuccess) {
			mLoadSuccess = true;
			startLoad();
		}
	}

	final String getPostPar(String startStation, String endStation) {
		// For start A, end B, city X and a logged-in user the body is
		// cmd=askfrom8684cn&city=X市&content=向 @城市出行助手 求助：请问从A到B怎么走？&sid=<sid>; when logged out sid
		// is empty.
		StringBuffer sb = new StringBuffer();
		sb.append("cmd=askfrom8684cn&city=").append(comm.getCurrentCity().name);
		sb.append("市&content=向 @城市出行助手 求助：请问从").append(startStation);
		sb.append("到").append(endStation);
		sb.append("怎么走？&sid=").append((SettingsHelper.isLoggedIn(WebSquareActivity.this)) ? this.getSid() : "");
		return sb.toString();
	}

	final String getSid() {
		// Passes null as the fallback, so the sid can be null.
		return OAuthHelper.getString(this, "OAuth_API_URL", null);
	}

	private void loadPost(final String startStation, final String endStation) {
		// Posted to the UI thread, where WebView methods must be called.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String url = "http://m.transit.example/qu/getORpost.php";
				String post = "";
				// The start is checked untrimmed and the end trimmed; either one blank posts a
				// form with empty content and the sid.
				if (startStation == null || startStation.toString().length() == 0 || endStation == null
						|| endStation.toString().trim().length() == 0) {
					post = new StringBuffer("cmd=askfrom8684cn&city=").append(comm.getCurrentCity().name).append("市&content= &sid=")
							.append(getSid()).toString();
				} else {
					// If either station is the current-location marker, the URL switches to the
					// city's question page with the sid in its query, and post stays empty.
					if (startStation.toString().trim().equals("(我当前位置)")
							|| endStation.toString().trim().equals("(我当前位置)")) {
						try {
							StringBuffer sb = new StringBuffer("http://m.transit.example/qu/t_");
							url = sb.append(URLEncoder.encode(comm.getCurrentCity().name + "问路", "UTF-8")).append("?sid=")
									.append(getSid()).toString();
						} catch (UnsupportedEncodingException e) {
						}
					} else {
						post = getPostPar(startStation, endStation);
					}
				}

				webView.postUrl(url, org.apache.http.util.EncodingUtils.getBytes(post, "utf-8"));
			}
		});
	}

	/**
	 * Must run before any load, since it installs the clients and the bridge the page relies on.
	 */
	private void setWebView() {
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);

		// fixed initial scale on devices older than ICE_CREAM_SANDWICH
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			webView.setInitialScale(100);
		}

		webView.requestFocus();

		webView.setVerticalScrollBarEnabled(false);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				if (LOGINOUT_URL.equals(url)) {
					// Cookies and login state are cleared, then the URL still goes through the
					// host check and loads like any other.
					CookieManager.getInstance().removeAllCookie();
					SettingsHelper.logout(WebSquareActivity.this);
				}
				// 站外链接交给浏览器打开，不在带 ZaltaDorSquare 接口的页面里加载
				if (!mPageHost.equals(Uri.parse(url).getHost())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
					return true;
				}
				// A fresh dialog covers each in-site load until onProgressChanged cancels it.
				showProgressDialog();
				webView.loadUrl(url);
				webView.requestFocus();
				return true;
			}
		});


		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Cancelled at 70 or more, and nulled so later progress callbacks skip it.
				if (progress >= 70 && mProgressDialog != null) {
					mProgressDialog.cancel();
					mProgressDialog = null;
				}
			}
		});

		webView.addJavascriptInterface(new SquareJObj(this), "ZaltaDorSquare");

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// Every download is named by the current time with an .apk suffix; error code 0
				// opens the package installer on the file, and any other code shows a toast.
				final String fileName = System.currentTimeMillis() + ".apk";
				NetworkUtil.download(url, StorageUtil.getBasePath() + "update/", fileName, "应用推荐", new DownloadCallback() {
					@Override
					public void onFinish(int errorCode) {
						if (errorCode == 0) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setDataAndType(Uri.parse("file://" + StorageUtil.getBasePath() + "/update/" + fileName),
									"application/vnd.android.package-archive");
							startActivity(i);
						} else {
							ToastUtil.show("网络异常", WebSquareActivity.this);
						}
					}
				});
			}
		});
	}

	final void showProgressDialog() {
		// Replaces a showing dialog so only one is up; one that exists but is hidden is simply
		// overwritten.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog.cancel();
			mProgressDialog = null;
		}
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setMessage("页面加载中，请稍等...");
		mProgressDialog.show();
	}

	private void startLoad() {
		// 网络连接不可用
		if (NetworkUtil.getNetworkType(this) == 4) {
			ToastUtil.show("当前网络连接不可用，请先检测网络配置", WebSquareActivity.this);
			return;
		}

		// Both default to "", so a first visit yields accesstoken=&lastviewtime= in the square
		// URL.
		String accessToken = PreferenceUtil.getString(WebSquareActivity.this, "cn.zaltador.msquare.cookie",
				"AccessToken", "");
		String lastViewTime = PreferenceUtil.getString(WebSquareActivity.this, "cn.zaltador.msquare.cookie",
				"LastViewTime", "");

		setWebView();
		showProgressDialog();

		Intent intent = getIntent();
		String commentId = null;
		String startStation = null;
		String endStation = null;
		String url = null;
		CookieSyncManager.createInstance(this);
		// Cookies are wiped before every start, so the page gets its session from the URL or sid,
		// not from old cookies.
		CookieManager.getInstance().removeAllCookie();

		if (null != intent) {
			startStation = intent.getStringExtra("StartStation");
			endStation = intent.getStringExtra("EndStation");
			commentId = intent.getStringExtra("CommentId");
			// CommentId wins over JUMP_FORM; with neither, loadPost runs and returns before
			// mPageHost is reset, leaving the default host.
			if (commentId != null) {
				url = "http://m.transit.example/qu/d_" + commentId + "?&from=androidbus";
			} else if (KEY_SQUARE.equals(intent.getStringExtra(WebSquareActivity.JUMP_FORM))) {
				url = "http://m.transit.example/qu?accesstoken=" + accessToken + "&lastviewtime=" + lastViewTime;
			} else if (KEY_LOAN.equals(intent.getStringExtra(WebSquareActivity.JUMP_FORM))) {
				url = MobclickAgent.getConfigParams(this, "dkurl");
				// An empty "dkurl" online value falls back to the fixed loan page.
				if(url.equals("")) url = "http://loan.partner.example/dk/xxmobile/index/89_548.html";
			} else if (KEY_8684_PAGE.equals(intent.getStringExtra(WebSquareActivity.JUMP_FORM))) {
				url = "http://m.transit-portal.example";
			} else {
				loadPost(startStation, endStation);
				return;
			}
			// Taken from the chosen URL so shouldOverrideUrlLoading keeps later links within that
			// host.
			mPageHost = Uri.parse(url).getHost();
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		File dir = CacheManager.getCacheFileBaseDir();
		if (dir != null && dir.exists() && dir.isDirectory()) {
			// Only files directly inside are removed; File.delete fails on a non-empty
			// subdirectory, and then on dir itself.
			for (File item : dir.listFiles()) {
				item.delete();
			}
			dir.delete();
		}

		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and leaves only when none remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private ValueCallback<Uri> uploadMessage;
	/**
	 * Request code that onActivityResult matches to route a chosen file to uploadMessage.
	 */
	private final static int FILECHOOSER_RESULTCODE = 9999;

}
