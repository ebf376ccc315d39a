/*
 * Presenter base that fetches and uploads bus photos through BusPhotoModel. A successful fetch is
 * cached and passed to the view. An upload shows a loading dialog, then toasts either the server's
 * info text or the failure message. getPhoto's retry simply issues the same request again.
 */
package cn.zaltador.main.ui.base;

import android.app.Activity;

import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.model.BusPhotoModel;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public abstract class BusPhotoActivityP<V extends BusPhotoActivityV> extends BaseActivityP<V> {
    private BusPhotoModel<BusPhotoActivityP<V>> busPhotoModel;
    /**
     * Holds the last successfully fetched list; a failed fetch leaves the previous list in place.
     */
    private List<BusPhoto> busPhotoList;

    public BusPhotoActivityP(Activity activity, V view) {
        super(activity, view);
        busPhotoModel = new BusPhotoModel<>(activity, this);
    }

    /**
     * 获取图片
     */
    public void getPhoto(final String type, final String code) {
        busPhotoModel.getPhoto(activity, type, code, new SimpleApiCallback<List<BusPhoto>>(view) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<BusPhoto> result) {
                BusPhotoActivityP.this.busPhotoList = result;
                ((BusPhotoActivityV) view).onGetBusPhotoSuccess(BusPhotoActivityP.this.busPhotoList);
            }

            @Override
            public void retry() {
                // Retrying builds a fresh request and callback with the same type and code.
                BusPhotoActivityP.this.getPhoto(type, code);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadPhoto(final String type, final String name, final String code, final String userId, final String userName, final String photoPath) {
        busPhotoModel.uploadPhoto(activity, type, name, code, userId, userName, photoPath, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                ((BusPhotoActivityV) view).showLoadingDialog("正在上传图片", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // The result data is parsed as a JSON object, and only its "info" field is shown.
                JSONObject jo = JSON.parseObject(result.getData());
                ((BusPhotoActivityV) view).showToast(jo.getString("info"));
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                ((BusPhotoActivityV) view).showToast(msg);
                // API failures show their message and return true, so the base callback treats
                // them as handled.
                return true;
            }
        });
    }
}
