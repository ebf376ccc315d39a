/*
 * Reports the end of one city's offline data download: a tip, plus a refresh of the city list, on
 * success; only the message on error.
 */
package cn.zaltador.main.ui.city;

import cn.zaltador.main.ui.city.model.CityInfo;

import java.io.File;

import task.CityDownloadTask;

/**
 * 城市离线数据装好后提示，并刷新城市列表中该城市
 */
class DownloadCallback implements CityDownloadTask.Listener {

    private final NewBusCityActivity activity;
    private final CityInfo cityInfo;

    DownloadCallback(NewBusCityActivity activity, CityInfo cityInfo) {
        this.activity = activity;
        this.cityInfo = cityInfo;
    }

    @Override
    public void onDownloaded(File file) {
        activity.showTip(cityInfo.getName() + "离线数据已下载");
        // This reaches into the activity's city fragment to redraw its rows, so they show the new
        // downloaded state.
        activity.newBusCityFragment.updateCity(cityInfo);
    }

    @Override
    public void onError(String msg) {
        activity.showTip(msg);
    }
}
