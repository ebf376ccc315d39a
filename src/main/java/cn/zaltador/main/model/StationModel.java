/*
 * Loads station data from one of two sources: the bus web API when the app is in online mode and
 * the network is reachable, or the current city's offline database or TQLib when the app is in
 * offline mode. It supports keyword search, station details and a nearby-station lookup, and each
 * method picks its source by the same test. On the online path a BusApiResult callback parses the
 * response data into beans and hands them to the caller's callback. The offline path runs in a
 * MyAsyncTask built with that callback, and returns a Task wrapper the caller can poll or cancel.
 * In online mode with no network, neither path runs and null is returned.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.os.AsyncTask;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.BusApiResult;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.StationDetail;
import cn.zaltador.main.common.db.OfflineDataDBHelper;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.telrinex.lib.NearStation;
import cn.telrinex.lib.TQLib;
import cn.galrera.android.project.base.common.log.LogUtil;
import cn.telrinex.libs.app.common.net.BaseApi;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSONException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * StationModel
 * 站点对应的网络及本地数据读取Model
 */
public class StationModel<P extends BaseP> extends BaseModel<P> {
    /**
     * Passes the context and presenter to BaseModel; the inherited context and
     * checkNetworkAvailable() are what the methods below rely on.
     */
    public StationModel(Context mContext, P p) {
        super(mContext, p);
    }

