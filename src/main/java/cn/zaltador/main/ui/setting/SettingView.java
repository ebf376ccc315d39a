/*
 * Callbacks the settings screen implements for update checks and package download; onDownloadStart
 * hands over the RequestHandle so that the screen can cancel the download later.
 */
package cn.zaltador.main.ui.setting;

import cn.zaltador.main.ui.bus.model.BusUpdate;
import cn.zaltador.main.ui.bus.model.BusUpdateMImpl;

import com.loopj.android.http.RequestHandle;

/**
 * 设置页的更新检查与安装包下载
 */
public interface SettingView {

    void onError(String error);

    void onUpdateFound(BusUpdate busUpdate);

    void onLatestVersion();

    /** size 为进度条的最大值 */
    void onDownloadStart(int size, RequestHandle request);

    void onDownload(BusUpdateMImpl.BusUpdateApkCallBack.DownLoad downLoadStatus, Object object);
}
