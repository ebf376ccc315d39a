/*
 * Presenter for the station detail screen. It fetches a station by code or name through
 * StationModel, caches the result in stationDetail, and passes it to the view. Its other actions
 * read that cache: addArriveNotify saves an arrival reminder for the fetched station, and
 * getSimpleStation copies fetched fields into the SimpleStation the caller supplied through
 * setSimpleStation. share reads that SimpleStation, so it works once setSimpleStation has been
 * called.
 */
package cn.zaltador.main.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.pojo.ArriveNotify;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.StationDetail;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.common.db.ArriveNotifyDBHelper;
import cn.zaltador.main.model.StationModel;
import cn.zaltador.main.ui.base.BusDetailActivityP;
import cn.zaltador.main.ui.other.ArriveNotifyActivity_;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class StationDetailActivityP extends BusDetailActivityP<StationDetailActivityV> {
    /**
     * Model that runs the station lookup. It is built with this presenter and the host activity.
     */
    private StationModel<StationDetailActivityP> stationModel;
    /**
     * Supplied from outside through setSimpleStation. share and getSimpleStation read it, but
     * nothing in this class creates it.
     */
    private SimpleStation simpleStation;
    /**
     * Stays null until a fetch succeeds with a non-null result. A null result leaves any earlier
     * value in place.
     */
    private StationDetail stationDetail;

    public StationDetailActivityP(Activity activity, StationDetailActivityV view) {
        super(activity, view);
        stationModel = new StationModel<>(activity, this);
    }

    public void getStationDetail(final String codeOrName) {
        // The callback is built with the view, and the overrides below add the screen-specific
        // handling of success, cancel and retry.
        stationModel.getStation(codeOrName, new SimpleApiCallback<StationDetail>(view) {
            @Override
            public void onSuccess(StationDetail res) {
                if (res == null) {
                    StationDetailActivityP.this.view.showToast("获取站点详情失败");
                } else {
                    stationDetail = res;
                    StationDetailActivityP.this.view.onGetStationDetailSuccess(res);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled load closes the screen after the base handling, because there is no
                // detail to show.
                super.onCancel();
                StationDetailActivityP.this.activity.finish();
            }

            @Override
            public void retry() {
                // A retry issues the same request with the same argument, so each attempt gets a
                // fresh callback.
                getStationDetail(codeOrName);
            }
        });
    }

    /**
     * Call only after a successful fetch, because the reminder is built from stationDetail. It
     * takes the station name and the D-suffixed coordinates, with fixed defaults: distance 500,
     * empty ring, no vibration and state 1. On success the arrival reminder list is opened.
     */
    public void addArriveNotify() {
        ArriveNotify arriveNotify = new ArriveNotify();
        arriveNotify.setName(stationDetail.getZhan());
        arriveNotify.setLon(stationDetail.getXzhanD());
        arriveNotify.setLat(stationDetail.getYzhanD());
        arriveNotify.setDistance(500);
        arriveNotify.setRing("");
        arriveNotify.setVibrate(false);
        arriveNotify.setState(1);
        // The id is set only when the insert does not return -1. The toast and the navigation
        // below run only then.
        int code = ArriveNotifyDBHelper.getInstance(activity).add(arriveNotify);
        if (code == -1) {
            view.showToast("添加到站提醒失败");
            return;
        }
        arriveNotify.setId(code);
        view.showToast("已经添加“" + arriveNotify.getName() + "”到站提醒");
        activity.startActivity(new Intent(activity, ArriveNotifyActivity_.class));
    }

    public void share() {
        if (simpleStation != null) {
            // The share text joins the current city's Chinese name and the station name. The
            // target URL uses the city's E-prefixed value, the station code and the STATION result
            // type.
            String text = "我用@出行公交 查到了" + AppPrefs.getCurrCityC() + simpleStation.getZhan() + "站的信息";
            String targetUrl = UMengSocialUtil.getInstance().createStationLineTargetUrl(AppPrefs.getCurrCityE(), simpleStation.getCode(), SearchResult.RESULT_TYPE.STATION);
            // Every listener callback is empty, so success, error and cancel of the share are
            // ignored.
            UMengSocialUtil.getInstance().showShareWeb(activity, simpleStation.getZhan(), text, targetUrl, null, new UMShareListener() {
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
            view.showToast("没有站点信息", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Overwrites the supplied SimpleStation in place with the fetched fields, so callers holding
     * that object see the update. The station name goes into both zhan and t_name. With no fetch
     * yet, the object is returned unchanged.
     */
    public SimpleStation getSimpleStation() {
        if (stationDetail != null) {
            simpleStation.setZid(stationDetail.getZid());
            simpleStation.setZhan(stationDetail.getZhan());
            simpleStation.setT_name(stationDetail.getZhan());
            simpleStation.setEzhan(stationDetail.getEzhan());
            simpleStation.setCode(stationDetail.getCode());
            simpleStation.setXzhan(stationDetail.getXzhan());
            simpleStation.setYzhan(stationDetail.getYzhan());
        }
        return simpleStation;
    }

    public void setSimpleStation(SimpleStation simpleStation) {
        this.simpleStation = simpleStation;
    }

    /**
     * Returns null until a fetch has succeeded.
     */
    public StationDetail getStationDetail() {
        return stationDetail;
    }
}
