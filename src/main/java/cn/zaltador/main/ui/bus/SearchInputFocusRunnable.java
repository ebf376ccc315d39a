/*
 * Runnable that opens the soft keyboard for the search field with SHOW_IMPLICIT. It does nothing
 * while the input manager or the field is still null.
 */
package cn.zaltador.main.ui.bus;

import android.view.inputmethod.InputMethodManager;

/**
 * 输入框取得焦点后弹出输入法
 */
class SearchInputFocusRunnable implements Runnable {

    private final BusSearchActivity activity;

    SearchInputFocusRunnable(BusSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.imMgr != null && activity.etSearch != null) {
            activity.imMgr.showSoftInput(activity.etSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
