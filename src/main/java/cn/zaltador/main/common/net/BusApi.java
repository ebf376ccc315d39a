package cn.zaltador.main.common.net;

import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.LineCorrection;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.model.HistoryModel;
import cn.telrinex.libs.app.common.net.ApiCallback;
import cn.telrinex.libs.app.common.net.Task;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 公交数据接口：线路、站点、换乘、图片、离线数据与应用配置。城市为当前城市
 */
public class BusApi extends Api {
    private static final String API_URL = AppApiManager.BUS_API_URL + BusApiService.API_PATH + "/";

    private static BusApi instance;

    public static synchronized BusApi getInstance() {
        if (instance == null) {
            instance = new BusApi();
        }
        return instance;
    }

    private BusApi() {
    }

    private static Map<String, String> cityParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ecity", AppPrefs.getCurrCityE());
        return params;
    }

    public Task getAllLines(Context context, ApiCallback<String> callback) {
        return get(context, API_URL + "requestAllLine", cityParams(), callback);
    }

    public Task findLine(Context context, String keywords, int pno, int num, ApiCallback<String> callback) {
        return get(context, API_URL + "searchLine", pageParams(keywords, pno, num), callback);
    }

    public Task findStation(Context context, String keywords, int pno, int num, ApiCallback<String> callback) {
        return get(context, API_URL + "searchStation", pageParams(keywords, pno, num), callback);
    }

    private static Map<String, String> pageParams(String keywords, int pno, int num) {
        Map<String, String> params = cityParams();
        params.put("keywords", keywords);
        params.put("pno", String.valueOf(pno));
        params.put("num", String.valueOf(num));
        return params;
    }

    public Task getLine(Context context, String code, ApiCallback<String> callback) {
        Map<String, String> params = cityParams();
        params.put("code", code);
        return get(context, API_URL + "requestLineDetail", params, callback);
    }

    public Task getStation(Context context, String code, ApiCallback<String> callback) {
        Map<String, String> params = cityParams();
        params.put("code", code);
        return get(context, API_URL + "requestStationDetail", params, callback);
    }

    public Task searchNearStations(Context context, String lng, String lat, int range, int count, ApiCallback<String> callback) {
        Map<String, String> params = cityParams();
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("range", String.valueOf(range));
        params.put("count", String.valueOf(count));
        return get(context, API_URL + "searchNearbyStations", params, callback);
    }

    /**
     * 起终点按换乘站名与坐标（有坐标时）查询
     */
    public Task searchTransfer(Context context, SearchResult start, SearchResult end, ApiCallback<String> callback) {
        Map<String, String> params = cityParams();
        putPlace(params, "start", start);
        putPlace(params, "end", end);
        params.put("night", "0");
        return get(context, API_URL + "searchTransfer", params, callback);
    }

    private static void putPlace(Map<String, String> params, String key, SearchResult place) {
        params.put(key, HistoryModel.getTransferStationName(place));
        if (!TextUtils.isEmpty(place.getLon()) && !TextUtils.isEmpty(place.getLat())) {
            params.put(key + "_lng", place.getLon());
            params.put(key + "_lat", place.getLat());
        }
    }

    public Task getBusPhoto(Context context, String type, String code, ApiCallback<String> callback) {
        Map<String, String> params = cityParams();
        params.put("type", type);
        params.put("code", code);
        return get(context, API_URL + "requestBusPhoto", params, callback);
    }

    public Task uploadPhoto(Context context, String type, String name, String code, String userId, String userName, String photoPath, ApiCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("busw", name);
        params.put("code", code);
        params.put("userid", userId);
        params.put("username", userName);
        try {
            params.put("photo", new File(photoPath));
        } catch (FileNotFoundException e) {
            callback.onFailure("", "找不到图片");
            return null;
        }
        return post(context, API_URL + "uploadBusPhoto", params, callback);
    }

    public Task getMetroMap(Context context, String eCity, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ecity", eCity);
        return get(context, API_URL + "requestMetroMapURL", params, callback);
    }

    public Task onlineConfig(Context context, ApiCallback<String> callback) {
        return get(context, API_URL + "onlineConfig", null, callback);
    }

    public Task getOfflineDataInfo(Context context, String eCity, String dbVer, String deviceId, String model, int appVerCode, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ecity", eCity);
        params.put("dbver", dbVer);
        params.put("deviceid", deviceId);
        params.put("model", model);
        params.put("appver", String.valueOf(appVerCode));
        return get(context, API_URL + "requestOfflineDataInfo", params, callback);
    }

    public Task checkUpdate(Context context, String appcode, String appver, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vercode", appcode);
        params.put("appver", appver);
        return get(context, AppApiService.API_URL + "app/checkApkAndCityListUpdate", params, callback);
    }

    public Task feedback(Context context, String content, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        return post(context, API_URL + "feedback", params, callback);
    }

    public Task submitCorrection(Context context, String sid, LineCorrection lineCorrection, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("correction", JSON.toJSONString(lineCorrection));
        return post(context, API_URL + "submitCorrect", params, callback);
    }
}
