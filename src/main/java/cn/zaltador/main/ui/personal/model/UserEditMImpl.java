/*
 * Posts profile changes for the current session's account through ApiClient.postParams: either a
 * new username or a face image. Each request carries the sid read from SessionManager's account
 * and a callback built from this instance and the caller's listener. getAccount() is dereferenced
 * without a check, so an account must be signed in before either method is called.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.ui.oauth.model.SessionManager;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class UserEditMImpl {

    public void updateUsername(Context context, String username, UserEditCallBack<String> back) {
        RequestParams params = new RequestParams();
        params.put("sid", SessionManager.getInstance().getAccount().getSid());
        params.put("username", username);
        ApiClient.getInstance().postParams(context, params, new UsernameUpdateCallBack(this, back));
    }

    /**
     * The FileNotFoundException comes from RequestParams.put with a File, which fails when the
     * path names no readable file.
     */
    public void updateFace(Context context, String path, UserEditCallBack back) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("sid", SessionManager.getInstance().getAccount().getSid());
        // A null or empty path sends a request holding only the sid, with no face field.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            params.put("face", file);
        }
        ApiClient.getInstance().postParams(context, params, new FaceUpdateCallBack(this, back));
    }

    /**
     * 用户信息变更回调函数
     *
     * @param <T>
     */
    public interface UserEditCallBack<T> {
        /**
         * result holds the changed value, and userEditState tells whether the change is starting,
         * succeeded or failed.
         */
        public void onResult(T result, UserEditState userEditState);

        /**
         * 账号操作状态记录
         */
        enum UserEditState {
            /**
             * 开始变更
             */
            START,
            /**
             * 变更成功
             */
            SUCCESS,
            /**
             * 变更失败
             */
            ERROR
        }
    }
}
