/*
 * Callbacks the user-center presenter makes into its screen beyond LoginV: auth failures, a new
 * avatar bitmap and a profile refresh.
 */
package cn.zaltador.main.ui.user;

import android.graphics.Bitmap;

import cn.zaltador.main.ui.base.LoginV;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UserCenterActivityV extends LoginV{
    void onSocialAuthFailed(SHARE_MEDIA platform);

    void onGetSocialAuthDataFailed(SHARE_MEDIA platform);

    void onEditAvatarSuccess(Bitmap bmpAvatar);

    void setupUserInfoToView();
}
