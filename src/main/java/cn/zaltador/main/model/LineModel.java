/*
 * Supplies bus line data to a presenter from either the remote bus API or a per-city offline
 * database, choosing between them by AppPrefs.isOnline and a network check. Each public query
 * returns a Task handle. Online, it is the task BusApi returns. Offline, it wraps a MyAsyncTask
 * whose background step reads OfflineDataDBHelper for AppPrefs.getCurrCityE. Online JSON is parsed
 * in the success hook, and parse errors go to onApiFailure with a message. Offline line details
 * are rebuilt from per-station rows by sortLineStation, which splits them into outbound, return
 * and circular lists and flags one-way stops and stops near a metro station.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.os.AsyncTask;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.BusApiResult;
import cn.zaltador.main.bean.LineCorrection;
import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.bean.MetroStation;
import cn.zaltador.main.bean.OfflineLineStation;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.TypedLine;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.db.OfflineDataDBHelper;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.galrera.android.project.base.common.log.LogUtil;
import cn.telrinex.libs.app.common.net.BaseApi;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * P is the presenter type passed through to BaseModel, which also supplies the context field and
 * checkNetworkAvailable used below.
 */
public class LineModel<P extends BaseP> extends BaseModel<P> {

    /**
     * Radius for isNearMetroStation: a bus stop counts as near a metro station when DistanceUtil
     * reports strictly less than 500 metres to at least one of them.
     */
    private static final int SUBWAY_DISTANCE = 500;

    public LineModel(Context context, P presenter) {
        super(context, presenter);
    }