    /**
     * 搜索站点
     *
     * @param keywords
     * @param pno
     * @param num
     * @param callback
     */
    public Task findStation(String keywords,
                            int pno, int num,
                            SimpleApiCallback<List<SimpleStation>> callback) {
        // Stays null when the app is in online mode but checkNetworkAvailable() is false, because
        // neither branch runs; in that case this method never touches callback.
        Task task = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) {//在线
            task = BusApi.getInstance().findStation(context, keywords, pno, num,
                    Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                                                         @Override
                                                         public void onSuccess(BusApiResult result) {
                                                             try {
                                                                 // parse2List turns the response data field into
                                                                 // SimpleStation beans. A JSONException is reported
                                                                 // through onApiFailure with an empty code and a
                                                                 // message, so callback.onSuccess is not reached for
                                                                 // a bad payload.
                                                                 List<SimpleStation> stationList = Api.parse2List(result.getData(), SimpleStation.class);
                                                                 callback.onSuccess(stationList);
                                                             } catch (JSONException e) {
                                                                 e.printStackTrace();
                                                                 onApiFailure("","查找站点数据解析错误");
                                                             }
                                                         }
                                                     }
                    ));
            // Only the online branch registers the request Task on the callback; the offline
            // branch below hands back its wrapper without calling setTask.
            callback.setTask(task);
        } else if (!AppPrefs.isOnline()) {
            //离线运行
            LogUtil.d(DEBUG, TAG, "离线模糊搜索站点：" + keywords);
            // The fuzzy name search runs off the calling thread, and its list goes to the
            // MyAsyncTask built with callback.
            MyAsyncTask<String, Void, List<SimpleStation>> asyncTask = new MyAsyncTask<String, Void, List<SimpleStation>>(callback) {
                @Override
                protected List<SimpleStation> doInBackground(String... params) {
                    List<SimpleStation> stationList = new ArrayList<SimpleStation>();
                    String keywords = params[0];
                    String eCity = AppPrefs.getCurrCityE();
                    // With no offline data for the current city, or when opening the database
                    // throws FileNotFoundException, the empty list made above is returned rather
                    // than null.
                    if (CityModel.isHasOfflineData(AppPrefs.getCurrCityE())) {
                        try {
                            stationList = OfflineDataDBHelper.getInstance(eCity).searchStation(keywords);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return stationList;
                }
            };
            // The keywords travel as params[0], read back at the top of doInBackground.
            asyncTask.execute(new String[]{keywords});
            // Adapts the AsyncTask to the Task interface so both branches return the same type to
            // the caller.
            task = new Task() {
                @Override
                public boolean isFinished() {
                    // execute has already been called, so any status other than RUNNING here means
                    // the task has reached FINISHED.
                    return asyncTask.getStatus() != AsyncTask.Status.RUNNING;
                }

                @Override
                public boolean cancel(boolean mayInteruptIfRunning) {
                    // Delegates to AsyncTask.cancel; true for mayInteruptIfRunning lets it
                    // interrupt the worker thread during the database query.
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
     * 获取站点详情
     */
    public Task getStation(String code, SimpleApiCallback<StationDetail> callback) {
        // Null when online mode has no network, as in findStation.
        Task task = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) {
            task = BusApi.getInstance().getStation(context, code,
                    Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                                                         @Override
                                                         public void onSuccess(BusApiResult result) {
                                                             try {
                                                                 // The data field holds one object, so parse2Obj
                                                                 // builds a single StationDetail; a parse error again
                                                                 // goes to onApiFailure instead of onSuccess.
                                                                 StationDetail stationDetail = BaseApi.parse2Obj(result.getData(), StationDetail.class);
                                                                 callback.onSuccess(stationDetail);
                                                             } catch (JSONException e) {
                                                                 e.printStackTrace();
                                                                 onApiFailure("","站点详情数据解析错误");
                                                             }
                                                         }
                                                     }
                    )
            );
            callback.setTask(task);
        } else if (!AppPrefs.isOnline()) {
            LogUtil.d(DEBUG, TAG, "离线获取站点：" + code);
            MyAsyncTask<String, Void, StationDetail> asyncTask = new MyAsyncTask<String, Void, StationDetail>(callback) {
                @Override
                protected StationDetail doInBackground(String... params) {
                    String code = params[0];
                    String eCity = AppPrefs.getCurrCityE();
                    // retSt stays null when the city has no offline data, the code matches no
                    // station, or the database file is missing. Unlike findStation, the offline
                    // result here can therefore be null.
                    StationDetail retSt = null;
                    try {
                        if (CityModel.isHasOfflineData(eCity)) {
                            retSt = OfflineDataDBHelper.getInstance(eCity).getStation(code);
                            if (retSt != null) {
                                // The station row is read without its lines; they are fetched by
                                // the station's zid and attached before the detail is returned.
                                retSt.setLines(OfflineDataDBHelper.getInstance(eCity).getStationLines(retSt.getZid()));
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    return retSt;
                }

                @Override
                protected void onPostExecute(StationDetail stationDetail) {
                    // Only defers to the superclass, so result delivery is left entirely to
                    // MyAsyncTask.
                    super.onPostExecute(stationDetail);
                }
            };
            asyncTask.execute(new String[]{code});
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
     * 搜索附近站点
     *
     * @param lng       经度
     * @param lat       纬度
     * @param range     查询范围
     * @param count     数量
     * @param callback
     */
    public Task searchNearStations(final String lng, final String lat, final int range,
                                   int count, SimpleApiCallback<List<SimpleStation>> callback) {
        // Null when online mode has no network, as in the other methods.
        Task task = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) {
            task = BusApi.getInstance().searchNearStations(context, lng, lat, range, count,
                    Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                        @Override
                        public void onSuccess(BusApiResult result) {
                            try {
                                List<SimpleStation> stationList = BaseApi.parse2List(result.getData(), SimpleStation.class);
                                //去重代码
                                List<SimpleStation> nearStationList = new ArrayList<SimpleStation>();
                                // Drops repeated station codes while keeping API order: Set.add
                                // returns false for a code already seen. For example, codes A, B,
                                // A give the list A, B.
                                Set<String> stationSet = new HashSet<String>();
                                for (SimpleStation simpleStation : stationList) {
                                    if (stationSet.add(simpleStation.getCode())) {
                                        nearStationList.add(simpleStation);
                                    }
                                }
                                callback.onSuccess(nearStationList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onApiFailure("","搜索附近站点数据解析错误");
                            }
                        }
                    })
            );
            callback.setTask(task);
        } else if (!AppPrefs.isOnline()) {
            LogUtil.d(DEBUG, TAG, "离线搜索附件站点");
            // count is used only by the online request; the offline list length depends on
            // getNearZhan and range alone.
            MyAsyncTask<String, Void, List<SimpleStation>> asyncTask = new MyAsyncTask<String, Void, List<SimpleStation>>(callback) {
                @Override
                protected List<SimpleStation> doInBackground(String... params) {
                    // Double.valueOf throws NumberFormatException for text that is not a number,
                    // so lng and lat must be decimal strings.
                    double lng = Double.valueOf(params[0]);//经度
                    double lat = Double.valueOf(params[1]);//纬度
                    // range was turned into text for the String varargs and is parsed back here.
                    int range = Integer.valueOf(params[2]);//查询范围
                    List<SimpleStation> simpleStationList = new ArrayList<SimpleStation>();
                    String eCity = AppPrefs.getCurrCityE();
                    // Needs both offline data for the city and a loaded TQLib instance; without
                    // either, the empty list is returned.
                    if (CityModel.isHasOfflineData(eCity) && TQLib.getTQLib() != null) {
                        List<NearStation> nearStationList = TQLib.getTQLib().getNearZhan(lng, lat, range);
                        if (nearStationList != null) {
                            for (NearStation nearStation : nearStationList) {
                                // Maps each NearStation field by field. The name fills both zhan
                                // and t_name, and the numeric zid and coordinates become strings,
                                // with longitude in xzhan and latitude in yzhan.
                                SimpleStation simpleStation = new SimpleStation();
                                simpleStation.setZid(String.valueOf(nearStation.getZid()));
                                simpleStation.setZhan(nearStation.getName());
                                simpleStation.setT_name(nearStation.getName());
                                simpleStation.setEzhan(nearStation.getPinyin());
                                simpleStation.setCode(nearStation.getCode());
                                simpleStation.setXzhan(String.valueOf(nearStation.getLongitude()));
                                simpleStation.setYzhan(String.valueOf(nearStation.getLatitude()));
                                simpleStationList.add(simpleStation);
                            }
                        }
                    }
                    return simpleStationList;
                }
            };
            // Order matters: doInBackground reads lng, lat and range from params[0], [1] and [2].
            asyncTask.execute(new String[]{lng, lat, String.valueOf(range)});
            task = new Task() {
                @Override
                public boolean isFinished() {
                    // Since execute ran just before, leaving RUNNING means the task is FINISHED.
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


}
