/*
 * Fetches and uploads photos through BusApi. Each call wraps the caller's SimpleApiCallback so the
 * raw response is first parsed into a UserApiResult and then handed on. Both calls do nothing and
 * return null when checkNetworkAvailable() fails. Otherwise the returned Task is also stored on
 * the caller's callback, so it can be cancelled from there.
 */
package cn.zaltador.main.model;

import android.content.Context;

import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSONException;

import java.util.List;

public class BusPhotoModel<P extends BaseP> extends BaseModel<P> {
    public BusPhotoModel(Context context, P p) {
        super(context, p);
    }

    public Task getPhoto(Context context, String type, String code, final SimpleApiCallback<List<BusPhoto>> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = BusApi.getInstance().getBusPhoto(context, type, code, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult data) {
                    try {
                        // Parses the data payload into a BusPhoto list. A JSONException goes to
                        // onApiFailure with an empty code and an error message, so onSuccess is
                        // not reached.
                        List<BusPhoto> bphotolist = Api.parse2List(data.getData(), BusPhoto.class);
                        callback.onSuccess(bphotolist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "图片数据解释错误");
                    }
                }
            }));
            // Set after the request call returns, so the callback holds the live Task.
            callback.setTask(task);
        }

        return task;
    }

    public Task uploadPhoto(final Context context, String type, String name, String code, String userId, String userName, String photoPath, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = BusApi.getInstance().uploadPhoto(context, type, name, code, userId, userName, photoPath, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult data) {
                    // The UserApiResult is passed on as it is, with no further parsing.
                    callback.onSuccess(data);
                }
            }));
            callback.setTask(task);
        }

        return task;
    }
}
