/*
 * Wraps each server call of the older pages in one method that packs its arguments into
 * RequestParams and passes them, with a path, to ApiRequest.get or ApiRequest.post, which returns
 * a cancellable handle and reports the reply to the caller's handler. The class holds no state
 * beyond its single instance, so calls can be made in any order and from any page. City-scoped
 * calls either take the city from the caller or read TipUtils.getCityId() at the moment of the
 * call, so they follow whichever city is current then.
 */
package cn.zaltador.main.net.api;

import android.content.Context;

import cn.zaltador.main.TipUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 旧版页面的接口：城市数据的购买、绑定与下载信息，应用更新，账号与第三方绑定
 */
public final class ApiClient {

    /**
     * Created when the class loads; the object has no fields, so sharing one instance is only a
     * convenience for callers.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {}

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds RequestParams from alternating keys and values: each even position is a key and the
     * position after it is that key's value.
     */
    private static RequestParams params(String... keyValues) {
        RequestParams params = new RequestParams();
        // The loop stops once no value follows a key, so an odd count drops the last key; for
        // example ("a", "1", "b") yields only a=1, because at i=2 the test 3 < 3 fails.
        for (int i = 0; i + 1 < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return params;
    }

    /** 本设备能否使用该城市的离线数据（账号绑定的设备数有上限） */
    public ApiRequest.ApiRequestHandle checkBind(Context context, String cityId, String deviceId, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "city/bind/check", params("ecity", cityId, "ime", deviceId), handler);
    }

    /** 该城市的离线数据是否已购买 */
    public ApiRequest.ApiRequestHandle checkBuy(Context context, String cityId, String sid, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "city/buy/check", params("ecity", cityId, "sid", sid), handler);
    }

    /** 城市离线数据的下载信息（BusDBUpdate） */
    public ApiRequest.ApiRequestHandle getCityDownloadInfo(Context context, String cityId, String version, String sid, String deviceId, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "city/db/update", params("ecity", cityId, "ver", version, "sid", sid, "ime", deviceId), handler);
    }

    /** 应用更新（BusUpdate） */
    public ApiRequest.ApiRequestHandle checkUpdate(Context context, String versionName, String deviceId, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "app/update", params("ver", versionName, "ime", deviceId), handler);
    }

    /** 修改账号资料（名称、头像） */
    public ApiRequest.ApiRequestHandle postParams(Context context, RequestParams params, ResponseHandlerInterface handler) {
        // The caller builds the whole parameter set and nothing is added here, so any session id
        // must already be in params.
        return ApiRequest.post(context, "user/edit", params, handler);
    }

    public ApiRequest.ApiRequestHandle bindWeixin(Context context, String openId, String sid, String nickName, ResponseHandlerInterface handler) {
        return ApiRequest.post(context, "user/weixin/bind", params("openid", openId, "sid", sid, "nickname", nickName), handler);
    }

    public ApiRequest.ApiRequestHandle bindQq(Context context, String accessToken, String username, String sid, ResponseHandlerInterface handler) {
        return ApiRequest.post(context, "user/qq/bind", params("access_token", accessToken, "username", username, "sid", sid), handler);
    }

    public ApiRequest.ApiRequestHandle bindWeibo(Context context, String accessToken, String uid, String sid, ResponseHandlerInterface handler) {
        return ApiRequest.post(context, "user/weibo/bind", params("access_token", accessToken, "uid", uid, "sid", sid), handler);
    }

    /** path 为解除绑定的接口，如 "user/qq/unbind" */
    public ApiRequest.ApiRequestHandle unbindAccount(Context context, String sid, String path, ResponseHandlerInterface handler) {
        // path is appended to the base URL exactly as given, so it must be relative with no
        // leading slash, e.g. "user/qq/unbind"; only sid is sent.
        return ApiRequest.post(context, path, params("sid", sid), handler);
    }

    public ApiRequest.ApiRequestHandle loadWeixinInfo(Context context, String sid, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "user/weixin/info", params("sid", sid), handler);
    }

    public ApiRequest.ApiRequestHandle loadQqInfo(Context context, String sid, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "user/qq/info", params("sid", sid), handler);
    }

    public ApiRequest.ApiRequestHandle loadWeiboInfo(Context context, String sid, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "user/weibo/info", params("sid", sid), handler);
    }

    /** 线路上离某站最近的车还差几站（data.stations） */
    public ApiRequest.ApiRequestHandle getBusLocation(Context context, String lineCode, String stationName, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "bus/location", params("code", lineCode, "zhan", stationName), handler);
    }

    /** 两点之间的公交换乘方案（data 为方案的文字说明） */
    public ApiRequest.ApiRequestHandle getTransferPlan(Context context, String city, String start, String end, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "bus/transfer", params("city", city, "start", start, "end", end), handler);
    }

    /** 提交线路纠错（correction 为纠错内容的 JSON） */
    public ApiRequest.ApiRequestHandle submitLineCorrection(Context context, String sid, String correction, ResponseHandlerInterface handler) {
        // The city comes from TipUtils at call time, not from the caller, so a correction is filed
        // under whichever city is current when it is sent.
        return ApiRequest.post(context, "line/correct", params("sid", sid, "ecity", TipUtils.getCityId(), "data", correction), handler);
    }

    /** 某城市某线路的资料（调试用） */
    public ApiRequest.ApiRequestHandle getLineInfo(Context context, String city, String lineName, ResponseHandlerInterface handler) {
        return ApiRequest.get(context, "line/info", params("city", city, "busw", lineName), handler);
    }

    /** 意见反馈 */
    public ApiRequest.ApiRequestHandle postFeedback(Context context, String content, ResponseHandlerInterface handler) {
        return ApiRequest.post(context, "feedback", params("content", content), handler);
    }

    /** 经过某站的线路（data 为 LineX 列表） */
    public ApiRequest.ApiRequestHandle getStationLines(Context context, String stationName, String stationCode, ResponseHandlerInterface handler) {
        // As in submitLineCorrection, the city is read from TipUtils, while the station is sent
        // both by name (zhan) and by code.
        return ApiRequest.get(context, "station/lines", params("ecity", TipUtils.getCityId(), "zhan", stationName, "code", stationCode), handler);
    }

    /** 收藏：action 为 check（data.favourite 为是否已收藏）、add 或 remove */
    public ApiRequest.ApiRequestHandle favouriteStation(Context context, String sid, String stationName, String action, ResponseHandlerInterface handler) {
        // action becomes the last path segment, so "add" posts to user/favourite/station/add and
        // "check" to user/favourite/station/check.
        return ApiRequest.post(context, "user/favourite/station/" + action, params("sid", sid, "ecity", TipUtils.getCityId(), "zhan", stationName), handler);
    }
}
