/*
 * Shows a web page where the user reports corrections for a bus line, using the line and city name
 * passed in the intent extras. onCreate wires the WebView to helper classes that each get this
 * activity: a JavaScript bridge, chrome and page clients, and a touch listener. It then shows a
 * progress dialog and starts a LoadThread running a PageLoader, so the page loads off the UI
 * thread. The static helpers let those classes build the address and set the shared finishedLoad
 * flag.
 */
package cn.zaltador.correction;

import cn.zaltador.main.R;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.avtivity.BaseActivity;

import java.net.URLEncoder;

public class CorrectInWebviewActivity extends BaseActivity {
    WebView webView;
    TextView titleView;
    ProgressDialog progressDialog;
    /**
     * Starts false for each new activity instance and becomes true only through markFinishedLoad.
     */
    boolean finishedLoad = false;
    Handler handler = new MessageHandler(this);

    // Builds the correction page address for the line and city passed in the intent extras.
    static String buildCorrectionUrl(CorrectInWebviewActivity activity, String sid) {
        Bundle extras = activity.getIntent().getExtras();
        String line = extras.getString("line");
        String cityName = extras.getString("cityName");
        activity.getApplication();
        // The city id comes from the app database, looked up by the city name; the line name is
        // URL-encoded and sid is appended exactly as given.
        return "https://wap.changtu.example/jc.php?cityid=" + BusApp.getAppContext().getDatabase().getCityId(cityName)
                + "&line=" + URLEncoder.encode(line) + "&display=mobile&sid=" + sid;
    }

    /**
     * Static so the helper classes, which hold only a reference to the activity, can record that
     * the page has finished loading.
     */
    static void markFinishedLoad(CorrectInWebviewActivity activity) {
        activity.finishedLoad = true;
    }

    public void addContentView(RelativeLayout mainViewParent) {
        mainViewParent.addView(getLayoutInflater().inflate(R.layout.correct_in_webview_activity, null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
    }

    public void initTitleUI(Button left, Button right, TextView titleLeft, TextView titleMiddle, ImageView title) {
        titleMiddle.setVisibility(View.VISIBLE);
        titleMiddle.setText("线路纠错");
        left.setOnClickListener(new BackClickListener(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups need the layout from addContentView to be in place by the time
        // super.onCreate returns, or findViewById returns null.
        webView = (WebView) findViewById(R.id.webcorrection_correct_in_webview_webview);
        titleView = (TextView) findViewById(R.id.webtitle_correct_in_webview_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("页面加载中,请稍候...");
        webView.requestFocus(View.FOCUS_DOWN);
        // The bridge is visible to page scripts as "local_obj", which only works because
        // JavaScript was enabled just above.
        webView.addJavascriptInterface(new JsBridge(this), "local_obj");
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new WebClient(this));
        webView.setOnTouchListener(new TouchListener(this));
        // A dialog shown for an activity that is already finishing can fail because its window is
        // gone, so it is skipped then.
        if (!isFinishing()) {
            progressDialog.show();
        }
        PageLoader pageLoder = new PageLoader(this, this);
        new LoadThread(this, pageLoder).start();
    }

}
