/*
 * Shows one web page whose address arrives in the launching intent under URL_KEY, in a WebView
 * with JavaScript on, with a progress dialog over it until loading reaches 100. Links followed
 * inside the page load in the same view. The back key steps back through the view's history before
 * leaving, and the close button cancels the dialog and finishes.
 */
package android.webkit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.zaltador.main.R;

public class OtherWebActivity extends Activity {
	private WebView webView;
	ProgressDialog mProgressDialog;
	public static final String URL_KEY = "url_key";
	private ImageButton mCloseImgBtn;
	/**
	 * Created only after a non-empty URL is read, so the close handler checks it for null before
	 * cancelling.
	 */
	ProgressDialog progress;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_web);

		webView = (WebView) findViewById(R.id.wvWindow);
		mCloseImgBtn = (ImageButton) findViewById(R.id.imgbtnclose);
		mCloseImgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (progress != null && progress.isShowing()) {
					progress.cancel();
				}
				finish();
			}
		});

		// A missing or empty extra finishes the activity, and the return stops onCreate before it
		// shows a dialog or loads a null url.
		try {
			Intent intent = getIntent();
			url = intent.getStringExtra(URL_KEY);
			if (url == null || url.length() == 0) {
				finish();
				return;
			}
		} catch (Exception e) {
			finish();
			return;
		}

		progress = new ProgressDialog(this);
		progress.setMessage("正在加载……");
		progress.show();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Only the exact value 100 dismisses the dialog; the parameter hides the field,
				// hence the qualified OtherWebActivity.this.progress.
				if (progress == 100) {
					OtherWebActivity.this.progress.dismiss();
				}
			}
		});

		webView.loadUrl(url);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Down and up events give the view focus when it lacks it; returning false leaves
				// the touch to the WebView's own handling.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the view has history; otherwise the activity handles it and
		// closes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
