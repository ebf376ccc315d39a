/*
 * Drives the profile screen. Username and avatar changes go to UserEditMImpl, and binding or
 * unbinding WeChat, QQ or Weibo goes to SocialAccountMImpl, with this presenter as its result
 * callback. Binding first fetches the platform profile through the share SDK, then sends its
 * identifying fields along with the signed-in user's sid. Each bind or unbind shows loading first
 * and hides it in every outcome callback. Results reach the ActionExpandListener as a message or
 * as a new button label.
 */
package presenter;

import android.app.Activity;
import android.content.Context;

import cn.zaltador.main.ui.personal.ActionExpandListener;
import cn.zaltador.main.ui.personal.model.SocialAccountMImpl;
import cn.zaltador.main.ui.personal.model.UserEditMImpl;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileNotFoundException;
import java.util.Map;

/**
 * 个人资料：改名称、头像，绑定与解除绑定第三方账号
 */
public class PersonalPresenter implements SocialAccountMImpl.SocialAccountCallBack {

    private final Context context;
    private final ActionExpandListener view;
    private final UserEditMImpl userEdit = new UserEditMImpl();
    private final SocialAccountMImpl socialAccount = new SocialAccountMImpl();

    public PersonalPresenter(Context context, ActionExpandListener view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Uses the context passed in rather than the stored one, and the callback gets the result
     * directly.
     */
    public void updateUsername(Context context, String username, UserEditMImpl.UserEditCallBack<String> callBack) {
        userEdit.updateUsername(context, username, callBack);
    }

    @SuppressWarnings("rawtypes")
    public void updateFace(String path, UserEditMImpl.UserEditCallBack callBack) {
        try {
            userEdit.updateFace(context, path, callBack);
        } catch (FileNotFoundException e) {
            view.showMessage("找不到头像文件");
        }
    }

    /** 先取第三方账号，再绑定到本账号 */
    public void bindSocial(final Activity activity, SHARE_MEDIA media) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Loading starts when the SDK begins the request, not when this method is called.
                view.showLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Needs a signed-in session, since getUserInfo() is used without a null check.
                String sid = cn.zaltador.main.ui.oauth.model.SessionManager.getInstance().getUserInfo().getSid();
                // Each platform sends different profile keys: WeChat uses openid and nickname, QQ
                // uses openid and screen_name, with the name passed before the sid. Any other
                // platform goes to bindWeibo with access_token and uid.
                switch (platform) {
                    case WEIXIN:
                        socialAccount.bindWeixin(activity, data.get("openid"), sid, data.get("nickname"), PersonalPresenter.this);
                        break;
                    case QQ:
                        socialAccount.bindQq(activity, data.get("openid"), data.get("screen_name"), sid, PersonalPresenter.this);
                        break;
                    default:
                        socialAccount.bindWeibo(activity, data.get("access_token"), data.get("uid"), sid, PersonalPresenter.this);
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                view.hideLoading();
                view.showMessage(t == null ? "授权失败" : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancelling only hides loading and shows no message.
                view.hideLoading();
            }
        });
    }

    public void unbindSocial(Activity activity, SHARE_MEDIA media, String sid) {
        view.showLoading();
        switch (media) {
            case WEIXIN:
                socialAccount.unbindWeixin(activity, sid, this);
                break;
            case QQ:
                socialAccount.unbindQq(activity, sid, this);
                break;
            // Any platform other than WeChat or QQ unbinds Weibo.
            default:
                socialAccount.unbindWeibo(activity, sid, this);
                break;
        }
    }

    @Override
    public void onBound(SocialAccountPlatform platform) {
        view.hideLoading();
        // The text is the next action the button offers: unbind after a bind, and bind after an
        // unbind.
        view.onSocialBindResult(platform, "解除绑定");
    }

    @Override
    public void onUnbound(SocialAccountPlatform platform) {
        view.hideLoading();
        view.onSocialBindResult(platform, "绑定");
    }

    @Override
    public void onError(String errorMessage) {
        view.hideLoading();
        view.showMessage(errorMessage);
    }
}
