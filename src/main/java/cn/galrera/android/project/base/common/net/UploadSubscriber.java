/*
 * Turns an upload stream of mixed items into typed callbacks. A Long goes to onStartUpload, an
 * Integer goes to onProgress, and any other item is cast unchecked to T and passed to onResult.
 * The Subscription saved in onSubscribe lets cancel stop the upload later, and onRequestUpload
 * runs before the unbounded request, so it always comes before any item.
 */
package cn.galrera.android.project.base.common.net;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * 上传的订阅者。上传流依次发出：Long（要上传的字节数）、Integer（上传进度百分比，可多次）、上传结果（其它类型）。
 * 订阅时回调 onRequestUpload，收到字节数回调 onStartUpload，进度回调 onProgress，结果回调 onResult。
 * cancel 取消上传。
 */
public abstract class UploadSubscriber<T> implements FlowableSubscriber<Object>
{
    private Subscription mSubscription;

    @Override
    public void onSubscribe(Subscription s)
    {
        mSubscription = s;
        onRequestUpload();
        s.request(Long.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o)
    {
        if (o instanceof Long)
        {
            onStartUpload((Long) o);
        }
        else if (o instanceof Integer)
        {
            onProgress((Integer) o);
        }
        else
        {
            // The type checks above come first, so a result whose type is Long or Integer can
            // never reach onResult. It would be taken as a size or a progress value instead.
            onResult((T) o);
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
     * 取消上传
     */
    public void cancel()
    {
        if (mSubscription != null)
        {
            mSubscription.cancel();
        }
    }

    public abstract void onRequestUpload();

    public abstract void onStartUpload(long size);

    public abstract void onProgress(Integer progress);

    public abstract void onResult(T result);
}
