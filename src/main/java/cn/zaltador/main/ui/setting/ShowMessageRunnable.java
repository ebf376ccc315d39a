/*
 * Dialog button handler that cancels a running package download and tells the user it was
 * cancelled.
 */
package cn.zaltador.main.ui.setting;

import android.support.annotation.NonNull;

import cn.zaltador.main.ui.base.BaseActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestHandle;

/**
 * 取消下载安装包
 */
class ShowMessageRunnable implements MaterialDialog.SingleButtonCallback {

    private final BaseActivity activity;
    private final RequestHandle request;

    ShowMessageRunnable(BaseActivity activity, RequestHandle request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // cancel(true) allows the running request to be interrupted; without a handle, the message
        // is still shown.
        if (request != null) request.cancel(true);
        activity.showMessage("已取消下载");
    }
}
