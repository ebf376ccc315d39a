/*
 * Drives UploadPhotoActivity's loading indicator for a photo upload. The indicator is shown on
 * start and ended on both success and error, and each outcome is followed by a toast.
 */
package cn.zaltador.main.ui.base;

import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * 照片上传的结果
 */
class UploadPhotoCallback extends ApiRequest.Callback {

    private final UploadPhotoActivity activity;

    UploadPhotoCallback(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading("正在上传");
    }

    @Override
    protected void onResult(JSONObject json) {
        // Loading is ended before the toast on both paths, so the indicator is gone once a reply
        // arrives.
        activity.onLoadFinished();
        activity.showToast("上传成功，审核后显示");
    }

    @Override
    protected void onError(String msg) {
        activity.onLoadFinished();
        activity.showToast(msg);
    }
}
