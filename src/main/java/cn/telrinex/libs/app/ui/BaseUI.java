/*
 * Operations a page offers its presenter: toasts, loading dialogs, a message dialog and a
 * network-unavailable hook. Dialog outcomes come back through DialogListener's three callbacks for
 * the positive button, the negative button and cancel; SimpleDialogListener implements all three
 * as no-ops.
 */
package cn.telrinex.libs.app.ui;

import android.content.DialogInterface;

/**
 * 页面（Activity、Fragment）对 Presenter 提供的界面操作
 */
public interface BaseUI {

    void showToast(String msg);

    void showToast(String msg, int duration);

    void showLoadingDialog(String msg, boolean cancelable, boolean cancelOutside, DialogListener dialogListener);

    void showLoadingDialog(String msg, int progressColorRes, boolean cancelable, boolean cancelOutside, DialogListener dialogListener);

    void hideLoadingDialog();

    void showMsgDialog(String title, String msg, String positiveText, String negativeText, boolean cancleable, boolean cancelOutside, DialogListener dialogListener);

    /**
     * 网络不可用
     */
    void onNetworkUnavailability();

    interface DialogListener {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
