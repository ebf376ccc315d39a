package cn.zaltador.db_manager;

import android.view.View;

import cn.zaltador.common.util.PreferenceUtil;

/** The footer's link to the web version, for cities the list lacks. */
class FooterClickListener implements View.OnClickListener {
	private final ChangeCityActivity activity;

	FooterClickListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PreferenceUtil.openUrl(activity, "http://m.changtu.example");
	}
}
