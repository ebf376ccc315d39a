/*
 * Builds the session and device parameters for the two device calls and sends them through
 * ApiRequest. Both send sid plus a device id under the key ime; the list call uses GET and the
 * unbind call uses POST.
 */
package cn.zaltador.main.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 账号绑定的设备：列表与解除绑定
 */
public final class DeviceApi {

    private static final DeviceApi INSTANCE = new DeviceApi();

    private DeviceApi() {}

    public static DeviceApi getInstance() {
        return INSTANCE;
    }

    public ApiRequest.ApiRequestHandle getDeviceList(Context context, String sid, String deviceId, ResponseHandlerInterface handler) {
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        params.put("ime", deviceId);
        return ApiRequest.get(context, "user/device/list", params, handler);
    }

    public ApiRequest.ApiRequestHandle unbindDevice(Context context, String sid, String ime, ResponseHandlerInterface handler) {
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        params.put("ime", ime);
        return ApiRequest.post(context, "user/device/unbind", params, handler);
    }
}
