/*
 * Starts bind, unbind and profile-load requests for three third-party account platforms through
 * the ApiClient singleton. Each request gets a platform-specific callback built from this
 * instance, the caller's listener and the context. Every method stores the returned handle in one
 * shared field, so getRequest reports only the most recently started request. The three unbind
 * operations share a single client method and differ only in the path string they pass.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.AccountInfoCallBack;
import cn.zaltador.main.ui.oauth.model.AccountModel;

/**
 * 社交登录组件
 */
public class SocialAccountMImpl {

    final String tag = SocialAccountMImpl.class.getSimpleName();
    private final boolean debug = true;

   /**
    * Handle of the last request started by any method here; null until the first call, then
    * overwritten by each later call whatever its platform.
    */
   private ApiRequest.ApiRequestHandle request;
    AccountModel oauthModel = new AccountModel();

    public ApiRequest.ApiRequestHandle getRequest() {
        return request;
    }

    /**
     * 绑定微信号
     */
    public void bindWeixin(Context context, String openId, String sid, String nickName, SocialAccountCallBack back) {
        // The callback gets this instance as well as the listener and context; the new handle
        // replaces any earlier one in request.
        request = ApiClient.getInstance().bindWeixin(context, openId, sid, nickName, new WeixinBindCallBack(this, back, context));
    }

    public void loadWeixinInfo(Context context, String sid, AccountInfoCallBack callBack) {
        request = ApiClient.getInstance().loadWeixinInfo(context, sid, new WeixinInfoCallBack(this, callBack, context));
    }

    public void unbindWeixin(Context context, String sid, SocialAccountCallBack back) {
        // Unbinding uses the generic unbindAccount call, and the path string alone selects the
        // platform; QQ and Weibo pass their own paths the same way.
        request = ApiClient.getInstance().unbindAccount(context, sid, "user/weixin/unbind", new WeixinUnbindCallBack(this, back, context));
    }

    /**
     * 载入QQ用户信息
     */
    public void loadQqInfo(Context context, String sid, AccountInfoCallBack callBack) {
        request = ApiClient.getInstance().loadQqInfo(context, sid, new QqInfoCallBack(this, callBack, context));
    }

    /**
     * QQ账号绑定
     */
    public void bindQq(Context context, String accessToken, String username, String sid, SocialAccountCallBack back) {
        request = ApiClient.getInstance().bindQq(context, accessToken, username, sid, new QqBindCallBack(this, back, context));
    }

    /**
     * QQ账号解绑
     */
    public void unbindQq(Context context, String sid, SocialAccountCallBack back) {
        request = ApiClient.getInstance().unbindAccount(context, sid, "user/qq/unbind", new QqUnbindCallBack(this, back, context));
    }

    //----------------------微博授权操作---------------------------

    /**
     * 微博授权绑定
     */
    public void bindWeibo(Context context, String accessToken, String uid, String sid, SocialAccountCallBack back) {
        request = ApiClient.getInstance().bindWeibo(context, accessToken, uid, sid, new WeiboBindCallBack(this, back, context));
    }

    /**
     * 微博授权解绑
     */
    public void unbindWeibo(Context context, String sid, SocialAccountCallBack back) {
        request = ApiClient.getInstance().unbindAccount(context, sid, "user/weibo/unbind", new WeiboUnbindCallBack(this, back, context));
    }

    public void loadWeiboInfo(Context context, String sid, AccountInfoCallBack callBack) {
        request = ApiClient.getInstance().loadWeiboInfo(context, sid, new WeiboInfoCallBack(this, callBack, context));
    }

    /**
     * Listener for bind and unbind results: onBound and onUnbound name the platform that changed,
     * and onError carries only a message.
     */
    public interface SocialAccountCallBack {
        void onBound(SocialAccountPlatform socialAccountPlatform);

        void onUnbound(SocialAccountPlatform socialAccountPlatform);

        void onError(String errorMessage);

        enum SocialAccountState {
            START, SUCCESS, ERROR_APPKEY, INVALID_ID, INVALID_SID
        }

        /**
         * 第三方账号登录的种类
         */
        enum SocialAccountPlatform {
            /**
             * QQ登录
             */
            QQ,
            /**
             * 微博登录
             */
            Weibo,
            /**
             * 微信号登录
             */
            Weixin
        }
    }
}
