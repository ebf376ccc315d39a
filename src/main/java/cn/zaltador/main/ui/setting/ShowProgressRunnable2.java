/*
 * On confirming an update, starts downloading the package through a SettingPresenter created for
 * that purpose.
 */
package cn.zaltador.main.ui.setting;

import android.support.annotation.NonNull;

import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.BusUpdate;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import presenter.SettingPresenter;

/**
 * 确认更新：下载安装包，进度报告给设置页
 */
class ShowProgressRunnable2 implements MaterialDialog.SingleButtonCallback {

    private final SettingPresenter presenter;
    private final BusUpdate update;

    ShowProgressRunnable2(BaseActivity activity, BusUpdate update) {
        presenter = new SettingPresenter(activity);
        // The activity must implement SettingView, or this cast throws ClassCastException while
        // the handler is being built; the presenter reports download progress to that view.
        presenter.attachView((SettingView) activity);
        this.update = update;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        presenter.downloadApk(update);
    }
}
