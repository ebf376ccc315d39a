/*
 * Handles the activate action: hides the keyboard, then sends the phone and code through
 * activityP. On success a toast shows and the screen finishes; on error only a toast shows.
 */
package cn.zaltador.main.ui.oauth;

import views.ActivationView;

/**
 * 激活，成功后关闭激活页
 */
class ActivationTwoListener implements ActivationView.OnActivateListener {

    private final OuathActivationActivity activity;

    ActivationTwoListener(OuathActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivate(String phone, String code) {
        activity.hideKeyboard();
        activity.activityP.activate(activity, phone, code, new ToastResultCallBack(activity, true));
    }
}
