/*
 * On click, asks activityP to send a code to the phone typed in activationView. The result shows
 * as a toast, and the screen stays open.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * 取激活的短信验证码
 */
class ActivationOneListener implements View.OnClickListener {

    private final OuathActivationActivity activity;

    ActivationOneListener(OuathActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.sendCode(activity, activity.activationView.getPhone(), new ToastResultCallBack(activity, false));
    }
}
