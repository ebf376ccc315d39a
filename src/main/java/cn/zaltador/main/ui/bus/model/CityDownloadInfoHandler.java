/*
 * Takes the reply to a city download-info request and either starts the file download through the
 * model or reports why it cannot. The same callback carries both outcomes.
 */
package cn.zaltador.main.ui.bus.model;

import android.content.Context;

import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * 城市下载信息的回复：有信息时开始下载
 */
class CityDownloadInfoHandler extends ApiRequest.Callback {

    private final BusCityDownLoadMImpl model;
    private final String cityId;
    private final Context context;
    private final BusCityDownLoadMImpl.DownLoadCallBack callBack;

    CityDownloadInfoHandler(BusCityDownLoadMImpl model, String cityId, Context context, BusCityDownLoadMImpl.DownLoadCallBack callBack) {
        this.model = model;
        this.cityId = cityId;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onResult(JSONObject json) {
        BusDBUpdate update = json.getObject("data", BusDBUpdate.class);
        // A missing data object and a null url both count as "nothing to download". An empty url
        // string does not, and is passed on to download.
        if (update == null || update.getUrl() == null) {
            callBack.onError("没有可下载的数据");
        } else {
            // The caller's callback goes along to model.download, so its later start, progress and
            // result events arrive at the same listener.
            model.download(context, update, cityId, callBack);
        }
    }

    @Override
    protected void onError(String msg) {
        // Request errors are passed through unchanged as the message.
        callBack.onError(msg);
    }
}
