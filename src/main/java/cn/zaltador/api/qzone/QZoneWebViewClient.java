/*
 * On the QZone callback address, parses it into the activity and completes the QZone sign-in.
 */
package cn.zaltador.api.qzone;

class QZoneWebViewClient extends AuthWebViewClient {
	QZoneWebViewClient(TAuthActivity activity) {
		super(activity);
	}

	@Override
	void onCallback(String url) {
		TAuthActivity.parseQZoneCallback(activity, url);
		TAuthActivity.finishQZoneAuth(activity);
	}
}
