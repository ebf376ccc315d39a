/*
 * Caches the signed-in user for these screens on top of the app's UserManager store. It converts
 * between the two UserInfo types with a Gson round trip, which copies fields whose names match.
 * getUser rebuilds the cache when the stored sid changes. setUser writes a full copy back, while
 * save writes only the name, avatar and bind flags.
 */
package cn.zaltador.main.ui.oauth.model;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 旧版页面的登录会话：与当前版本共用一个登录用户（cn.zaltador.main.UserManager 保存的那个）
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private UserInfo user;

    private SessionManager() {}

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** 登录用户，未登录时为 null；同一登录期间返回同一个对象，改动后调 save 保存 */
    public UserInfo getUser() {
        cn.zaltador.main.pojo.UserInfo current = cn.zaltador.main.UserManager.Companion.get().getUserInfo();
        // A missing or empty stored sid means signed out, so the cache is cleared and null is
        // returned.
        if (current == null || TextUtils.isEmpty(current.getSid())) {
            user = null;
        } else if (user == null || !current.getSid().equals(user.getSid())) {
            Gson gson = new Gson();
            user = gson.fromJson(gson.toJson(current), UserInfo.class);
        }
        return user;
    }

    public UserInfo getUserInfo() {
        return getUser();
    }

    public UserInfo getAccount() {
        return getUser();
    }

    /** 登录：保存接口返回的用户 */
    public void setUser(UserInfo userInfo) {
        user = userInfo;
        Gson gson = new Gson();
        cn.zaltador.main.UserManager.Companion.get()
                .saveUserInfo(gson.fromJson(gson.toJson(userInfo), cn.zaltador.main.pojo.UserInfo.class));
    }

    /** 把对当前用户的改动（名称、头像、绑定）写回保存的用户 */
    public void save() {
        cn.zaltador.main.pojo.UserInfo current = cn.zaltador.main.UserManager.Companion.get().getUserInfo();
        // With no cached user or no stored user, save writes nothing.
        if (user == null || current == null) return;
        current.setUserName(user.getUsername());
        current.setAvatar(user.getFace());
        current.setBindQQ(user.isQq_bind());
        current.setBindWeibo(user.isWeibo_bind());
        current.setBindWeixin(user.isWeixin_bind());
        cn.zaltador.main.UserManager.Companion.get().saveUserInfo(current);
    }

    /** 退出登录 */
    public void clear() {
        user = null;
        cn.zaltador.main.UserManager.Companion.get().clearUserInfo();
    }
}
