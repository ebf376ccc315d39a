/*
 * Callbacks for one file download tagged with a value of type T, reporting start, progress,
 * finish, cancel, success and failure.
 */
package cn.zaltador.main.common.net;

import java.io.File;

/**
 * 下载回调
 */
public interface DownloadCallback<T> {

    public void onStart(T t);

    public void onProgress(T t, long count, long current);

    public void onFinish(T t);

    public void onCancel(T t);

    public void onSuccess(T t, File file);

    public void onFailure(T t, File file);

}
