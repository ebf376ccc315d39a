package cn.zaltador.app_recommend;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Recommended apps, a web page of the kind given as "type". */
public class AppExampleList extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl("http://m.transit.example/recommend?type=" + getIntent().getStringExtra("type"));
	}
}
