/*
 * Handles API failures for requests that need a signed-in user. When the callback holds a LoginV,
 * session-related failure codes clear the stored user, tell the view it needs login and show the
 * message. Other holders defer to the parent class's handling.
 */
package cn.zaltador.main.common.net;

import cn.zaltador.main.UserManager;
import cn.zaltador.main.ui.base.LoginV;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;

/**
 * 标记需要登录请求
 */
public abstract class NeedLoginApiCallback<T> extends SimpleApiCallback<T> {

    public NeedLoginApiCallback(LoginV v) {
        baseV = v;
    }

    @Override
    public boolean onApiFailure(String code, String msg) {
        boolean handle;
        // With a LoginV, only codes "200", "201", "30" and "31" are handled here. Any other code
        // returns false without calling super, so the parent's handling is skipped for that view.
        if (baseV != null && baseV instanceof LoginV) {
            switch (code) {
                case "200":
                case "201":
                case "30":
                case "31":
                    // The stored user info is cleared before onNeedLogin runs, so the login screen
                    // starts from no user.
                    UserManager.getInstance().cleanUserInfo();
                    ((LoginV) baseV).onNeedLogin();
                    baseV.showToast(msg);
                    handle = true;
                    break;
                default:
                    handle = false;
                    break;
            }
        } else {
            handle = super.onApiFailure(code, msg);
        }
        return handle;
    }
}
