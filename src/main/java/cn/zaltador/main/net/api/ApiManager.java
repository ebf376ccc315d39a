/*
 * Builds the parameters for the photo calls and sends them through ApiRequest: uploadPhoto posts a
 * multipart form carrying the image file plus text fields, and getPhotoList issues a plain GET.
 * uploadPhoto can end before any request is made; it then reports the failure to the handler
 * itself and returns null.
 */
package cn.zaltador.main.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 线路、站点照片：上传与列表
 */
public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private ApiManager() {}

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public ApiRequest.ApiRequestHandle uploadPhoto(Context context, String city, String path, String title, String desc,
                                                   String userId, String username, String place, ResponseHandlerInterface handler) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("title", title);
        params.put("desc", desc);
        params.put("userid", userId);
        params.put("username", username);
        params.put("place", place);
        try {
            // Attaching a File makes the request multipart; put declares FileNotFoundException,
            // which is caught below.
            params.put("photo", new File(path));
        } catch (FileNotFoundException e) {
            // Status 0 with no headers or body goes down the handler's failure path, so an
            // ApiRequest.Callback shows its network error text.
            handler.sendFailureMessage(0, null, null, e);
            // Callers must accept a null handle here, since nothing was sent that could be
            // cancelled.
            return null;
        }
        return ApiRequest.post(context, "photo/upload", params, handler);
    }

    /** 某处（place，经纬度 latlon）的照片，data 为照片列表 */
    public ApiRequest.ApiRequestHandle getPhotoList(Context context, String city, String place, String latlon, ResponseHandlerInterface handler) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("place", place);
        params.put("latlon", latlon);
        return ApiRequest.get(context, "photo/list", params, handler);
    }
}
