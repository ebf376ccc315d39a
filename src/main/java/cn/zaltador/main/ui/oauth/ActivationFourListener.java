/*
 * When clicked, closes the activation screen by finishing the held activity, without sending any
 * request.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * “以后再说”关闭激活页
 */
class ActivationFourListener implements View.OnClickListener {

    private final OuathActivationActivity activity;

    ActivationFourListener(OuathActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
