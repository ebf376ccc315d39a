/*
 * Handles taps on the about screen's entries. The new-version entry runs the update check; every
 * other entry opens a page of the about site in OtherWebActivity.
 */
package cn.zaltador.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.OtherWebActivity;

import cn.zaltador.common.update.UpdateChecker;
import cn.zaltador.main.R;

/** The about screen's entries: its pages on the web, and the check for a newer app. */
class AboutClickListener implements View.OnClickListener {
	private static final String PAGES = "http://m.transit.example/about/";
	private final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.aboutNewVersion) {
			UpdateChecker.check(activity);
			return;
		}
		String page = id == R.id.aboutFwjj ? "service" : id == R.id.aboutBQSM ? "copyright"
				: id == R.id.aboutZFWandGy ? "contact" : "agreement";
		activity.startActivity(new Intent(activity, OtherWebActivity.class).putExtra(OtherWebActivity.URL_KEY,
				PAGES + page + ".html"));
	}
}
