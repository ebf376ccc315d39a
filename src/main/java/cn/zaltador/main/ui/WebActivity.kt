/*
 * Hosts a single in-app browser page whose URL, title and title-visibility flag arrive as intent
 * extras and survive recreation through the saved-instance bundle. onCreate only reads those
 * values and binds views, and initView then configures the WebView, its clients and the toolbar
 * and nav buttons before loading the URL. Link clicks with http or https are reloaded inside the
 * same WebView, while other schemes go to the system via ACTION_VIEW. Page scripts reach the app
 * through the object registered as "android", which can set mPackageName and so change how the
 * download listener picks the market package to open.
 */
package cn.zaltador.main.ui

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.mine.CommonAddrManageActivity
import cn.zaltador.main.ui.mine.account.AccountManageActivity
import cn.zaltador.main.ui.mine.account.ThirdPartAuthActivity
import cn.zaltador.main.ui.mine.setting.AccountSafeActivity
import cn.galrera.android.project.base.common.SaveObjectUtils

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class WebActivity : AppActivity() {


    private lateinit var wv: WebView
    /**
     * Read from the intent on first launch and from the bundle after recreation; initView loads it
     * only when non-null.
     */
    private var url: String? = null
    private var title: String? = null
    /**
     * Controls only whether page titles from onReceivedTitle are copied onto the toolbar; the
     * title extra goes to tvToolbarTitle regardless.
     */
    private var showTitle: Boolean = false

    private lateinit var toolbar: Toolbar
    private lateinit var tvToolbarTitle: TextView
    private lateinit var pb: ProgressBar

    private lateinit var btnBack: ImageButton
    private lateinit var btnForward: ImageButton
    private lateinit var btnRefresh: ImageButton

    /**
     * Empty until a page calls webSendData with type "download"; while empty, the download
     * listener derives the package name from the download URL instead.
     */
    private var mPackageName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)
        // A non-null bundle means recreation, so the saved keys written in onSaveInstanceState
        // take precedence over the original intent extras.
        if (savedInstanceState == null) {
            url = intent.getStringExtra("url")
            title = intent.getStringExtra("title")
            showTitle = intent.getBooleanExtra("showTitle", false)
        } else {
            url = savedInstanceState.getString("url")
            title = savedInstanceState.getString("title")
            showTitle = savedInstanceState.getBoolean("showTitle", false)
        }

        toolbar = findViewById(R.id.toolbar)
        tvToolbarTitle = findViewById(R.id.tv_ToolbarTitle)
        pb = findViewById(R.id.pb)
        wv = findViewById(R.id.wv)
        btnBack = findViewById(R.id.btnBack)
        btnForward = findViewById(R.id.btnForward)
        btnRefresh = findViewById(R.id.btnRefresh)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
        outState.putString("title", title)
        outState.putBoolean("showTitle", showTitle)
    }

    override fun onResume() {
        super.onResume()
        wv.onResume()
    }

    override fun onPause() {
        super.onPause()
        wv.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from its parent before destroy is called, and destroy is skipped
        // entirely when the WebView has no parent.
        if (wv.parent != null) {
            val parent = wv.parent as ViewGroup
            parent.removeView(wv)
            wv.destroy()
        }
        // Uses the same key that every addDisposed call in this class registers its click
        // subscriptions under.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setVisible(false)
    }

    /**
     * Relies on the views bound in onCreate, so it must run after onCreate; the toolbar must exist
     * before initWebView hands it to MyWebClient.
     */
    override fun initView() {
        initToolbar()
        initWebView()
        initViewClick()
        if (url != null) {
            wv.loadUrl(url!!)
        }
    }

    private fun initViewClick() {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap on back
        // performs one goBack.
        DisposedManager.addDisposed(activity.localClassName,
                btnBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    if (wv.canGoBack()) {
                        wv.goBack()
                    }
                })
        DisposedManager.addDisposed(activity.localClassName,
                btnForward.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    if (wv.canGoForward()) {
                        wv.goForward()
                    }
                })
        DisposedManager.addDisposed(activity.localClassName,
                btnRefresh.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    wv.reload()
                })
    }

    private fun initWebView() {
        val wSet: WebSettings = wv.settings
        wSet.javaScriptEnabled = true
        wSet.javaScriptCanOpenWindowsAutomatically = true
        wSet.useWideViewPort = true
        wSet.loadWithOverviewMode = true
        wSet.setSupportZoom(true)
        wSet.builtInZoomControls = true
        wSet.displayZoomControls = false
        wSet.setAppCacheEnabled(true)
        wSet.setGeolocationEnabled(true)
        wSet.domStorageEnabled = true
        wSet.allowContentAccess = true
        wSet.allowFileAccess = true
        wSet.allowFileAccessFromFileURLs = false
        wSet.allowUniversalAccessFromFileURLs = false
        // Appends a fixed suffix to the default user agent, so servers see the stock WebView
        // string plus this marker.
        wSet.userAgentString = wSet.userAgentString + "/8684App"

        if (Build.VERSION.SDK_INT >= 26) {
            wSet.setSafeBrowsingEnabled(false)
        }
        if (Build.VERSION.SDK_INT >= 21) {
            wSet.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // MyWebClient receives the toolbar and progress bar built in initToolbar and onCreate,
        // which is why initToolbar runs first.
        wv.webChromeClient = MyWebClient(toolbar, pb)
        wv.isVerticalScrollBarEnabled = false
        wv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    try {
                        // Any scheme other than http or https, for example "tel:123", is handed to
                        // the system; an exception from startActivity or loadUrl is caught and the
                        // method still returns true.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            return true
                        }
                        // Loads the link explicitly and returns true, so navigation always stays
                        // in this WebView rather than relying on the default handling.
                        wv.loadUrl(url)
                    } catch (e: Exception) {
                    }
                    return true
                }
                // Reached only when url is null.
                return super.shouldOverrideUrlLoading(view, url as String?)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    // When request is null, toString on the null URL yields "null", which fails
                    // the http checks and takes the ACTION_VIEW branch.
                    var url = request?.url.toString()
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                    wv.loadUrl(url)
                } catch (e: Exception) {
                }
                return true
            }


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler,
                                            error: SslError) {
                // Cancelling the handler stops loading of any page whose certificate reports an
                // error; no dialog is shown.
                handler.cancel()
            }
        }

        // Exposes the BackToApp methods to page scripts under the global name "android".
        wv.addJavascriptInterface(BackToApp(), "android")
        wv.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (mPackageName.isEmpty()) {
                val lastIndex = url.lastIndexOf("/")
                val endIndex = url.lastIndexOf(".apk")
                if (lastIndex != -1 && endIndex != -1) {
                    openApplicationMarket(url.substring(lastIndex + 1, endIndex))
                }
            } else {
                openApplicationMarket(mPackageName)
            }
        })
        registerForContextMenu(wv)
    }

    inner class MyWebClient(private val toolbar: Toolbar, private val pb: ProgressBar) : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            // The dialog is not cancelable, so the page gets an answer only once the user taps a
            // button.
            MaterialDialog.Builder(this@WebActivity).title("网页：")
                    .content("$origin 请求获取您的位置信息，是否允许？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .cancelable(false)
                    .onAny(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // Grants only on the positive button, and the third argument false
                            // means the decision is not retained for later requests from this
                            // origin.
                            callback.invoke(origin, which == DialogAction.POSITIVE, false)
                        }
                    }).show()
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(title)) {
                // Sets the activity title for every non-empty page title, independent of
                // showTitle.
                setTitle(title)
                if (showTitle) {
                    toolbar.setTitle(title)
                }
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Both 0 and 100 hide the bar; for example 45 shows it at 45, and reaching 100 hides
            // it again.
            if (newProgress != 100 && newProgress != 0) {
                pb.visibility = View.VISIBLE
                pb.progress = newProgress
            } else {
                pb.visibility = View.GONE
            }
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            try {
                MaterialDialog.Builder(this@WebActivity).title("网页：")
                        .content(message)
                        .positiveText(android.R.string.ok)
                        .dismissListener { result.confirm() }
                        .show()
            } catch (e: Exception) {
                e.printStackTrace()
                // If the dialog cannot be built or shown, the alert is cancelled so the page
                // script is not left waiting.
                result.cancel()
            }

            // Returning true tells the WebView the alert was handled here, so its default dialog
            // is not shown.
            return true
        }
    }


    /**
     * H5调用JavaScript相关
     */
    inner class BackToApp {
        @JavascriptInterface
        fun webSendData(type: String, data: String) {
            Log.d("webSendData", "type---$type======data------$data")
            // Only two type values have effects; any other type is logged and ignored.
            if (type == "epidemicRecord") {
                EventBus.getDefault().post(SignInOrSingOutEvent("event_update_epidemic"))
            }
            if (type == "download") {
                mPackageName = data
            }
        }

        @JavascriptInterface
        fun wxStatus(): String {
            // Reads the cached UserInfo on each call, so the result reflects the latest cached
            // binding state.
            val userInfo = SaveObjectUtils.getObjectFromCache(this@WebActivity, "UserInfo") as UserInfo
            return if (userInfo.isBindWeixin) "已收集" else "末收集"
        }

        @JavascriptInterface
        fun qqStatus(): String {
            val userInfo = SaveObjectUtils.getObjectFromCache(this@WebActivity, "UserInfo") as UserInfo
            return if (userInfo.isBindQQ) "已收集" else "末收集"
        }

        @JavascriptInterface
        fun commonAddressStatus(): String {
            // A missing cached value is treated as false and returns the second status string.
            val isAdd = SaveObjectUtils.getObjectFromCache(this@WebActivity, "CommonAddress") as Boolean?
            return if (isAdd?:false) "已收集" else "末收集"
        }

        @JavascriptInterface
        fun openActivity(type: Int) {
            // Values 1 to 4 each open one account screen, and only when checkSignIn returns true;
            // any other value does nothing.
            when (type) {
                1 -> if (checkSignIn()) {
                    startActivity(Intent(activity, AccountManageActivity::class.java))
                }
                2 -> if (checkSignIn()) {
                    startActivity(Intent(activity, AccountSafeActivity::class.java))
                }
                3 -> if (checkSignIn()) {
                    startActivity(Intent(activity, CommonAddrManageActivity::class.java))
                }
                4 -> if (checkSignIn()) {
                    startActivity(Intent(activity, ThirdPartAuthActivity::class.java))
                }
            }
        }
    }

    private fun initToolbar() {
        // An empty or null title leaves the layout's existing text in tvToolbarTitle.
        if (!TextUtils.isEmpty(title)) {
            tvToolbarTitle.text = title
        }
        DisposedManager.addDisposed(this.localClassName,
                toolbar.navigationClicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    finish()
                })
    }

    private fun openApplicationMarket(packageName: String) {
        try {
            // Builds a market details URI for the given package id; if no app can handle it, the
            // exception is printed and nothing else happens.
            val str = "market://details?id=$packageName"
            val browseIntent = Intent(Intent.ACTION_VIEW)
            browseIntent.data = Uri.parse(str)
            startActivity(browseIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun openLinkBySystem(url: String) {
        val intentLocation = Intent(Intent.ACTION_VIEW)
        intentLocation.data = Uri.parse(url)
        startActivity(intentLocation)
    }
}
