/*
 * After a successful unbind, shows a toast and calls loadDeviceList on the activity; errors are
 * shown as a toast.
 */
package cn.zaltador.main.ui.setting;

import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * 解除绑定后刷新设备列表
 */
class UnbindCallback extends ApiRequest.Callback {

    private final UnbindActivity activity;

    UnbindCallback(UnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        activity.showToast("已解除绑定");
        activity.loadDeviceList();
    }

    @Override
    protected void onError(String msg) {
        activity.showToast(msg);
    }
}
