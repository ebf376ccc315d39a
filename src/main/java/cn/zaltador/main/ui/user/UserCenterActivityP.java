/*
 * Performs the user-center actions for a UserCenterActivityV: password change, rename, avatar
 * upload and social-account bind or unbind. Each request goes through UserModel with the session
 * id read from UserManager when the call is made. Binding is a three-step chain: doAuthVerify
 * obtains the platform's user id, getAuthData fetches the nickname, and bindAuth posts both. Two
 * flags are shared with the activity: isEditUserInfo is set after a rename or avatar change, and
 * isCallByTaskActivity is set from the launching intent. Together they decide between returning
 * RESULT_OK and restarting the main screen.
 */
package cn.zaltador.main.ui.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.TakePhotoUtil;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.common.net.NeedLoginApiCallback;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.ui.BaseActivityP;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UserCenterActivityP extends BaseActivityP<UserCenterActivityV> {
    private UserModel<UserCenterActivityP> userModel;
    private TakePhotoUtil takePhotoUtil;
    /**
     * Becomes true only after a successful rename or avatar upload, and nothing here resets it.
     */
    private boolean isEditUserInfo = false;
    private boolean isCallByTaskActivity = false;//是否由taskActivity调用打开

    public UserCenterActivityP(Activity activity, UserCenterActivityV view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
        takePhotoUtil = new TakePhotoUtil(activity);
        takePhotoUtil.setRatioAndWidth(1, 1, 300);
    }

    public void changePwd(String oldPwd, String newPwd) {
        String sid = UserManager.getInstance().getUserInfo().getSid();
        // The base callback's onApiFailure runs first. The server message is toasted only when it
        // returns false, and true is returned in both cases.
        userModel.changePwd(sid, oldPwd, newPwd, new NeedLoginApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在提交修改", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                view.showToast("修改密码成功", Toast.LENGTH_SHORT);
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                if (!super.onApiFailure(code, msg)) {
                    view.showToast(msg);
                }
                return true;
            }
        });
    }

    public void editUserName(final String userName) {
        String sid = UserManager.getInstance().getUserInfo().getSid();

        // A null avatar path is passed with the new name, the reverse of updateAvatar.
        userModel.editUserInfo(sid, userName, null, new NeedLoginApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在提交修改", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // The refresh re-reads UserManager's UserInfo rather than using result.
                view.setupUserInfoToView();
                isEditUserInfo = true;
                if (isCallByTaskActivity) {
                    // Setting RESULT_OK means the task activity gets an OK result when this screen
                    // finishes; the main screen is not restarted in that case.
                    activity.setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                if (!super.onApiFailure(code, msg)) {
                    view.showToast(msg);
                }
                return true;
            }

            @Override
            public void retry() {
                // The same name is sent again, but the sid is re-read at that moment, so a renewed
                // session id is used.
                editUserName(userName);
            }
        });
    }

    public void doAuthVerify(final SHARE_MEDIA platform) {
        UMengSocialUtil.getInstance().doAuthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> map) {
                String openId = null;
                // The switch is on the captured platform. QQ and WeChat give the id under openid,
                // and Sina gives it under uid. Any other platform leaves openId null, and it is
                // still passed on.
                switch (platform) {
                    case QQ:
                    case WEIXIN:
                        openId = map.get("openid");
                        break;
                    case SINA:
                        openId = map.get("uid");
                        break;
                }
                getAuthData(share_media, openId);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int status, Throwable throwable) {
                view.onSocialAuthFailed(platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int status) {

            }
        });
    }

    public void getAuthData(final SHARE_MEDIA platform, final String openId) {
        UMengSocialUtil.getInstance().getAuthData(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                view.showLoadingDialog("正在获取授权用户信息", false, false, null);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> map) {
                String nickName = null;
                // The nickname key depends on the platform: QQ and Sina use screen_name and WeChat
                // uses nickname. Both values, along with openId, are posted by bindAuth.
                switch (platform) {
                    case QQ:
                    case SINA:
                        nickName = map.get("screen_name");
                        break;
                    case WEIXIN:
                        nickName = map.get("nickname");
                        break;
                }
                bindAuth(platform, openId, nickName);
                view.hideLoadingDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int status, Throwable throwable) {
                view.onGetSocialAuthDataFailed(platform);
                view.hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int status) {
                // A cancel only removes the loading dialog; nothing is bound.
                view.hideLoadingDialog();
            }
        });
    }

    public void bindAuth(final SHARE_MEDIA platform, final String openId, final String nickName) {
        String sid = UserManager.getInstance().getUserInfo().getSid();

        userModel.bindAuth(sid, platform, openId, nickName, new NeedLoginApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在绑定...", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // On success the view re-reads the bind flags, so the label for the platform
                // switches to unbind.
                view.setupUserInfoToView();
            }

            @Override
            public void retry() {
                // Re-sends the same platform, id and nickname with a freshly read sid.
                bindAuth(platform, openId, nickName);
            }
        });
    }

    public void unbindAuth(final SHARE_MEDIA platform) {
        String sid = UserManager.getInstance().getUserInfo().getSid();

        userModel.unbindAuth(platform, sid, new NeedLoginApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在解绑...", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                view.setupUserInfoToView();
            }

            @Override
            public void retry() {
                // Repeats the unbind for the same platform with the sid read again.
                unbindAuth(platform);
            }
        });
    }

    public void updateAvatar(final Bitmap bmpAvatar, String path) {
        String sid = UserManager.getInstance().getUserInfo().getSid();

        // A null name is passed with the cropped file's path, so this request carries only the
        // avatar.
        userModel.editUserInfo(sid, null, path, new NeedLoginApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在修改头像", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // The local bitmap is displayed directly rather than reloading the profile from
                // the server.
                view.onEditAvatarSuccess(bmpAvatar);
                isEditUserInfo = true;
                if (isCallByTaskActivity) {
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        });
    }

    /**
     * The activity uses this one instance both to start the camera or gallery and to receive the
     * result, so both go through the same helper.
     */
    public TakePhotoUtil getTakePhotoUtil() {
        return takePhotoUtil;
    }

    public boolean isEditUserInfo() {
        return isEditUserInfo;
    }
    public void setCallByTaskActivity(boolean callByTaskActivity) {
        isCallByTaskActivity = callByTaskActivity;
    }

    public boolean isCallByTaskActivity() {
        return isCallByTaskActivity;
    }
}
