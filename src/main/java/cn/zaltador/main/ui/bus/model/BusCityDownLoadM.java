/*
 * Operations for a city's offline bus data: checking device binding and purchase state, telling
 * whether a city can be downloaded, starting or cancelling a download, and downloading one or
 * several cities. Results come back through the listener and callback types declared in
 * BusCityDownLoadMImpl.
 */
package cn.zaltador.main.ui.bus.model;

import android.content.Context;

import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.ui.city.model.CityInfo;

import com.loopj.android.http.RequestHandle;

import java.util.List;

/**
 * 城市离线数据：设备绑定与购买的检查、下载信息、下载
 */
public interface BusCityDownLoadM {

    void checkBind(Context context, String cityId, BusCityDownLoadMImpl.OnCheckBindListener listener);

    boolean isDownloadable(String cityId);

    void cancelDownload(String cityId);

    /**
     * Returns the RequestHandle of the started request, which the caller can keep to cancel it.
     */
    RequestHandle download(Context context, BusDBUpdate cityUpdate, String cityId, BusCityDownLoadMImpl.DownLoadCallBack callBack);

    void checkBuyState(Context context, String cityId, BusCityDownLoadMImpl.OnCheckResultListener callBack);

    void downloadCity(Context context, CityInfo cityInfo, BusCityDownLoadMImpl.DownLoadCallBack callBack);

    void downloadCities(Context context, List<CityInfo> cities, BusCityDownLoadMImpl.CityDownLoadCallBack callBack);

    void downloadCityData(Context context, CityInfo cityInfo, String cityId, BusCityDownLoadMImpl.CityDownLoadCallBack callBack);

    void downloadCityByInfo(Context context, CityInfo cityInfo, BusCityDownLoadMImpl.DownLoadCallBack callBack);
}
