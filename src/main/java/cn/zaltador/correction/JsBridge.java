package cn.zaltador.correction;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

/** What the correction page may call ("local_obj"): say a text, close the page once sent. */
class JsBridge {
	private final CorrectInWebviewActivity activity;

	JsBridge(CorrectInWebviewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void showToast(final String text) {
		activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
	}

	@JavascriptInterface
	public void close() {
		activity.finish();
	}
}
