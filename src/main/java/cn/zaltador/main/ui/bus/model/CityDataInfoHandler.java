/*
 * Fetches download details for a single city and always reports that city back, whether or not the
 * details arrived.
 */
package cn.zaltador.main.ui.bus.model;

import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.city.model.CityInfo;

import com.alibaba.fastjson.JSONObject;

/**
 * 一个城市的下载信息：取到时记入该城市；无论成败都报告城市已就绪
 */
class CityDataInfoHandler extends ApiRequest.Callback {

    private final BusCityDownLoadMImpl.CityDownLoadCallBack callBack;
    private final CityInfo cityInfo;

    CityDataInfoHandler(BusCityDownLoadMImpl model, BusCityDownLoadMImpl.CityDownLoadCallBack callBack, CityInfo cityInfo) {
        this.callBack = callBack;
        this.cityInfo = cityInfo;
    }

    @Override
    protected void onResult(JSONObject json) {
        cityInfo.setDbUpdate(json.getObject("data", BusDBUpdate.class));
        callBack.onCityReady(cityInfo);
    }

    @Override
    protected void onError(String msg) {
        // On failure the city is still reported, keeping whatever dbUpdate it already had, so the
        // caller gets one onCityReady call either way.
        callBack.onCityReady(cityInfo);
    }
}
