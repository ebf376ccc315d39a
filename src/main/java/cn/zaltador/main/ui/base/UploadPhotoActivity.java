/*
 * Adds photo picking, previewing, uploading and list loading on top of BaseActivity through a
 * SharePhotoManager created in onCreate with this activity as its callback. pickPhoto has the
 * manager prepare and show a picker; its result comes back through onActivityResult, where the
 * chosen image is decoded and handed back to the manager. uploadPhoto and loadPhotoList send
 * requests through ApiManager for the current city, and picking and uploading both require a
 * logged-in user, otherwise OauthActivity_ opens.
 */
package cn.zaltador.main.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import photo.PhotoListView;

import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.net.api.ApiManager;
import cn.zaltador.main.ui.bus.BusPhotoActivity_;
import cn.zaltador.main.ui.oauth.OauthActivity_;
import cn.zaltador.main.ui.oauth.model.UserInfo;
import cn.zaltador.main.ui.oauth.model.UserManager;
import cn.zaltador.main.ui.share.ShareManager;

import com.umeng.socialize.sso.UMSsoHandler;

import sharing.SharePhotoManager;

import java.io.Serializable;
import java.util.List;

public class UploadPhotoActivity extends BaseActivity
        implements
        PhotoListView.Listener,
        SharePhotoManager.Callback {

    protected SharePhotoManager sharePhotoMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePhotoMgr = new SharePhotoManager(this);
        sharePhotoMgr.setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Repeats BaseActivity's SSO forwarding rather than calling super, so a social login
        // result still reaches its handler.
        UMSsoHandler ssoHandler = ShareManager.getInstance().getSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        Bitmap bitmap = null;
        Uri imageUri = null;

        if (resultCode != Activity.RESULT_CANCELED) {

            // Prefers the URI in the result; when the result has none it falls back to the URI the
            // manager holds, and imageUri stays null if both are missing.
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
            } else {
                if (sharePhotoMgr.getPhotoUri() != null) {
                    imageUri = sharePhotoMgr.getPhotoUri();
                }
            }

            switch (requestCode) {

                // Request codes 10 and 11 share one decode path; other codes leave the image
                // untouched.
                case 10:
                case 11:
                    bitmap = sharePhotoMgr.decodeBitmap(imageUri);
                    sharePhotoMgr.handleBitmap(bitmap);
                    break;
            }
        }
    }

    @Override
    public void showPhotoPreview(List<BusPhoto> busPhotos, int pos) {
        Intent intent = new Intent(this, BusPhotoActivity_.class);
        intent.putExtra("openPosition", pos);
        // The list must be Serializable for this extra; openPosition and photoList are the keys
        // BusPhotoActivity_ receives.
        intent.putExtra("photoList", (Serializable) busPhotos);
        startActivity(intent);
    }

    @Override
    public void pickPhoto() {
        if (UserManager.getInstance().isLoggedIn()) {
            sharePhotoMgr.preparePhoto();
            sharePhotoMgr.showPhotoPicker();
        } else {
            showToast("请登录后再上传图片");
            startActivity(new Intent(this, OauthActivity_.class));
        }
    }

    @Override
    public void onPhotoPath(String path) { }

    protected void uploadPhoto(String path, String title, String desc, String place) {
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();

            ApiManager.getInstance().uploadPhoto(this,
                    TipUtils.getCurrentCity(),
                    path,
                    title, desc,
                    userInfo.getId(),
                    userInfo.getUsername(),
                    place,
                    new UploadPhotoCallback(this));
        } else {
            // Unlike pickPhoto, no toast is shown before the login screen opens.
            startActivity(new Intent(this, OauthActivity_.class));
        }
    }

    protected void loadPhotoList(String place, String latlon, PhotoListView callback) {
        ApiManager.getInstance().getPhotoList(this, TipUtils.getCurrentCity(), place, latlon,
                new PhotoListCallback(this, callback));
    }
}
