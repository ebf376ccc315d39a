/*
 * Handles the station page's overflow menu. It closes the popup and then, by the clicked view's
 * id, toggles the favourite, shares, or opens arrival reminders.
 */
package cn.zaltador.main.ui.bus;

import android.content.Intent;
import android.view.View;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.mine.ArriveNotifyActivity;
import cn.zaltador.main.ui.oauth.OauthActivity_;
import cn.zaltador.main.ui.share.ShareBuilder;
import cn.zaltador.main.ui.share.ShareContent;

/**
 * 站点详情的更多菜单：收藏（未登录时先登录，回来后刷新收藏）、分享、到站提醒
 */
class MenuClickListener implements View.OnClickListener {

    private final BusStationDetailActivity activity;

    MenuClickListener(BusStationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed for every click, including ids that no case matches.
        if (activity.popupOverflow != null) activity.popupOverflow.dismiss();
        switch (v.getId()) {
            case R.id.menu_favourite:
                // With no user, the login page is started for result with request code 111, which
                // is also passed as the "requestCode" extra. The favourite is not toggled on this
                // path.
                if (TipUtils.getUser() == null) {
                    activity.startActivityForResult(new Intent(activity, OauthActivity_.class).putExtra("requestCode", 111), 111);
                } else {
                    activity.presenter.toggleFavourite();
                }
                break;
            case R.id.menu_share:
                // The share text is the station name followed by a fixed suffix.
                ShareBuilder.with(activity).share(activity, new ShareContent(activity.stationName + " 站的公交线路 @示例出行", "", -1, "", ""));
                break;
            case R.id.menu_station_notify:
                activity.startActivity(new Intent(activity, ArriveNotifyActivity.class));
                break;
        }
    }
}
