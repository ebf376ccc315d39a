/*
 * Answers whether a user is signed in by asking SessionManager.getUser on every call, so it keeps
 * no state of its own; signed in means a non-null user.
 */
package cn.zaltador.main.ui.oauth.model;

/**
 * 旧版页面的登录状态，即 SessionManager 的用户
 */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {}

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public UserInfo getUserInfo() {
        return SessionManager.getInstance().getUser();
    }
}
