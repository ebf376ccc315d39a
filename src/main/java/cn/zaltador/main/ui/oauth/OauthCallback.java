/*
 * Carries OauthPresenter results to the login screen: onStart shows loading, and success or error
 * ends it. On success it shows a toast, hands back the result and then finishes, in that order, so
 * returnResult runs before the activity closes.
 */
package cn.zaltador.main.ui.oauth;

import presenter.OauthPresenter;

/**
 * 登录页的请求结果：加载框、提示，登录成功后交回结果并关闭
 */
class OauthCallback implements OauthPresenter.Callback {

    private final OauthActivity activity;

    OauthCallback(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String msg) {
        activity.showLoading(msg);
        // loadingDialog can be null here, so it is shown only when present.
        if (activity.loadingDialog != null) activity.loadingDialog.show();
    }

    @Override
    public void onLoginSuccess() {
        activity.onLoadFinished();
        activity.showToast("登录成功");
        activity.returnResult();
        activity.finish();
    }

    @Override
    public void onCodeSent(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onError(String msg) {
        activity.onLoadFinished();
        activity.showToast(msg);
    }
}
