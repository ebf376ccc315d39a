/*
 * Adapter for DownloadCallback whose methods do nothing except onSuccess, which subclasses must
 * still write; it also holds a T given at construction.
 */
package cn.zaltador.main.common.net;

import java.io.File;

public abstract class SimpleDownloadCallback<T> implements DownloadCallback<T> {

    private T t;

    public SimpleDownloadCallback(T t) {
        this.t = t;
    }

    @Override
    public void onStart(T t) {

    }

    @Override
    public void onProgress(T t, long count, long current) {

    }

    @Override
    public void onFinish(T t) {

    }

    @Override
    public void onCancel(T t) {

    }

    @Override
    public void onFailure(T t, File file) {

    }

    /**
     * Returns the value held by this callback, which is separate from the T passed into each
     * callback method.
     */
    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
