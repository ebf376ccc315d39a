/*
 * Shows one web page in a WebView with back, forward and reload buttons, and turns some links into
 * phone, SMS, city-change and login actions. The URL, title, a request code and an html5 flag come
 * from intent extras on first creation and from the saved state after recreation, and
 * onSaveInstanceState writes them back under the same keys. initViews configures the WebView,
 * installs the page, chrome and download handlers, then loads the URL. handleUrl sorts links by
 * prefix or marker; a login-success link has its sid and access_token parsed and the sid sent to
 * AccountModel to fetch user info. Cookies are cleared when the activity is destroyed.
 */
package cn.zaltador.main.ui.web;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.city.NewBusCityActivity_;
import cn.zaltador.main.ui.city.model.CityService;
import cn.zaltador.main.ui.oauth.model.AccountModel;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import util.Logger;

/**
 * 浏览网页页面
 */
@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity {
    /**
     * Passed to Logger.log as its debug switch on each navigation action.
     */
    private final boolean DEBUG = true;
    private final String TAG = WebActivity.class.getSimpleName();

    @ViewById(R.id.webView)
    WebView wbView;
    @ViewById(R.id.progressBar)
    ProgressBar progressBar;

    @ViewById(R.id.btn_back)
    ImageButton imgBtnBack;
    @ViewById(R.id.btn_reflush)
    ImageButton imgBtnReflush;
    @ViewById(R.id.btn_forward)
    ImageButton imgBtnForward;

    /**
     * Filled in onCreate before any view work runs, and saved in onSaveInstanceState so a
     * recreated activity reloads the same page.
     */
    String url;
    String title;
    /**
     * Read and saved under the key "requestCode", defaulting to 0 when absent.
     */
    int resultCode = 0;

    boolean isHtml5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state wins over the intent, so after recreation the stored values are used even
        // if the intent carries others.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            title = savedInstanceState.getString("title");
            resultCode = savedInstanceState.getInt("requestCode", 0);
            isHtml5 = savedInstanceState.getBoolean("html5", false);
        } else {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            resultCode = getIntent().getIntExtra("requestCode", 0);
            isHtml5 = getIntent().getBooleanExtra("html5", false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Enables the up arrow whose android.R.id.home click finishes the activity in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 设置浏览器参数和状态
        configureWebView();
        // Settings and clients are in place before this call, so the first load already uses them.
        loadPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("title", title);
        outState.putInt("requestCode", resultCode);
        outState.putBoolean("html5", isHtml5);
    }

    /**
     * Loads url and sets the title only when each is non-null; ChromeClient.onReceivedTitle may
     * later replace this title with the page's own.
     */
    private void loadPage() {
        if (url != null) {
            wbView.loadUrl(url);
        }
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Click({R.id.btn_back, R.id.btn_forward, R.id.btn_reflush})
    void onNavClick(View v) {
        // Back and forward move only when the WebView history allows it, so a tap at either end
        // does nothing; reload always runs.
        switch (v.getId()) {
            case R.id.btn_back:
                if (wbView.canGoBack()) {
                    wbView.goBack();
                    Logger.log(DEBUG, TAG, "doAction:goBack");
                }
                break;
            case R.id.btn_forward:
                if (wbView.canGoForward()) {
                    wbView.goForward();
                    Logger.log(DEBUG, TAG, "doAction:goForward");
                }
                break;
            case R.id.btn_reflush:
                wbView.reload();
                Logger.log(DEBUG, TAG, "doAction:reload");
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home finishes the activity, but the superclass result is still returned for every item.
        return super.onOptionsItemSelected(item);
    }

    private void configureWebView() {
        WebSettings ws = wbView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setUseWideViewPort(false);
        ws.setSupportZoom(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        // This later call replaces the LOAD_NO_CACHE mode set above, so pages load with the
        // default cache behaviour.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDatabaseEnabled(true);

        // The same directory serves as both the database and app cache path below; geolocation
        // data goes to the files directory itself.
        String dir = this.getFilesDir().getAbsolutePath() + "web_cacahe";
        ws.setGeolocationEnabled(true);

        ws.setDatabasePath(dir);
        ws.setGeolocationDatabasePath(getFilesDir().getPath());
        ws.setAppCachePath(dir);
        ws.setAppCacheEnabled(true);

        wbView.requestFocus();
        wbView.setVerticalScrollBarEnabled(false);

        wbView.setWebViewClient(new PageClient(this));
        // ChromeClient keeps its own references to the action bar and progress bar captured here.
        wbView.setWebChromeClient(new ChromeClient(getSupportActionBar(), progressBar));
        wbView.setDownloadListener(new DownloadHandler(this));
    }

    /**
     * 处理JS的弹窗功能
     */
    class ChromeClient extends WebChromeClient {

        private ActionBar actionBar;
        private ProgressBar progressBar;

        public ChromeClient(ActionBar actionBar, ProgressBar progressBar) {
            this.actionBar = actionBar;
            this.progressBar = progressBar;
        }

        /**
         * Asks the user on each request; the third argument false means the grant is not retained,
         * so the page is prompted again next time. Dismissing the dialog with back or a tap
         * outside counts as a refusal.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebActivity.this)
                    .setTitle("位置信息")
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .create().show();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page title replaces the title set from the intent in loadPage.
            actionBar.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Both 0 and 100 hide the bar: for example 45 shows it filled to 45, and 100 at the
            // end of loading hides it again.
            if (newProgress == 100 || newProgress == 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

        }

        /**
         * Returning true tells the WebView the alert is handled here, so the JsResult must be
         * confirmed or cancelled or the page's script stays waiting. A cancelled dialog confirms,
         * and if the dialog cannot be built or shown the result is cancelled instead.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //显示JS框
            try {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("网页:")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new JsAlertListener(this, result))
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.confirm();
                            }
                        })
                        .create().show();
            } catch (Exception e) {
                result.cancel();
            }
            return true;
        }
    }

    /**
     * CookieManager is app-wide, so this removes cookies set by any WebView in the app, not only
     * this page's login session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除Cookies
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 用户登录成功后，获取用户信息。
     *
     * @param url URL
     */
    final void authenticate(Context context, String url) {
        // Only a URL carrying both sid and access_token yields a user; the response to the sid
        // request is handled by AuthCallback.
        UserInfo userInfo = parseUserInfo(url);
        if (userInfo != null) {
            AccountModel accountModel = new AccountModel();
            accountModel.requestUserInfo(context, userInfo.getSid(), new AuthCallback(this));
        } else {
            showToast("身份验证失败");
        }
    }

    /**
     * Reads a string from this app's manifest meta-data; the initial value is returned only when
     * the package lookup throws NameNotFoundException.
     */
    final String getMetaData(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            value = (String) appInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 用户登录成功后，地址中包含用户基本信息（sid、access_token等参数）。
     *
     * @param url QueryUserInfoUrl
     * @return UserInfo
     */
    public UserInfo parseUserInfo(String url) {
        try {
            // Parses the query into name/value pairs; with a repeated name the later value
            // overwrites the earlier in the map. Example: ...?sid=7&access_token=t gives a
            // UserInfo with sid 7, while the token is only checked, not stored.
            List<NameValuePair> params = URLEncodedUtils.parse(new URI(url), "UTF-8");
            Map<String, String> queryParam = new HashMap<String, String>();
            for (NameValuePair p : params) {
                queryParam.put(p.getName(), p.getValue());
            }
            String token = queryParam.get("access_token");
            String sid = queryParam.get("sid");

            if (token != null && sid != null) {
                //响应成功，获得用户信息。
                UserInfo currentUser = new UserInfo();
                currentUser.setSid(sid);
                return currentUser;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // A malformed URL or a missing parameter returns null, which authenticate reports as a
        // failed login.
        return null;
    }


    /**
     * 根据不同的URL，做不同的处理
     *
     * @param url URL地址
     * @return true-代表需要处理，反之false
     */
    final boolean handleUrl(String url) {
        // Stays true for every branch that acts on the URL; only the final else sets false.
        boolean result = true;
        // 不记录查询参数，其中可能含有access_token
        int queryStart = url.indexOf('?');
        Log.d("parseUrl", queryStart == -1 ? url : url.substring(0, queryStart));
        if (url.startsWith("tel:")) {
            //拨打电话
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // With no app to handle the intent, the exception is only printed and the URL still
            // counts as handled.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("sms:")) {
            //发送短信
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (url.indexOf("8684://login") != -1) {
            //登录链接：拦截，不做其他处理
        } else if (url.indexOf("8684://finish") != -1) {
            //修改城市
            Intent intent = new Intent(this, NewBusCityActivity_.class);
            // The value is read from the first occurrence of "ecity", which is taken to be
            // followed by "=".
            if (url.indexOf("ecity") != -1) {
                String eCity = url.substring(url.indexOf("ecity") + "ecity=".length());
                // For ...finish?ecity=Bei%20jing&x=1 the substring is Bei%20jing&x=1, the split at
                // the first & or # leaves Bei%20jing, and decoding gives Bei jing.
                eCity = Uri.decode(eCity.split("[&#]", 2)[0]);
                intent.putExtra("eCity", eCity);

                CityService cityService = new CityService();
                // The intent with the eCity extra goes to CityCallback together with the city
                // name, and CityService loads the list using this activity as context.
                cityService.loadCityList(this, new CityCallback(this, intent, eCity));
            }
        } else if (url.startsWith(getMetaData("url_login_succ"))) {
            //登录成功
            authenticate(this, url);
        } else {
            // Any other URL returns false, leaving it to the caller.
            result = false;
        }
        return result;
    }
}
