/*
 * Presenter for the login screen: each public method starts one asynchronous request through
 * UserModel or the UMeng social utility, shows a loading dialog when it starts, and reports the
 * outcome to the LoginActivityV view. A successful sign-up goes straight on to signIn with the
 * same phone and password. For third-party login, doAuthVerify hands the platform's authorization
 * map to the view. signInByAuth takes the openId from such a map and, on server code "37", falls
 * back to getAuthData, which passes the platform profile to showAuthFragment.
 */
package cn.zaltador.main.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivityP extends BaseActivityP<LoginActivityV> {
    private UserModel<LoginActivityP> userModel;
    public LoginActivityP(Activity activity, LoginActivityV view) {
        super(activity, view);
        userModel=new UserModel<>(activity,this);
    }
    public void checkPhoneIsUsed(final String phone){
        userModel.checkPhoneIsUsed(phone, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                // This is the cancelable loading dialog; cancelling it also cancels the callback's
                // task, not only the dialog.
                view.showLoadingDialog("请稍等", true, false, new SimpleDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        task.cancel(true);
                    }
                });
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                // Success means the number is free; the same phone string is handed back so the
                // view knows which number was checked.
                view.onPhoneCanUse(phone);
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                // Code "11" additionally tells the view the phone is already registered; for every
                // API failure the server message is still shown as a toast.
                if (TextUtils.equals("11",code)){
                    view.onPhoneRegistered();
                }
                view.showToast(msg, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }
    public void signUp(final String phoneNum, final String authCode, final String pwd){
        // The user name does not come from input: StringUtils.getA2ZRandom8 supplies it, and only
        // phone, auth code and password come from the caller.
        String userName= StringUtils.getA2ZRandom8();
        userModel.signUp(userName, phoneNum, authCode,pwd, new SimpleApiCallback<Void>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("注册中...",false,false,null);
            }
            @Override
            public void onSuccess(Void aVoid) {
                // Registration does not log the user in by itself, so a successful sign-up
                // immediately signs in with the same phone and password.
                signIn(phoneNum,pwd);
            }

        });
    }
    public void signIn(final String phoneNum, final String pwd){
        userModel.signIn(phoneNum, pwd, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在登录",false,false,null);
            }
            @Override
            public void onSuccess(UserApiResult userApiResult) {
                view.onLoginSuccess();
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                view.showToast(msg, Toast.LENGTH_SHORT);
                view.onLoginFail();
                return true;
            }
        });
    }

    /**
     * The dialog is cancelable but has a null listener, so cancelling it only closes the dialog
     * and does not stop the authorization.
     */
    public void doAuthVerify(final SHARE_MEDIA platform) {
        UMengSocialUtil.getInstance().doAuthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                view.showLoadingDialog("请求第三方授权登陆", true, false, null);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                view.hideLoadingDialog();
                // The platform passed into this method is forwarded, not the share_media the SDK
                // reports, together with the SDK's result map as received.
                view.onSocialAuthSuccess(platform, map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                view.hideLoadingDialog();
                view.onSocialAuthFailed(platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // A user cancel only closes the dialog; the view gets neither a success nor a
                // failure call.
                view.hideLoadingDialog();
            }
        });
    }
    /**
     * openId is not used for the SDK request; it is only carried through to showAuthFragment
     * together with the fetched profile map.
     */
    public void getAuthData(final SHARE_MEDIA platform, final String openId) {
        UMengSocialUtil.getInstance().getAuthData(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                view.showLoadingDialog("正在获取授权用户信息", false, false, null);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                view.showAuthFragment(platform, openId,map);
                view.hideLoadingDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                view.onGetSocialAuthDataFailed(platform);
                view.hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                view.hideLoadingDialog();
            }
        });
    }

    public void signInByAuth(final SHARE_MEDIA platform,Map<String,String> map) {
        String openId=null;
        // QQ and WEIXIN maps carry the id under "openid", SINA under "uid"; any other platform
        // leaves openId null, and null is sent to the server as is.
        switch (platform){
            case QQ:
            case WEIXIN:
                openId=map.get("openid");
                break;
            case SINA:
                openId=map.get("uid");
                break;
        }
        // openId is assigned inside the switch, so this final copy is what the anonymous callback
        // can pass on to getAuthData.
        final String finalOpenId = openId;
        userModel.signInByAuth(platform, openId, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在登录", false, false, null);
            }

            // The empty override replaces whatever the base callback does at finish, so this
            // callback hides the loading dialog itself in onSuccess and onApiFailure.
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                view.onLoginSuccess();
                view.hideLoadingDialog();
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                view.hideLoadingDialog();
                // Only code "37" leads on to fetching the platform profile; every other failure
                // code ends in onLoginFail, with no toast, unlike signIn.
                if (TextUtils.equals("37", code)) {
                    //用户尚未注册，获取授权登陆用户信息
                    getAuthData(platform, finalOpenId);
                } else {
                    view.onLoginFail();
                }
                return true;
            }
        });
    }
    public void getUserInfo(){
        // The session id comes from the user already held by UserManager, so this relies on a
        // stored user being present.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        userModel.getUserInfo(userInfo.getSid(), new SimpleApiCallback<UserInfo>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("获取用户信息",false,false,null);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                view.onGetUserInfoSuccess();
            }
        });
    }
}
