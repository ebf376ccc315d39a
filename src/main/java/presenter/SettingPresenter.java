/*
 * Handles update checks for the settings screen. checkUpdate asks BusUpdateMImpl, which reports
 * back to this presenter, and each callback is passed on to the attached SettingView. attachView
 * must come before downloadApk or any result, because view is used without a check.
 */
package presenter;

import android.content.Context;

import cn.zaltador.main.ui.bus.model.BusUpdate;
import cn.zaltador.main.ui.bus.model.BusUpdateMImpl;
import cn.zaltador.main.ui.setting.SettingView;

/**
 * 设置页：检查更新，下载安装包
 */
public class SettingPresenter implements BusUpdateMImpl.BusUpdateApkCallBack<Object> {

    private final Context context;
    private final BusUpdateMImpl busUpdate = new BusUpdateMImpl();
    private SettingView view;

    public SettingPresenter(Context context) {
        this.context = context;
        busUpdate.setCallBack(this);
    }

    public void attachView(SettingView view) {
        this.view = view;
    }

    public void checkUpdate() {
        busUpdate.checkUpdate(context);
    }

    public void downloadApk(BusUpdate update) {
        // The view gets a maximum of 100 along with whatever downloadApk returns.
        view.onDownloadStart(100, busUpdate.downloadApk(context, update));
    }

    /** update 为 null 时已是最新版本 */
    @Override
    public void onUpdateAvailable(BusUpdate update) {
        if (update == null) {
            view.onLatestVersion();
        } else {
            view.onUpdateFound(update);
        }
    }

    @Override
    public void onDownLoadStateChanged(DownLoad state, Object result) {
        // The start state is skipped here, since downloadApk already reports the start through
        // onDownloadStart.
        if (state != DownLoad.DOWNLOADSTART) view.onDownload(state, result);
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
