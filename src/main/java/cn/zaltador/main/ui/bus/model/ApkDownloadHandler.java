/*
 * Downloads an install package into a given file and reports each stage to the BusUpdateMImpl
 * callback: start, progress, success with a path and version, and failure with a message. The path
 * reported on success is the apkPath given to the constructor, not one read from the file.
 */
package cn.zaltador.main.ui.bus.model;

import android.os.Bundle;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 安装包的下载：进度以 MB 报告（currentProgess、totalProgess），完成时报告目录与版本（path、ver）
 */
class ApkDownloadHandler extends FileAsyncHttpResponseHandler {

    private final BusUpdateMImpl model;
    private final String apkPath;
    private final BusUpdate update;

    ApkDownloadHandler(BusUpdateMImpl model, File apkFile, String apkPath, BusUpdate update) {
        // The parent class writes the response body into apkFile.
        super(apkFile);
        this.model = model;
        this.apkPath = apkPath;
        this.update = update;
    }

    @Override
    public void onStart() {
        model.callBack.onDownLoadStateChanged(BusUpdateMImpl.BusUpdateApkCallBack.DownLoad.DOWNLOADSTART, null);
    }

    @Override
    public void onProgress(long written, long total) {
        Bundle bundle = new Bundle();
        // Progress is in whole megabytes, rounded down by integer division. For example, 5,500,000
        // bytes gives 5, and a file under 1 MB reports 0 of 0.
        bundle.putInt("currentProgess", (int) (written / (1024 * 1024)));
        bundle.putInt("totalProgess", (int) (total / (1024 * 1024)));
        model.callBack.onDownLoadStateChanged(BusUpdateMImpl.BusUpdateApkCallBack.DownLoad.DOWNLOADING, bundle);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        Bundle bundle = new Bundle();
        bundle.putString("path", apkPath);
        bundle.putString("ver", update.getVer());
        model.callBack.onDownLoadStateChanged(BusUpdateMImpl.BusUpdateApkCallBack.DownLoad.DOWNLOADSUCCESS, bundle);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // The failure message is fixed; the status code and the cause are not passed on.
        model.callBack.onDownLoadStateChanged(BusUpdateMImpl.BusUpdateApkCallBack.DownLoad.DOWNLOADERROR, "下载失败");
    }
}
