/*
 * Takes the downloaded social avatar file and passes its path to activityP.uploadAvatar, whose
 * result goes to AvatarFileUploadCallback to be saved. A download error is dropped silently, so
 * the avatar stays unchanged.
 */
package cn.zaltador.main.ui.oauth;

import java.io.File;

import presenter2.SocialLoginPresenter;

/**
 * 第三方头像下载好后上传为本账号头像
 */
class AvatarUploadCallback implements SocialLoginPresenter.FileCallBack {

    private final SocialOauthActivity activity;

    AvatarUploadCallback(SocialOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFile(File file) {
        activity.activityP.uploadAvatar(activity, file.getPath(), new AvatarFileUploadCallback(activity));
    }

    @Override
    public void onError(String msg) {
    }
}
