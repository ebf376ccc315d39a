/*
 * Once an avatar upload reports SUCCESS, writes the session user's changes back to the stored
 * user. Any other state is ignored, and nothing is shown.
 */
package cn.zaltador.main.ui.oauth;

import cn.zaltador.main.ui.oauth.model.SessionManager;
import cn.zaltador.main.ui.personal.model.UserEditMImpl;

/**
 * 头像上传成功后保存登录用户
 */
class AvatarFileUploadCallback implements UserEditMImpl.UserEditCallBack<String> {

    AvatarFileUploadCallback(SocialOauthActivity activity) {
    }

    @Override
    public void onResult(String result, UserEditState userEditState) {
        if (userEditState == UserEditState.SUCCESS) SessionManager.getInstance().save();
    }
}
