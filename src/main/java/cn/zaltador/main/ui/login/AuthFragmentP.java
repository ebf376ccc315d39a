/*
 * Holds the state for linking a third-party login and runs its requests through UserModel.
 * checkUserName tests the nick name and may swap it for a suffixed one. signUp creates the account
 * with that name and then chains to signIn, which chains to bindAuth, which reports onAuthDone to
 * the view. The isCheckedUserName flag, shared by checkUserName and signUp, ensures the name is
 * suffixed at most once per check. Platform, open id, auth data and nick name must be set through
 * the setters before these calls.
 */
package cn.zaltador.main.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseFragmentP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AuthFragmentP extends BaseFragmentP<AuthFragmentV> {
    private SHARE_MEDIA platform;
    private Map<String, String> authDataMap;
    private UserModel<AuthFragmentP> userModel;
    /**
     * Set to false when a check starts, and to true once the name has been settled, either by a
     * check answer or by signUp.
     */
    private boolean isCheckedUserName = false;
    private String nickName;
    private String openId;

    public AuthFragmentP(Activity activity, AuthFragmentV view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
    }

    /**
     * isCheckedUserName turns true once any answer arrives. Every answer except a success with
     * error code 0 replaces nickName with a suffixed one, unless sign-up has already suffixed it.
     */
    public void checkUserName(String userName) {
        isCheckedUserName = false;
        userModel.checkUserName(userName, new SimpleApiCallback<UserApiResult>() {
            @Override
            public void onSuccess(UserApiResult userApiResult) {
                // An answer that arrives after signUp has already settled the name is ignored, so
                // a late reply cannot change the name sent with sign-up.
                if (isCheckedUserName) {
                    return;
                }
                isCheckedUserName = true;
                if (userApiResult.getError_code() != 0) { //昵称不可用
                    changeCanUseUserName();
                }
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                if (!isCheckedUserName) {
                    isCheckedUserName = true;
                    changeCanUseUserName();
                }
                return true;
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!isCheckedUserName) {
                    isCheckedUserName = true;
                    changeCanUseUserName();
                }
            }
        });
    }

    /**
     * Appends an underscore, a platform letter and the string returned by
     * StringUtils.createZero2NineRandom(3). Example: "Tom" on WEIXIN becomes "Tom_w" plus that
     * string. On SINA or any other unlisted platform the letter is empty, giving "Tom_" plus the
     * string.
     */
    private void changeCanUseUserName() {
        String platformChar = "";
        switch (platform) {
            case WEIXIN:
                platformChar = "w";
                break;
            case QQ:
                platformChar = "q";
                break;
        }

        nickName = nickName + "_" + platformChar + StringUtils.createZero2NineRandom(3);
    }

    /**
     * Success means the number is free and goes to onPhoneCanUse. An API failure with code "11"
     * reports the number as registered, and every API failure also shows its message as a toast.
     */
    public void checkPhoneIsUsed(final String phone) {
        userModel.checkPhoneIsUsed(phone, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("请稍等", true, false, new SimpleDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        // Cancelling the wait dialog cancels the running request task.
                        task.cancel(true);
                    }
                });
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                view.onPhoneCanUse(phone);
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                if (TextUtils.equals("11", code)) {
                    view.onPhoneRegistered();
                }

                view.showToast(msg, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    public void signUp(final String phoneNum, final String authCode, final String pwd) {
        // If the name check has not answered yet, the name is suffixed now so the request does not
        // wait on it. The flag keeps a late answer from suffixing it a second time.
        if (!isCheckedUserName) {
            changeCanUseUserName();
            isCheckedUserName = true;
        }

        userModel.signUp(nickName, phoneNum, authCode, pwd, new SimpleApiCallback<Void>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("注册中...", false, false, null);
            }

            @Override
            public void onSuccess(Void userApiResult) {
                // After sign-up succeeds, the same phone number and password are used to sign in,
                // so the new account is signed in before binding.
                signIn(phoneNum, pwd);
            }
        });
    }

    public void signIn(final String phoneNum, final String pwd) {
        userModel.signIn(phoneNum, pwd, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在登录", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                // Binding runs only after a successful sign-in, because it reads the session id of
                // the user that UserManager then holds.
                bindAuth();
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                view.showToast(msg, Toast.LENGTH_SHORT);
                return true;
            }
        });

    }

    /**
     * Sends the current user's session id with the platform, open id and the possibly suffixed
     * nick name; success is passed to the view as onAuthDone.
     */
    public void bindAuth() {
        userModel.bindAuth(
                UserManager.getInstance().getUserInfo().getSid(),
                platform,
                openId,
                nickName,
                new SimpleApiCallback<UserApiResult>(view) {
                    @Override
                    public void onStart() {
                        view.showLoadingDialog("正在绑定第三方平台", false, false, null);
                    }

                    @Override
                    public void onSuccess(UserApiResult userApiResult) {
                        view.onAuthDone();
                    }
                });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public Map<String, String> getAuthDataMap() {
        return authDataMap;
    }

    public void setAuthDataMap(Map<String, String> authDataMap) {
        this.authDataMap = authDataMap;
    }

    /**
     * Holds the name from the auth data, possibly suffixed by changeCanUseUserName; this is the
     * name signUp and bindAuth send.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
