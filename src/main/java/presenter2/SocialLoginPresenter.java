/*
 * Wraps the account calls used to link a third-party identity to an app account. Login,
 * registration and the SMS code go to an AccountModel, and binding goes to a SocialAccountMImpl.
 * The third-party avatar is downloaded into the cache directory and then uploaded as the account
 * face. Each presenter creates both models once and reuses them for every call, and results come
 * back only through the callbacks passed in.
 */
package presenter2;

import android.content.Context;

import cn.zaltador.main.ui.oauth.model.AccountModel;
import cn.zaltador.main.ui.personal.model.SocialAccountMImpl;
import cn.zaltador.main.ui.personal.model.UserEditMImpl;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

import cz.msebera.android.httpclient.Header;
import download.FileDownloader;

/**
 * 第三方账号关联本应用账号：登录或注册本应用账号，关联第三方账号，取第三方头像作为本账号头像
 */
public class SocialLoginPresenter {

    public interface FileCallBack {
        void onFile(File file);

        void onError(String msg);
    }

    private final AccountModel accountModel = new AccountModel();
    private final SocialAccountMImpl socialAccount = new SocialAccountMImpl();

    public void login(Context context, String account, String password, AccountModel.UserInfoCallBack callBack) {
        accountModel.login(context, account, password, callBack);
    }

    public void register(Context context, String phone, String code, String password, AccountModel.UserInfoCallBack callBack) {
        accountModel.register(context, phone, code, password, callBack);
    }

    public void sendCode(Context context, String phone, AccountModel.ResultCallBack callBack) {
        // The code purpose is fixed to "register", so this presenter only ever requests
        // registration codes.
        accountModel.sendCode(context, phone, "register", callBack);
    }

    public void bindWeixin(Context context, String openId, String nickName, String sid, SocialAccountMImpl.SocialAccountCallBack callBack) {
        socialAccount.bindWeixin(context, openId, sid, nickName, callBack);
    }

    public void bindQq(Context context, String openId, String nickName, String sid, SocialAccountMImpl.SocialAccountCallBack callBack) {
        socialAccount.bindQq(context, openId, nickName, sid, callBack);
    }

    public void bindSina(Context context, String uid, String nickName, String sid, SocialAccountMImpl.SocialAccountCallBack callBack) {
        socialAccount.bindWeibo(context, null, uid, sid, callBack);
    }

    /** 把头像下载到缓存目录的 fileName */
    public void downloadAvatar(Context context, String url, String fileName, final FileCallBack callBack) {
        // The target is cacheDir/fileName, so two downloads with the same name write to the same
        // file; on success the handler hands back that file.
        FileDownloader.download(context, url, new FileAsyncHttpResponseHandler(new File(context.getCacheDir(), fileName)) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callBack.onFile(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The status code and throwable are dropped, so the caller only gets a fixed
                // message.
                callBack.onError("头像下载失败");
            }
        });
    }

    /** 上传为本账号的头像 */
    @SuppressWarnings("rawtypes")
    public void uploadAvatar(Context context, String path, UserEditMImpl.UserEditCallBack callBack) {
        // A FileNotFoundException from updateFace goes to the same callback with state ERROR, so
        // the caller handles a missing file like any other failed upload.
        try {
            new UserEditMImpl().updateFace(context, path, callBack);
        } catch (FileNotFoundException e) {
            callBack.onResult("找不到头像文件", UserEditMImpl.UserEditCallBack.UserEditState.ERROR);
        }
    }
}
