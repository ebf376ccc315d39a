/*
 * Presenter for a bus line detail screen. It loads the line's own station data through LineModel,
 * searches the map SDK for the same line, and checks in a background task that the SDK's lines fit
 * that data before storing them by direction for the view. The check reads lineDetail, so
 * getLineDetail must have succeeded before a search result arrives. Location updates are passed
 * straight to the view, and share() needs simpleLine to have been set by the caller.
 */
package cn.zaltador.main.ui.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.zaltador.main.model.BDBusLineSearchModel;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.model.LineModel;
import cn.zaltador.main.ui.base.BusDetailActivityP;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the bus line search listener and the locate callback, so results from both
 * models come back through the overridden methods below.
 */
public class LineDetailActivityP
        extends BusDetailActivityP<LineDetailActivityV>
        implements BDBusLineSearchModel.BusLineSearchListener, BDLocationModel.LocateCallback {
    // 只有两个结果集是，1是去程，2是返程
    private BusLineResult bdLineResultQC; // 去程线路信息
    private BusLineResult bdLineResultHC; // 返程线路信息
    /**
     * Set only for a circular line; QC and HC are set only for a line with outbound and return
     * directions, and fields from an earlier result are not cleared.
     */
    private BusLineResult bdLineResultHX; // 环形线路信息
    private SimpleLine simpleLine;
    private LineDetail lineDetail;
    /**
     * Set true once a search has been accepted for checking or has found no line; onFailed leaves
     * it unchanged.
     */
    private boolean getBDLineSuccess = false;// 标记百度地图的线路是否已经关联好

    private LineModel<LineDetailActivityP> lineModel;
    private BDBusLineSearchModel bdBusLineSearchModel;
    private BDLocationModel bdLocationModel;

    public LineDetailActivityP(Activity activity, LineDetailActivityV view) {
        super(activity, view);
        lineModel = new LineModel<>(activity, this);
        bdBusLineSearchModel = new BDBusLineSearchModel();
        bdBusLineSearchModel.setListener(this);

        bdLocationModel = new BDLocationModel();
        bdLocationModel.addCallback(this);
        bdLocationModel.setSpanTime(5000);
    }

    /**
     * 获取线路信息
     */
    public void getLineDetail(final String lineName) {
        // The anonymous callback captures lineName, so retry() can re-issue the same request with
        // a new callback.
        lineModel.getLine(lineName, new SimpleApiCallback<LineDetail>(view) {
            @Override
            public void onSuccess(LineDetail result) {
                lineDetail = result;
                // A successful call that carries no body is shown as a toast, not passed to the
                // view.
                if (lineDetail != null) {
                    view.onGetLineDetailSuccess(lineDetail);
                } else {
                    view.showToast("获取不到站点信息", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling the load closes the screen, since there is nothing to show without
                // the line data.
                activity.finish();
            }

            @Override
            public void retry() {
                super.retry();
                getLineDetail(lineName);
            }
        });
    }

    /**
     * 搜索百度线路
     * @param lineName
     */
    public void requestBDLine(String lineName) {
        bdBusLineSearchModel.searchLine(lineName);
    }

    public void requestLocate() {
        bdLocationModel.requestLocation(BDLocationModel.RequestLocationType.ONLINE);
    }

    public void stopLocate() {
        bdLocationModel.stop();
    }

    /**
     * 百度搜索线路start回调
     */
    @Override
    public void onStart() {
        view.onStartGetBDLineDetail();
    }

    /**
     * 百度搜索线路成功回调
     * 环线只接受一条线路对象，其它线路只接受两条：1条去程 1条返程
     * @param bdBusLineResultList
     */
    @Override
    public void onSearchBDBusLineSuccess(final List<BusLineResult> bdBusLineResultList) {
        // Equivalent to: circular line with exactly one SDK result, or non-circular line with
        // exactly two. Any other count is dropped silently, with no view callback and the flag
        // left as it was.
        if ((lineDetail.getHxStationList() != null || bdBusLineResultList.size() == 2) && (lineDetail.getHxStationList() == null || bdBusLineResultList.size() == 1)) {
            // Set before the background check finishes, so it stays true even if the check later
            // rejects the lines.
            getBDLineSuccess = true;
            CheckStationMatchTask checkStationMatchTask = new CheckStationMatchTask(new SimpleApiCallback<List<BusLineResult>>() {
                @Override
                public void onSuccess(List<BusLineResult> result) {
                    // A null result means some station lacks coordinates; an empty list means the
                    // terminal names did not match. Both end in onNoBDLineDetail.
                    if (result != null && result.size() > 0) {
                        // One entry is the circular line; otherwise index 0 is outbound and index
                        // 1 is return, in the order the task put them.
                        if (result.size() == 1) {
                            bdLineResultHX = result.get(0);
                        } else {
                            bdLineResultQC = result.get(0);
                            bdLineResultHC = result.get(1);
                        }
                        view.onGetBDLineDetailSuccess(result);
                    } else {
                        view.onNoBDLineDetail();
                    }
                }
            });
            // Arguments are passed positionally and cast back in doInBackground: index 0 the
            // LineDetail, index 1 the SDK result list.
            checkStationMatchTask.execute(lineDetail, bdBusLineResultList);
        }
    }

    @Override
    public void onNoBDBusLine() {
        view.onNoBDLineDetail();
        // No line found still counts as finished, unlike onFailed below.
        getBDLineSuccess = true;
    }

    @Override
    public void onFailed() {
        view.onNoBDLineDetail();
    }

    public void share() {
        if (simpleLine != null) {
            // Share text joins the current city's name from AppPrefs with the line's display name;
            // the link is built from the city code and the line code.
            String content = "我用@8684公交 查到了" + AppPrefs.getCurrCityC() + simpleLine.getBusw() + "的信息";
            String targetUrl = UMengSocialUtil.getInstance()
                    .createStationLineTargetUrl(AppPrefs.getCurrCityE(),
                            simpleLine.getCode(), SearchResult.RESULT_TYPE.LINE);
            // All four share listener callbacks are empty, so the outcome of sharing is not
            // reported back to the view.
            UMengSocialUtil.getInstance()
                    .showShareWeb(activity, simpleLine.getBusw(),
                            content, targetUrl, null, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
        } else {
            // Without a SimpleLine there is nothing to share, so only a toast is shown.
            view.showToast("没有站点信息", Toast.LENGTH_SHORT);
        }
    }

    public SimpleLine getSimpleLine() {
        return simpleLine;
    }

    public void setSimpleLine(SimpleLine simpleLine) {
        this.simpleLine = simpleLine;
    }

    public LineDetail getLineDetail() {
        return lineDetail;
    }

    public BusLineResult getBdLineResultQC() {
        return bdLineResultQC;
    }

    public BusLineResult getBdLineResultHC() {
        return bdLineResultHC;
    }

    public BusLineResult getBdLineResultHX() {
        return bdLineResultHX;
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData locData, MapStatusUpdate ms) {
        // Only the BDLocation is forwarded; the prepared location data and map status update are
        // not used here.
        view.onReceiveLocation(location);
    }

    /**
     * 检查线路是否与百度的线路匹配
     * 匹配规则：1、每个地址都有经纬度
     * 2、首末站的名字相匹配
     */
    private class CheckStationMatchTask
            extends MyAsyncTask<Object, Void, List<BusLineResult>> {

        /**
         * Its result goes to the given callback; an empty or null result means no usable SDK line.
         */
        public CheckStationMatchTask(SimpleApiCallback<List<BusLineResult>> simpleApiCallback) {
            super(simpleApiCallback);
        }

        @Override
        protected List<BusLineResult> doInBackground(Object... params) {
            LineDetail lineDetail = (LineDetail) params[0];
            List<BusLineResult> bdBusLineResultList = (List<BusLineResult>) params[1];
            // Stays null when any station lacks coordinates, and is reset to null when the station
            // lists and result count do not fit.
            List<BusLineResult> newBusLineResultList = null;

            if (isAllHasPoint(lineDetail)) {
                newBusLineResultList = new ArrayList<>(2);
                // 非环线
                if (lineDetail.getHxStationList() == null && bdBusLineResultList.size() == 2) {
                    LineDetailStation qcStationStart = lineDetail.getQcStationList().get(0);
                    LineDetailStation qcStationEnd = lineDetail.getQcStationList().get(lineDetail.getQcStationList().size() - 1);
                    LineDetailStation hcStationStart = lineDetail.getHcStationList().get(0);
                    LineDetailStation hcEndStation = lineDetail.getHcStationList().get(lineDetail.getHcStationList().size() - 1);

                    BusLineResult.BusStation bdStation1Start = bdBusLineResultList.get(0).getStations().get(0);
                    BusLineResult.BusStation bdStation1End = bdBusLineResultList.get(0).getStations().get(bdBusLineResultList.get(0).getStations().size() - 1);
                    BusLineResult.BusStation bdStation2Start = bdBusLineResultList.get(1).getStations().get(0);
                    BusLineResult.BusStation bdStation2End = bdBusLineResultList.get(1).getStations().get(bdBusLineResultList.get(1).getStations().size() - 1);
                    // 去程首末站与第一条、返程首末站与第二条都匹配才认为是匹配的
                    if (isMatchStationName(qcStationStart, bdStation1Start)
                            && isMatchStationName(qcStationEnd, bdStation1End)
                            && isMatchStationName(hcStationStart, bdStation2Start)
                            && isMatchStationName(hcEndStation, bdStation2End)) {
                        newBusLineResultList.add(bdBusLineResultList.get(0));
                        newBusLineResultList.add(bdBusLineResultList.get(1));
                    }
                    // 顺序颠倒
                    if (isMatchStationName(qcStationStart, bdStation2Start)
                            && isMatchStationName(qcStationEnd, bdStation2End)
                            && isMatchStationName(hcStationStart, bdStation1Start)
                            && isMatchStationName(hcEndStation, bdStation1End)) {
                        // Swapped order: the second SDK line fits the outbound list, so it is
                        // added first to keep index 0 as outbound.
                        newBusLineResultList.add(bdBusLineResultList.get(1));
                        newBusLineResultList.add(bdBusLineResultList.get(0));
                    }
                } else if (lineDetail.getHxStationList() != null && bdBusLineResultList.size() == 1) {
                    LineDetailStation stationStart = lineDetail.getHxStationList().get(0);
                    LineDetailStation stationEnd = lineDetail.getHxStationList().get(lineDetail.getHxStationList().size() - 1);
                    BusLineResult.BusStation bdStationStart = bdBusLineResultList.get(0).getStations().get(0);
                    BusLineResult.BusStation bdStationEnd = bdBusLineResultList.get(0).getStations().get(bdBusLineResultList.get(0).getStations().size() - 1);
                    // 起始站相匹配还是颠倒顺序
                    if ((isMatchStationName(stationStart, bdStationStart) && isMatchStationName(stationEnd, bdStationEnd))
                            || (isMatchStationName(stationStart, bdStationEnd) && isMatchStationName(stationEnd, bdStationStart))) {
                        // A circular line is accepted in either direction, since start and end may
                        // be swapped.
                        newBusLineResultList.addAll(bdBusLineResultList);
                    }
                } else {
                    newBusLineResultList = null;
                }
            }

            // Example: every station has coordinates but the terminal names fit neither order, so
            // the list is empty rather than null.
            return newBusLineResultList;
        }

        /**
         * 检查站点的名字是否匹配调
         */
        private boolean isMatchStationName(LineDetailStation station, BusLineResult.BusStation bdStation) {
            String stationName = station.getZhan();
            String bdStationName = bdStation.getTitle();
            // Exact equality (TextUtils.equals also treats two nulls as equal) matches at once;
            // otherwise the local name is split at its first bracket pair.
            if (!TextUtils.equals(stationName, bdStationName)) {
                // 准备拆分字符串的变量
                String strSimpleName = "";
                String strBracket = "";
                // 看有没有包含括号
                if (stationName.contains("(") && stationName.contains(")")) {
                    strSimpleName = stationName.substring(0, stationName.indexOf("("));
                    // Example: "Park(North)" gives the simple name "Park" and the bracket text
                    // "North".
                    strBracket = stationName.substring(stationName.indexOf("(") + 1, stationName.indexOf(")"));
                    if (strBracket.contains("总站")) {
                        // When the bracket text holds the terminal marker, the bracket part falls
                        // back to the simple name, so only the name before the bracket is
                        // compared.
                        strBracket = strSimpleName;
                    }
                } else if (stationName.contains("[")) {// 再看有没有包含中括号
                    strSimpleName = stationName.substring(0, stationName.indexOf("["));
                    // Square brackets are handled only when no round pair exists; a name holding
                    // "[" but no "]" throws here.
                    strBracket = stationName.substring(stationName.indexOf("[") + 1, stationName.indexOf("]"));
                    if (strBracket.contains("总站")) {
                        strBracket = strSimpleName;
                    }
                }

                // Both parts stay empty only when the name has no brackets, and then any
                // difference from the SDK name is a mismatch.
                if (!TextUtils.isEmpty(strSimpleName) || !TextUtils.isEmpty(strBracket)) {// 如果两个变量都为空说明不包含括号
                    // 开始检查匹配
                    if (bdStationName.contains(strSimpleName)
                            || strSimpleName.contains(bdStationName)
                            || bdStationName.contains(strBracket)
                            || strBracket.contains(bdStationName)) {
                        // Containment in either direction counts, so "Park(North)" matches an SDK
                        // title "Park" through the simple name.
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        /**
         * 是否所有的站点都有经纬度
         * @param lineDetail
         * @return
         */
        private boolean isAllHasPoint(LineDetail lineDetail) {
            // A latitude or longitude of exactly 0 counts as missing. Null lists are skipped, so a
            // line with no lists at all passes.
            if (lineDetail.getQcStationList() != null) {
                for (LineDetailStation station : lineDetail.getQcStationList()) {
                    if (station.getXzhanD() == 0 || station.getYzhanD() == 0) {
                        return false;
                    }
                }
            }
            if (lineDetail.getHcStationList() != null) {
                for (LineDetailStation station : lineDetail.getHcStationList()) {
                    if (station.getXzhanD() == 0 || station.getYzhanD() == 0) {
                        return false;
                    }
                }
            }
            if (lineDetail.getHxStationList() != null) {
                for (LineDetailStation station : lineDetail.getHxStationList()) {
                    if (station.getXzhanD() == 0 || station.getYzhanD() == 0) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Read by the screen to tell whether a line search has already been accepted or come back
     * empty.
     */
    public boolean isGetBDLineSuccess() {
        return getBDLineSuccess;
    }

    public void setGetBDLineSuccess(boolean getBDLineSuccess) {
        this.getBDLineSuccess = getBDLineSuccess;
    }
}
