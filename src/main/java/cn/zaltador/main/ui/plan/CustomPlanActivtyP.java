/*
 * Loads the user's saved quick-query plans and keeps the view in step with them. Plans come from
 * the server through UserModel, or from CustomPlanDBHelper when there is no network, and are
 * sorted by getSpecial into a home plan, an office plan and a list of ordinary plans. Add, edit
 * and delete calls go to the server first, then update those same fields and refresh the view.
 * Going to a plan first requests a device location, and onReceiveLocation builds start and end
 * SearchResults and opens TransferPlanActivity_. Helper methods also compare online and local plan
 * lists to update the local database.
 */
package cn.zaltador.main.ui.plan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.CustomPlan;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.db.CustomPlanDBHelper;
import cn.zaltador.main.common.net.NeedLoginApiCallback;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.model.StationModel;
import cn.zaltador.main.model.UserModel;
import cn.zaltador.main.ui.detail.TransferPlanActivity_;
import cn.galrera.android.project.base.common.NetworkUtil;
import cn.telrinex.libs.app.common.net.MyAsyncHttpClient;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomPlanActivtyP extends BaseActivityP<CustomPlanActivityV> implements BDLocationModel.LocateCallback {
    private UserModel<CustomPlanActivtyP> userModel;
    private BDLocationModel bdLocationModel;
    private StationModel<CustomPlanActivtyP> stationModel;
    /**
     * Read by continueAddPlan2Server, which takes its first entry as the next plan to send to the
     * server.
     */
    private List<CustomPlan> diffPlanList;

    /**
     * The plan whose special value is 1. It is only overwritten, never cleared, so it keeps its
     * last value when a later listing has no such plan.
     */
    private CustomPlan homePlan;
    private CustomPlan officePlan;
    private List<CustomPlan> customPlanList = new ArrayList<>();
    /**
     * Plan chosen in go(), held until the asynchronous location result arrives. onReceiveLocation
     * sets it back to null.
     */
    private CustomPlan goPlan;

    public CustomPlanActivtyP(Activity activity, CustomPlanActivityV view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
        bdLocationModel = new BDLocationModel();
        // Registers this object so that location results reach onReceiveLocation. destroy()
        // removes it again.
        bdLocationModel.addCallback(this);
        stationModel = new StationModel<>(activity, this);
    }

    @Override
    public void destroy() {
        // Unregister before tearing down so that a late location result does not call into a
        // destroyed view.
        bdLocationModel.removeCallback(this);
        // Cancels the HTTP requests tied to this activity, so their callbacks do not run after the
        // screen is gone.
        MyAsyncHttpClient.cancelRequests(activity, true);
        super.destroy();
    }

    public void listCustomPlan() {
        // Without a network the server call is skipped, and syncPlanDone shows the plans stored in
        // the local database instead.
        if(NetworkUtil.isNetworkConnected(activity)) {
            String sid = UserManager.getInstance().getUserInfo().getSid();
            String eCity = AppPrefs.getCurrCityE();
            userModel.listCustomPlan(activity, sid, eCity, new NeedLoginApiCallback<List<CustomPlan>>(view) {
                @Override
                public void onStart() {
                    view.showLoadingDialog("正在获取在线快捷查询", true, false, new SimpleDialogListener(){
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            super.onCancel(dialog);
                            // Dismissing the loading dialog cancels the running request task. The
                            // callback's onCancel then finishes the activity.
                            task.cancel(true);
                        }
                    });
                }

                @Override
                public void onFinish() {
                    view.hideLoadingDialog();
                }

                @Override
                public void onSuccess(List<CustomPlan> result) {
                    // The ordinary list is rebuilt from scratch. Entries with a special value
                    // other than 0, 1 or 2 match no case and are dropped.
                    customPlanList.clear();
                    for (CustomPlan customPlan : result) {
                        switch (customPlan.getSpecial()) {
                            case 0:
                                customPlanList.add(customPlan);
                                break;
                            case 1:
                                homePlan = customPlan;
                                break;
                            case 2:
                                officePlan = customPlan;
                                break;
                        }
                    }
                    view.onListHomeOfficePlan(homePlan, officePlan);
                    view.onListCustomPlan(customPlanList);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // A cancelled listing leaves the screen with nothing to show, so the whole
                    // activity is closed.
                    activity.finish();
                }

                @Override
                public void retry() {
                    // The retry repeats the full listing, including the network check.
                    listCustomPlan();
                }
            });
        } else {
            syncPlanDone();
        }
    }

    public void go(CustomPlan customPlan){
        goPlan = customPlan;
        // Cancelling while locating finishes the activity rather than just dropping the request.
        view.showLoadingDialog("正在定位", true, false, new SimpleDialogListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
                activity.finish();
            }
        });
        bdLocationModel.requestLocation(BDLocationModel.RequestLocationType.ONLINE);
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        view.hideLoadingDialog();
        bdLocationModel.stop();
        // Only a network-based fix is accepted. Every other location type is reported to the user
        // as a failure.
        if(location.getLocType() == BDLocation.TypeNetWorkLocation) {
            // The city check accepts containment in either direction. For example, a device city
            // of "Shanghai City" matches a current city of "Shanghai", and so does the reverse.
            if(location.getCity().contains(AppPrefs.getCurrCityC()) || AppPrefs.getCurrCityC().contains(location.getCity())) {
                SearchResult start = new SearchResult();
                start.setResultType(SearchResult.RESULT_TYPE.LOCATION);
                start.setName(location.getStreet());
                start.setAddr(location.getAddrStr());
                start.setLon(String.valueOf(location.getLongitude()));
                start.setLat(String.valueOf(location.getLatitude()));

                SearchResult end = new SearchResult();
                // For type 1 the end point is a station, so it needs an extra lookup by name. For
                // type 2 the plan already carries its coordinates and the transfer screen opens at
                // once. Any other type does nothing.
                if(goPlan.getType() == 1) {
                    end.setResultType(SearchResult.RESULT_TYPE.STATION);
                    getStation(start, end, goPlan.getPlace());
                } else if(goPlan.getType() == 2) {
                    end.setResultType(SearchResult.RESULT_TYPE.LOCATION);
                    end.setName(goPlan.getPlace());
                    end.setAddr(goPlan.getPlace());
                    end.setLon(goPlan.getLng());
                    end.setLat(goPlan.getLat());
                    Intent i = new Intent(activity, TransferPlanActivity_.class);
                    i.putExtra("start_station", start);
                    i.putExtra("end_station", end);
                    activity.startActivity(i);
                }
            } else {
                view.showToast("你目前不在" + AppPrefs.getCurrCityC(), Toast.LENGTH_SHORT);
            }
        } else {
            view.showToast("获取定位失败");
        }
        // Cleared in every branch. getStation has already captured the place name as endName, so
        // its asynchronous callback does not depend on goPlan.
        goPlan = null;
    }

    private void getStation(final SearchResult start, final SearchResult end, final String endName) {
        stationModel.findStation(endName,
                1,
                1,
                new SimpleApiCallback<List<SimpleStation>>(view) {
                    @Override
                    public void onStart() {
                        view.showLoadingDialog("正在获取站点信息", true, false, new SimpleDialogListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                super.onCancel(dialog);
                                task.cancel(true);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(List<SimpleStation> result) {
                        // Only the first result is considered. It is used only if its getZhan
                        // equals the requested name exactly, for example "Park" against "Park". A
                        // near match such as "Park East", or an empty result, opens nothing.
                        SimpleStation station = result.isEmpty() ? null : result.get(0);
                        if(station != null && TextUtils.equals(endName, station.getZhan())) {
                            end.setStation(station);
                            Intent i = new Intent(activity, TransferPlanActivity_.class);
                            i.putExtra("start_station", start);
                            i.putExtra("end_station", end);
                            activity.startActivity(i);
                        }
                    }

                    @Override
                    public boolean onApiFailure(String code, String msg) {
                        view.showToast(msg, Toast.LENGTH_SHORT);
                        // Returning true after showing the server message marks the failure as
                        // handled here.
                        return true;
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                }
        );
    }

    /**
     * Returns plans that appear on only one side, matched by CustomPlan's equals and hashCode.
     * Local plans that have a non-zero id but are missing online are deleted from the database and
     * left out of the result. For example, with online [A, B] and local [B, C with id 5, D with id
     * 0], B reaches count 2 and is excluded, C is deleted, and the result holds A and D in HashMap
     * order.
     */
    private List<CustomPlan> findDiffCustomPlan(List<CustomPlan> onlinePlanList, List<CustomPlan> localPlanList) {
        Map<CustomPlan, Integer> diffPlanMap = new HashMap<>(onlinePlanList.size() + localPlanList.size());
        for (CustomPlan onlinePlan : onlinePlanList) {
            diffPlanMap.put(onlinePlan, 1);
        }
        for (CustomPlan localPlan : localPlanList) {
            Integer count = diffPlanMap.get(localPlan);
            if(count != null) {
                diffPlanMap.put(localPlan, ++count);
            } else {
                //没有找到,删除本地
                if(localPlan.getId() != 0) {
                    CustomPlanDBHelper.getInstance(activity).deletePlans(localPlan);
                } else {
                    diffPlanMap.put(localPlan, 1);
                }
            }
        }

        List<CustomPlan> diffPlanList = new ArrayList<>();
        for(Map.Entry<CustomPlan, Integer> entry : diffPlanMap.entrySet()) {
            // A count of 1 means the plan was seen on one side only. Count 2 means it was found in
            // both lists.
            if(entry.getValue() == 1) {
                diffPlanList.add(entry.getKey());
            }
        }

        return diffPlanList;
    }

    /**
     * Splits the differences. Plans with a non-zero id are written to the local database and
     * removed from the list, so the remaining plans all have id 0.
     */
    private void syncDiffCustomPlan(List<CustomPlan> diffPlanList) {
        List<CustomPlan> add2LocalPlanList = new ArrayList<>();
        for (CustomPlan diffPlan : diffPlanList) {
            if(diffPlan.getId() != 0) {
                add2LocalPlanList.add(diffPlan);
            }
        }

        CustomPlanDBHelper.getInstance(activity).addPlans(add2LocalPlanList);
        diffPlanList.removeAll(add2LocalPlanList);

        // Moves on to uploading pending plans from the diffPlanList field, one at a time.
        continueAddPlan2Server();
    }

    public void addCustomPlan(final CustomPlan customPlan) {
        String sid = UserManager.getInstance().getUserInfo().getSid();
        userModel.addCustomPlan(activity, sid, customPlan, new NeedLoginApiCallback<String>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在添加快捷查询", false, false, null);
            }

            @Override
            public void onSuccess(String serviceId) {
                // The server answers with the new id as a string. Long.valueOf throws
                // NumberFormatException if that string is not numeric.
                customPlan.setId(Long.valueOf(serviceId));
                switch (customPlan.getSpecial()) {
                    case 0:
                        customPlanList.add(customPlan);
                        break;
                    case 1:
                        homePlan = customPlan;
                        break;
                    case 2:
                        officePlan = customPlan;
                        break;
                }
                view.onListHomeOfficePlan(homePlan, officePlan);
                view.onListCustomPlan(customPlanList);
            }

            @Override
            public void retry() {
                // The retry relists every plan instead of repeating the add, so the screen reloads
                // the server's current state.
                listCustomPlan();
            }
        });
    }

    private void continueAddPlan2Server() {
        if(!diffPlanList.isEmpty()) {
            final CustomPlan customPlan = diffPlanList.get(0);
            addCustomPlan(customPlan);
        } else {
            syncPlanDone();
        }
    }

    private void syncPlanDone() {
        // The plans read from the local database are sorted with the same special-value rules as a
        // server listing.
        List<CustomPlan> allPlanList = CustomPlanDBHelper.getInstance(activity).listPlans(0, 1, 2);
        customPlanList.clear();
        for (CustomPlan customPlan : allPlanList) {
            switch (customPlan.getSpecial()) {
                case 0:
                    customPlanList.add(customPlan);
                    break;
                case 1:
                    homePlan = customPlan;
                    break;
                case 2:
                    officePlan = customPlan;
                    break;
            }
        }
        view.onListHomeOfficePlan(homePlan, officePlan);
        view.onListCustomPlan(customPlanList);
    }

    public void editPlan(final CustomPlan customPlan) {
        String sid = UserManager.getInstance().getUserInfo().getSid();
        userModel.editCustomPlan(activity, sid, customPlan, new NeedLoginApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在修改快捷查询", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                if(customPlan.getSpecial() == 0) {
                    int position = -1;
                    // The loop does not break, so if ids repeat, the last matching position wins.
                    // If no id matches, the list and view stay unchanged.
                    for(int i=0; i<customPlanList.size(); i++) {
                        CustomPlan plan = customPlanList.get(i);
                        if(plan.getId() == customPlan.getId()) {
                            position = i;
                        }
                    }

                    if(position != -1) {
                        customPlanList.set(position, customPlan);
                        view.onListCustomPlan(customPlanList);
                    }
                } else {
                    // For a special value of 1 or 2 only the matching home or office field is
                    // replaced, and only the home/office part of the view is refreshed.
                    if(customPlan.getSpecial() == 1) {
                        homePlan = customPlan;
                    }
                    if(customPlan.getSpecial() == 2) {
                        officePlan = customPlan;
                    }
                    view.onListHomeOfficePlan(homePlan, officePlan);
                }
            }

            @Override
            public void retry() {
                editPlan(customPlan);
            }
        });
    }

    public void delPlan(final CustomPlan customPlan) {
        String sid = UserManager.getInstance().getUserInfo().getSid();
        String eCity = AppPrefs.getCurrCityE();
        // The delete is sent with the current city, and the plan id is sent as a string.
        userModel.deleteCustomPlan(activity, sid, eCity, String.valueOf(customPlan.getId()), new NeedLoginApiCallback<UserApiResult>(view){
            @Override
            public void onStart() {
                view.showLoadingDialog("正在删除", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // The plan is removed from the ordinary list by equals. The home and office fields
                // are not touched, even if the deleted plan was one of them.
                customPlanList.remove(customPlan);
                view.onListCustomPlan(customPlanList);
            }

            @Override
            public void retry() {
                delPlan(customPlan);
            }
        });
    }

    public CustomPlan getHomePlan() {
        return homePlan;
    }

    public CustomPlan getOfficePlan() {
        return officePlan;
    }
}
