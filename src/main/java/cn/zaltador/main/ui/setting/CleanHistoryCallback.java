/*
 * Confirm-button handler for clearing recent records: calls BusSearchPresenter.clearHistory, then
 * shows a toast.
 */
package cn.zaltador.main.ui.setting;

import android.support.annotation.NonNull;
import android.view.View;

import cn.zaltador.main.ui.base.BaseActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import presenter.BusSearchPresenter;

/**
 * 确认清空最近记录（搜索记录）
 */
class CleanHistoryCallback implements MaterialDialog.SingleButtonCallback {

    private final BaseActivity activity;

    CleanHistoryCallback(BaseActivity activity, View view) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        BusSearchPresenter.clearHistory();
        // The toast follows the clear call directly; its outcome is not checked.
        activity.showToast("已清空最近记录");
    }
}
