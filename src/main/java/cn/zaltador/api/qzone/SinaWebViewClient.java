/*
 * On the Sina callback address, hands it to the Sina handling and closes the activity.
 */
package cn.zaltador.api.qzone;

class SinaWebViewClient extends AuthWebViewClient {
	SinaWebViewClient(TAuthActivity activity) {
		super(activity);
	}

	@Override
	void onCallback(String url) {
		TAuthActivity.handleSinaCallback(activity, url);
		activity.finish();
	}
}
