/*
 * Turns a photo list reply into BusPhoto objects for a PhotoListView. When the request fails, it
 * shows the error message as a toast on the activity.
 */
package cn.zaltador.main.ui.base;

import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import photo.PhotoListView;

/**
 * 照片列表的回复交给照片列表显示
 */
class PhotoListCallback extends ApiRequest.Callback {

    private final UploadPhotoActivity activity;
    private final PhotoListView view;

    PhotoListCallback(UploadPhotoActivity activity, PhotoListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONArray data = json.getJSONArray("data");
        // A reply without a "data" array passes null to setPhotos.
        view.setPhotos(data == null ? null : data.toJavaList(BusPhoto.class));
    }

    @Override
    protected void onError(String msg) {
        activity.showToast(msg);
    }
}
