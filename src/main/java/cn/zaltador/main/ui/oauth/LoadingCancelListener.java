/*
 * When the loading dialog is cancelled, calls activityP.release to let go of the request in
 * progress.
 */
package cn.zaltador.main.ui.oauth;

import android.content.DialogInterface;

/**
 * 取消加载框即取消进行中的请求
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {

    private final OauthActivity activity;

    LoadingCancelListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.activityP.release();
    }
}
