/*
 * Receives a download stream as a Reactive Streams subscriber and turns its untyped items into
 * callbacks. A Long becomes onStartDownload, an Integer becomes onProgress, and any other item is
 * ignored. The Subscription saved at subscribe time is what cancel later uses.
 */
package cn.galrera.android.project.base.common.net;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * 下载的订阅者。下载流依次发出：Long（文件总字节数）、Integer（下载进度百分比，可多次），写完文件后结束。
 * 订阅时回调 onRequestDownload，收到总字节数回调 onStartDownload，进度回调 onProgress，下载完成回调 onComplete。
 */
public abstract class DownLoadSubscriber implements FlowableSubscriber<Object>
{
    private Subscription mSubscription;

    @Override
    public void onSubscribe(Subscription s)
    {
        mSubscription = s;
        onRequestDownload();
        // onRequestDownload has already run at this point. Items can only arrive after this
        // request, and asking for Long.MAX_VALUE means the producer is never held back by
        // backpressure.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Object o)
    {
        if (o instanceof Long)
        {
            onStartDownload((Long) o);
        }
        else if (o instanceof Integer)
        {
            onProgress((Integer) o);
        }
    }

    @Override
    public void onError(Throwable e)
    {
        e.printStackTrace();
    }

    @Override
    public void onComplete()
    {
    }

    /**
     * 取消下载
     */
    public void cancel()
    {
        // Before onSubscribe has run there is nothing to cancel, so the call does nothing.
        if (mSubscription != null)
        {
            mSubscription.cancel();
        }
    }

    protected abstract void onRequestDownload();

    protected abstract void onStartDownload(long totalSize);

    protected abstract void onProgress(int percent);
}
