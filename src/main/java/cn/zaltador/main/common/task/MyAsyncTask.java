/*
 * Wraps Android's AsyncTask so that a SimpleApiCallback hears each stage of the task. It calls
 * onStart before the background work, onSuccess and then onFinish with the background result, or
 * onCancel and then onFinish if the task is cancelled. Subclasses only implement doInBackground
 * and return the Result that is handed to onSuccess.
 */
package cn.zaltador.main.common.task;

import android.os.AsyncTask;

import cn.telrinex.libs.app.common.net.SimpleApiCallback;

/**
 * <p>对AsyncTask进行的内部封装分装。本类要求实现类在其doBackground()方法中，返回Result结果，以便提供给callback回调</p>
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * Must be non-null before execute, because each lifecycle hook below dereferences it without a
     * check.
     */
    protected SimpleApiCallback<Result> callback; // 回调接口

    public MyAsyncTask(SimpleApiCallback<Result> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 此处会从doBackground()方法前进入
        callback.onStart();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // 此前doBackground()方法执行完毕
        callback.onSuccess(result);
        callback.onFinish();
    }

    @Override
    protected void onCancelled(Result result) {
        // 不调用super：基类会再调用onCancelled()，回调将被通知两次
        callback.onCancel();
        callback.onFinish();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        callback.onCancel();
        callback.onFinish();
    }
}
