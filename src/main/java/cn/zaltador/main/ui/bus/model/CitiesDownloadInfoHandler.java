/*
 * Fetches download details for one of several cities. On success it stores them on that city and
 * reports it. Every request ends with onDone.
 */
package cn.zaltador.main.ui.bus.model;

import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.city.model.CityInfo;

import com.alibaba.fastjson.JSONObject;

/**
 * 多个城市之一的下载信息：记入该城市后报告；每个请求结束时报告完成
 */
class CitiesDownloadInfoHandler extends ApiRequest.Callback {

    private final CityInfo cityInfo;
    private final BusCityDownLoadMImpl.CityDownLoadCallBack callBack;

    CitiesDownloadInfoHandler(BusCityDownLoadMImpl model, CityInfo cityInfo, BusCityDownLoadMImpl.CityDownLoadCallBack callBack) {
        this.cityInfo = cityInfo;
        this.callBack = callBack;
    }

    @Override
    protected void onResult(JSONObject json) {
        cityInfo.setDbUpdate(json.getObject("data", BusDBUpdate.class));
        callBack.onCityReady(cityInfo);
    }

    /**
     * A failed city gets no onCityReady call; the caller only learns of it through onDone in
     * onFinish.
     */
    @Override
    protected void onError(String msg) {
    }

    @Override
    public void onFinish() {
        // This runs after success and after failure alike, so onDone arrives once per request even
        // for cities that were never reported ready.
        callBack.onDone();
    }
}
