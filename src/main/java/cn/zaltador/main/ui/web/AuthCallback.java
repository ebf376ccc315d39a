/*
 * Handles the account lookup that follows a web login. On success it stores the user in the shared
 * SessionManager, hands the activity's resultCode back to the caller and closes the page. On
 * failure it only shows a toast and leaves the page open.
 */
package cn.zaltador.main.ui.web;

import cn.zaltador.main.ui.oauth.model.AccountModel;
import cn.zaltador.main.ui.oauth.model.SessionManager;
import cn.zaltador.main.ui.oauth.model.UserInfo;

/**
 * 网页登录成功：保存用户，交回结果并关闭网页
 */
class AuthCallback implements AccountModel.UserInfoCallBack {

    private final WebActivity activity;

    AuthCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        SessionManager.getInstance().setUser(userInfo);
        activity.showToast("登录成功");
        activity.setResult(activity.resultCode);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        activity.showToast("身份验证失败");
    }
}