    /**
     * 获取所有线路
     *
     * @param callback
     * @return
     */
    public Task getAllLineType(final SimpleApiCallback<List<TypedLine>> callback) {
        // Stays null when the app is in online mode but the network check fails, since neither
        // branch then runs, so the caller gets null back.
        Task allLines = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) { // 在线
            // The wrapper parses the data field into TypedLine objects; on JSONException it
            // reports a failure through its own onApiFailure instead of calling
            // callback.onSuccess.
            allLines = BusApi.getInstance().getAllLines(context, Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                @Override
                public void onSuccess(BusApiResult result) {
                    try {
                        List<TypedLine> lineTypeList = BaseApi.parse2List(result.getData(), TypedLine.class);
                        callback.onSuccess(lineTypeList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "线路类型数据解析错误");
                    }
                }
            }));
            // Attaches the network task to the caller's callback in addition to returning it.
            callback.setTask(allLines);
        } else if (!AppPrefs.isOnline()) {// 离线
            LogUtil.d(DEBUG, TAG, "离线获取所有线路");
            final MyAsyncTask<Void, Void, List<TypedLine>> asyncTask = new MyAsyncTask<Void, Void, List<TypedLine>>(callback) {
                @Override
                protected List<TypedLine> doInBackground(Void... params) {
                    // Starts empty so that a city without offline data, or a missing database
                    // file, yields an empty list rather than null.
                    List<TypedLine> typedLineList = new ArrayList<>();
                    String eCity = AppPrefs.getCurrCityE();
                    if (CityModel.isHasOfflineData(eCity)) {
                        try {
                            typedLineList = OfflineDataDBHelper.getInstance(eCity).getAllLines();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return typedLineList;
                }
            };
            asyncTask.execute();
            // Adapts the AsyncTask to Task: isFinished turns true once AsyncTask leaves RUNNING,
            // which after execute happens when it sets FINISHED after delivering its result or its
            // cancellation.
            allLines = new Task() {
                @Override
                public boolean isFinished() {
                    return asyncTask.getStatus() != AsyncTask.Status.RUNNING;
                }

                @Override
                public boolean cancel(boolean mayInteruptIfRunning) {
                    return asyncTask.cancel(mayInteruptIfRunning);
                }

                @Override
                public boolean isCanceled() {
                    return asyncTask.isCancelled();
                }
            };
        }
        return allLines;
    }


    /**
     * 查找线路
     *
     * @param keywords 关键字
     * @param pno      页码
     * @param num      条目数
     * @param callback
     * @return
     */
    public Task findLine(final String keywords, int pno, int num, final SimpleApiCallback<List<SimpleLine>> callback) {
        // As in getAllLineType, null comes back in online mode without a usable network.
        Task task = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) { // 在线
            // pno and num go to the API as page number and page size; the offline branch below
            // searches by keywords alone.
            task = BusApi.getInstance().findLine(context, keywords, pno, num, Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                @Override
                public void onSuccess(BusApiResult result) {
                    try {
                        List<SimpleLine> lineList = BaseApi.parse2List(result.getData(), SimpleLine.class);
                        callback.onSuccess(lineList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "查找线路数据解析错误");
                    }
                }
            }));
            callback.setTask(task);
        } else if (!AppPrefs.isOnline()) {// 离线模式
            LogUtil.d(DEBUG, TAG, "离线模糊搜索线路：" + keywords);
            final MyAsyncTask<String, Void, List<SimpleLine>> asyncTask = new MyAsyncTask<String, Void, List<SimpleLine>>(callback) {
                @Override
                protected List<SimpleLine> doInBackground(String... params) {
                    List<SimpleLine> lineList = new ArrayList<>();
                    // The keywords arrive through execute's varargs, so params[0] is the value
                    // handed to execute below.
                    String _keywords = params[0];
                    String eCity = AppPrefs.getCurrCityE();
                    if (CityModel.isHasOfflineData(eCity)) {
                        try {
                            lineList = OfflineDataDBHelper.getInstance(eCity).searchLine(_keywords);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return lineList;
                }
            };
            asyncTask.execute(keywords);
            task = new Task() {
                @Override
                public boolean isFinished() {
                    return asyncTask.getStatus() != AsyncTask.Status.RUNNING;
                }

                @Override
                public boolean cancel(boolean mayInteruptIfRunning) {
                    return asyncTask.cancel(mayInteruptIfRunning);
                }

                @Override
                public boolean isCanceled() {
                    return asyncTask.isCancelled();
                }
            };
        }
        return task;
    }

    /**
     * 查询线路
     *
     * @param code
     * @param callback
     * @return
     */
    public Task getLine(String code, final SimpleApiCallback<LineDetail> callback) {
        Task task = null;
        // 在线
        if (AppPrefs.isOnline() && checkNetworkAvailable()) {
            task = BusApi.getInstance().getLine(context, code, Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                @Override
                public void onSuccess(BusApiResult result) {
                    try {
                        // Top-level fields map onto LineDetail; the station lists are read
                        // separately from data.zhans below.
                        LineDetail lineDetail = BaseApi.parse2Obj(result.getData(), LineDetail.class);

                        JSONObject zhansJO = result.getResultJO().getJSONObject("data").getJSONObject("zhans");
                        if (zhansJO != null) {
                            // Both qc and hc present means a two-direction line and fills the
                            // outbound and return lists. Only hx present means a circular line. If
                            // neither form matches, the response counts as malformed and onSuccess
                            // is not called.
                            if (zhansJO.containsKey("qc") && zhansJO.containsKey("hc")) {
                                List<LineDetailStation> qcStations = BaseApi.parse2List(zhansJO.getString("qc"), LineDetailStation.class);
                                List<LineDetailStation> hcStations = BaseApi.parse2List(zhansJO.getString("hc"), LineDetailStation.class);
                                lineDetail.setQcStationList(qcStations);
                                lineDetail.setHcStationList(hcStations);
                            } else if (zhansJO.containsKey("hx")) {
                                List<LineDetailStation> hxStations = BaseApi.parse2List(zhansJO.getString("hx"), LineDetailStation.class);
                                lineDetail.setHxStationList(hxStations);
                            } else {
                                onApiFailure("", "路详情数数据解析错误");
                                // Returning here skips the onSuccess call below, so the callback
                                // sees only the failure.
                                return;
                            }
                            callback.onSuccess(lineDetail);
                        } else {
                            onApiFailure("", "路详情数数据解析错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "路详情数数据解析错误");
                    }
                }
            }));
            callback.setTask(task);
        }

        // The task returned from this method is set by whichever branch runs.
        // 离线
        if (!AppPrefs.isOnline()) {
            LogUtil.d(DEBUG, TAG, "离线获取线路：" + code);
            final MyAsyncTask<String, Void, LineDetail> asyncTask = new MyAsyncTask<String, Void, LineDetail>(callback) {

                @Override
                protected LineDetail doInBackground(String... params) {
                    // Shadows the outer code parameter with the value passed to execute.
                    String code = params[0];
                    String eCity = AppPrefs.getCurrCityE();

                    if (CityModel.isHasOfflineData(eCity)) {
                        try {
                            LineDetail line = OfflineDataDBHelper.getInstance(eCity).getLine(code);
                            if (line != null) {
                                // Stations are looked up by the line's database id rather than by
                                // its code, then reshaped into direction lists by sortLineStation.
                                List<OfflineLineStation> lineStationList = OfflineDataDBHelper.getInstance(eCity).getLineStations(line.getId());
                                sortLineStation(line, lineStationList);
                                return line;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // A null result covers three cases: no offline data, a missing database file,
                    // or no line with this code.
                    return null;
                }
            };
            asyncTask.execute(code);
            task = new Task() {
                @Override
                public boolean isFinished() {
                    return asyncTask.getStatus() != AsyncTask.Status.RUNNING;
                }

                @Override
                public boolean cancel(boolean mayInteruptIfRunning) {
                    return asyncTask.cancel(mayInteruptIfRunning);
                }

                @Override
                public boolean isCanceled() {
                    return asyncTask.isCancelled();
                }
            };
        }

        return task;
    }

    /**
     * 对线路站点进行排序
     */
    private void sortLineStation(LineDetail lineDetail, List<OfflineLineStation> lineStationList) throws FileNotFoundException {
        // 地铁站点信息
        List<MetroStation> metroStationList = OfflineDataDBHelper.getInstance(AppPrefs.getCurrCityE()).getAllMetroStations();
        // 去程站点集合
        Map<String, LineDetailStation> qcStationMap = new LinkedHashMap<>();
        // 返程站点集合
        Map<String, LineDetailStation> hcStationMap = new LinkedHashMap<>();
        // 去程站点列表
        List<LineDetailStation> qcStationList = new ArrayList<>();
        // 返程站点列表
        List<LineDetailStation> hcStationList = new ArrayList<>();
        // 环行站点列表
        List<LineDetailStation> hxStationList = new ArrayList<>();

        // Each row yields a circular stop when pm3 is set. Otherwise it yields an outbound stop
        // for a non-zero pm1 and a return stop for a non-zero pm2, each taking that column's
        // coordinates and sequence number. Example: a row with pm1=3, pm2=7, pm3=0 adds the stop
        // at position 3 outbound and at position 7 on the return trip.
        for (OfflineLineStation lineStation : lineStationList) {
            if (lineStation.getPm3() != 0) {
                // 环形两列时，第三列的序列号不为0（0代表此字段为空）
                LineDetailStation station = new LineDetailStation();
                station.setZid(lineStation.getZid());
                station.setZhan(lineStation.getZhan());
                station.setT_name(lineStation.getZhan());
                station.setCode(lineStation.getCode());
                station.setXzhan(lineStation.getLon3());
                station.setYzhan(lineStation.getLat3());
                station.setPm(lineStation.getPm3());
                // dt marks a stop within SUBWAY_DISTANCE of any metro station, using the
                // coordinates just set on it.
                station.setDt(isNearMetroStation(station.getXzhanD(), station.getYzhanD(), metroStationList));
                hxStationList.add(station);
            } else {
                if (lineStation.getPm1() != 0) {
                    // 去程站点，序列号不为0表示在此线路中
                    LineDetailStation station = new LineDetailStation();
                    station.setZid(lineStation.getZid());
                    station.setZhan(lineStation.getZhan());
                    station.setT_name(lineStation.getZhan());
                    station.setCode(lineStation.getCode());
                    station.setXzhan(lineStation.getLon1());
                    station.setYzhan(lineStation.getLat1());
                    station.setPm(lineStation.getPm1());
                    station.setDt(isNearMetroStation(station.getXzhanD(), station.getYzhanD(), metroStationList));
                    // Keyed by station name, so a name repeated in one direction keeps only its
                    // last row in the map, while the list keeps every row.
                    qcStationMap.put(station.getZhan(), station);
                    qcStationList.add(station);
                }
                if (lineStation.getPm2() != 0) {
                    // 返程站点，序列号不为0表示在此线路中
                    LineDetailStation station = new LineDetailStation();
                    station.setZid(lineStation.getZid());
                    station.setZhan(lineStation.getZhan());
                    station.setT_name(lineStation.getZhan());
                    station.setCode(lineStation.getCode());
                    station.setXzhan(lineStation.getLon2());
                    station.setYzhan(lineStation.getLat2());
                    station.setPm(lineStation.getPm2());
                    station.setDt(isNearMetroStation(station.getXzhanD(), station.getYzhanD(), metroStationList));
                    hcStationMap.put(station.getZhan(), station);
                    hcStationList.add(station);
                }
            }
        }
        // One-way marking runs only when no circular stop was found. A stop served in just one
        // direction gets dx set, first by matching names across the two maps and then by matching
        // codes in markOneWay. These steps only ever set dx to true, so a stop is flagged if it
        // lacks a partner by either name or code.
        if (hxStationList.isEmpty()) {
            // 非环形线路，标记单向站点
            for (Map.Entry<String, LineDetailStation> entry : qcStationMap.entrySet()) {
                if (!hcStationMap.containsKey(entry.getKey())) {
                    entry.getValue().setDx(true);
                }

            }
            for (Map.Entry<String, LineDetailStation> entry : hcStationMap.entrySet()) {
                if (!qcStationMap.containsKey(entry.getKey())) {
                    entry.getValue().setDx(true);
                }
            }
            markOneWay(qcStationList, hcStationList);
        }
        // 数据进行排序
        Collections.sort(qcStationList);
        Collections.sort(hcStationList);
        Collections.sort(hxStationList);
        // Empty lists become null. A two-direction line therefore ends with a null circular list,
        // and a circular line ends with null outbound and return lists unless some rows also had
        // pm1 or pm2 set.
        if (qcStationList.isEmpty()) {
            qcStationList = null;
        }
        if (hcStationList.isEmpty()) {
            hcStationList = null;
        }
        if (hxStationList.isEmpty()) {
            hxStationList = null;
        }
        lineDetail.setQcStationList(qcStationList);
        lineDetail.setHcStationList(hcStationList);
        lineDetail.setHxStationList(hxStationList);
    }

    /**
     * 判断公交站是否在地铁站附近
     */
    private boolean isNearMetroStation(double busStationLon, double busStationLat, List<MetroStation> metroStationList) {
        double subwayLon = 0;
        double subwayLan = 0;
        boolean nearSubway = false;
        // A zero longitude or latitude is treated as a missing coordinate, so such a stop is never
        // marked near a metro station; an empty metro list also gives false.
        if (0 != busStationLon && 0 != busStationLat) {
            for (MetroStation metroStation : metroStationList) {
                subwayLon = metroStation.getLon();
                subwayLan = metroStation.getLat();
                // LatLng takes latitude first, the reverse of this method's parameter order.
                LatLng pt1 = new LatLng(busStationLat, busStationLon);
                LatLng pt2 = new LatLng(subwayLan, subwayLon);
                double distance = DistanceUtil.getDistance(pt1, pt2);
                // The loop stops at the first metro station closer than SUBWAY_DISTANCE. Example:
                // distances of 820 and then 430 give true at the second station.
                if (distance < SUBWAY_DISTANCE) {
                    nearSubway = true;
                    break;
                }
            }
        }
        return nearSubway;
    }

    // 标记单行线路
    private void markOneWay(List<LineDetailStation> qcStationList, List<LineDetailStation> hcStationList) {
        // Both maps are keyed by station code; stations with equal codes collapse to one entry,
        // which is enough for the membership checks.
        Map<String, LineDetailStation> qcStationMap = new HashMap<>();
        Map<String, LineDetailStation> hcStationMap = new HashMap<>();
        for (LineDetailStation qcStation : qcStationList) {
            qcStationMap.put(qcStation.getCode(), qcStation);
        }
        for (LineDetailStation hcStation : hcStationList) {
            // A return stop whose code never appears outbound is one-way. The reverse check needs
            // hcStationMap to be complete, hence the separate third loop.
            if (qcStationMap.get(hcStation.getCode()) == null) {
                hcStation.setDx(true);
            }
            hcStationMap.put(hcStation.getCode(), hcStation);
        }
        for (LineDetailStation qcStation : qcStationList) {
            if (hcStationMap.get(qcStation.getCode()) == null) {
                qcStation.setDx(true);
            }
        }
    }

    /**
     * 纠错
     *
     * @param sid
     * @param callback
     * @return
     */
    public Task submitCorrect(String sid, final LineCorrection lineCorrection, final SimpleApiCallback<String> callback) {
        // Submits only in online mode with a usable network; otherwise nothing is sent and null is
        // returned.
        Task task = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) {
            task = BusApi.getInstance().submitCorrection(context, sid, lineCorrection,
                    Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                        @Override
                        public void onSuccess(UserApiResult result) {
                            // The caller receives the server's error_message text as the success
                            // value.
                            callback.onSuccess(result.getError_message());
                        }
                    }));
            callback.setTask(task);
        }
        return task;
    }
}
