/*
 * Plain serializable holder for the signed-in user. Its field names match the reply keys, so
 * fastjson in AccountModel and the Gson copies in SessionManager fill it by name.
 */
package cn.zaltador.main.ui.oauth.model;

import java.io.Serializable;

/**
 * 旧版页面的登录用户（字段名与接口返回的 username、face、qq_bind 等一致）
 */
public class UserInfo implements Serializable {

    private String id;
    /**
     * sid marks a signed-in session. SessionManager treats an empty sid as signed out and compares
     * sids to decide when to rebuild its copy.
     */
    private String sid;
    private String username;
    private String face;
    private boolean qq_bind;
    private boolean weibo_bind;
    private boolean weixin_bind;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getSid() { return sid; }

    public void setSid(String sid) { this.sid = sid; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getFace() { return face; }

    public void setFace(String face) { this.face = face; }

    public boolean isQq_bind() { return qq_bind; }

    public void setQq_bind(boolean qq_bind) { this.qq_bind = qq_bind; }

    public boolean isWeibo_bind() { return weibo_bind; }

    public void setWeibo_bind(boolean weibo_bind) { this.weibo_bind = weibo_bind; }

    public boolean isWeixin_bind() { return weixin_bind; }

    public void setWeixin_bind(boolean weixin_bind) { this.weixin_bind = weixin_bind; }
}
