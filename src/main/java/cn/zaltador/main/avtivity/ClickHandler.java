/*
 * Routes a tap on a menu entry to the left module's action for it. It compares the tapped view's
 * id with the R.string ids of the entries' labels, so each entry view must carry that id. Some
 * actions are static methods of LeftMoudleActivity, and some of those are given the activity as an
 * argument. Others are instance methods on the held activity.
 */
package cn.zaltador.main.avtivity;

import android.view.View;

import cn.zaltador.main.R;

/**
 * The menu's entries. Their view ids are the numbers the menu names (2131492951...), pinned as the
 * string resources that label them.
 */
class ClickHandler implements View.OnClickListener {
	private final LeftMoudleActivity activity;

	ClickHandler(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The first matching branch wins. An id that matches no entry falls through every branch
		// and the tap does nothing.
		int id = v.getId();
		if (id == R.string.left_menu_bus)
			LeftMoudleActivity.openMiddleModule();
		else if (id == R.string.left_menu_go_home)
			activity.oneTouchHome();
		else if (id == R.string.left_menu_alarm)
			activity.openStationAlert();
		else if (id == R.string.left_menu_city)
			activity.openChangeCity();
		else if (id == R.string.left_menu_offline)
			LeftMoudleActivity.openOffline();
		else if (id == R.string.left_menu_favorite)
			activity.syncFavorites();
		else if (id == R.string.left_menu_metro)
			activity.openNearHotelsMetro();
		else if (id == R.string.left_menu_home_setting)
			LeftMoudleActivity.openBackHomeSetting(activity);
		else if (id == R.string.left_menu_hotels)
			activity.openCityHotels();
		else if (id == R.string.left_menu_loan)
			LeftMoudleActivity.openLoanSquare(activity);
		else if (id == R.string.left_menu_weixin)
			LeftMoudleActivity.openWeixin(activity);
		else if (id == R.string.left_menu_share)
			activity.shareApp();
		else if (id == R.string.left_menu_home_page)
			activity.openUrl(activity.homeUrl);
		else if (id == R.string.left_menu_feedback)
			activity.openFeedback();
		else if (id == R.string.left_menu_setting)
			LeftMoudleActivity.openSettings();
		else if (id == R.string.left_menu_login)
			activity.openLogin();
		else if (id == R.string.left_menu_user)
			activity.openProfile();
	}
}
