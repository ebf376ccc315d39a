/*
 * Hides the activity's progress indicator whenever the download dialog is dismissed, whatever the
 * reason for the dismissal.
 */
package cn.zaltador.main.ui.setting;

import android.content.DialogInterface;

import cn.zaltador.main.ui.base.BaseActivity;

/**
 * 下载框关闭后隐藏进度条
 */
class HideProgressRunnable2 implements DialogInterface.OnDismissListener {

    private final BaseActivity activity;

    HideProgressRunnable2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideProgress();
    }
}
