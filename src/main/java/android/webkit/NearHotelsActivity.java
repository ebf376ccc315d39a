/*
 * Opens a full-screen WebView with JavaScript enabled on a hotel page chosen by the "jump_form"
 * extra. The metro case uses a caller-given address. The nearby case searches from a
 * CurrentPosition's coordinates. Any other value searches by the current city's name.
 */
package android.webkit;

import android.app.Activity;
import android.os.Bundle;

import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.main.app.BusApp;

import java.net.URLEncoder;

/**
 * Hotels on the web: near a place ("key_hotels"), in the current city, or near the metro (the
 * address given as METRO_URL), as "jump_form" says.
 */
public class NearHotelsActivity extends Activity {
	public static final String METRO_URL = "metro_url";
	private static final String HOTELS_URL = "http://m.routely.example/hotel/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps links loading inside this view instead of a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String from = getIntent().getStringExtra("jump_form");
		String url;
		if ("jump_form_metro".equals(from)) {
			url = getIntent().getStringExtra(METRO_URL);
		} else if ("jump_form_near_hotels".equals(from)) {
			CurrentPosition place = (CurrentPosition) getIntent().getSerializableExtra("key_hotels");
			// Needs a CurrentPosition under "key_hotels" whenever jump_form asks for nearby
			// hotels.
			url = HOTELS_URL + "near?lat=" + place.getLat() + "&lng=" + place.getLon();
		} else {
			// The city name is URL-encoded so spaces and non-ASCII names survive in the query.
			url = HOTELS_URL + "city?name=" + URLEncoder.encode(BusApp.getAppContext().getCurrentCity().name);
		}
		// Only the metro extra can be absent or empty; the view then stays blank.
		if (url != null && url.length() > 0)
			webView.loadUrl(url);
	}
}
