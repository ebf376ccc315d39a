/*
 * When the attached dialog button is pressed, signs out by clearing both the cached and the stored
 * user through SessionManager.clear, then finishes the profile screen. The which argument is not
 * checked.
 */
package cn.zaltador.main.ui.personal;

import android.support.annotation.NonNull;

import cn.zaltador.main.ui.oauth.model.SessionManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 确认退出：清除登录用户，关闭个人资料页
 */
class LogoutDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final PersonalActivity activity;

    LogoutDialogCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        SessionManager.getInstance().clear();
        activity.finish();
    }
}
