/*
 * Streams one city's offline data into the file passed in. It keeps the model's per-city maps in
 * step: progressMap gets a percent on each chunk, and requestHandles loses the city's entry when
 * the request ends. Success, failure and cancel each remove that entry. Only success also clears
 * the progress entry, saves the downloaded version and reports the update.
 */
package cn.zaltador.main.ui.bus.model;

import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusDBUpdate;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 城市离线数据文件的下载：报告进度（记入 progressMap），完成后记下数据版本
 */
class CityDbDownloadHandler extends FileAsyncHttpResponseHandler {

    private final BusCityDownLoadMImpl model;
    private final String cityId;
    private final BusCityDownLoadMImpl.DownLoadCallBack callBack;
    private final BusDBUpdate cityUpdate;

    CityDbDownloadHandler(BusCityDownLoadMImpl model, File localFile, String cityId,
                          BusCityDownLoadMImpl.DownLoadCallBack callBack, BusDBUpdate cityUpdate) {
        super(localFile);
        this.model = model;
        this.cityId = cityId;
        this.callBack = callBack;
        this.cityUpdate = cityUpdate;
    }

    @Override
    public void onStart() {
        callBack.onStart();
    }

    @Override
    public void onProgress(long written, long total) {
        // The multiplication happens in long before the division. For example, 3,000,000 of
        // 12,000,000 bytes gives 25. An unknown or zero total gives 0 instead of dividing by zero.
        int percent = total > 0 ? (int) (written * 100 / total) : 0;
        model.progressMap.put(cityId, percent);
        // Both progress forms are reported: raw byte counts first, then the percent.
        callBack.onProgress((int) total, (int) written);
        callBack.onProgress(percent);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        model.requestHandles.remove(cityId);
        model.progressMap.remove(cityId);
        // The city's version is saved only after the whole file has been written, and the same
        // update object is passed to the callback.
        TipUtils.setCityVersion(cityId, cityUpdate.getVer());
        callBack.onSuccess(cityUpdate);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        model.requestHandles.remove(cityId);
        callBack.onError("下载失败");
    }

    @Override
    public void onCancel() {
        model.requestHandles.remove(cityId);
    }
}
