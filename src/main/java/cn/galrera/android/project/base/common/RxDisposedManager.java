/*
 * Keeps one CompositeDisposable per key in a static map guarded by the class lock, so all
 * subscriptions of one owner can be cancelled together by key.
 */
package cn.galrera.android.project.base.common;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 按 key 管理订阅：addDisposed 记下订阅，dispose 取消该 key 下的全部订阅并移除。
 */
public class RxDisposedManager
{
    private static final Map<Object, CompositeDisposable> sDisposables = new HashMap<>();

    public static synchronized void addDisposed(Object key, Disposable disposable)
    {
        CompositeDisposable composite = sDisposables.get(key);
        // The first subscription for a key creates its group.
        if (composite == null)
        {
            composite = new CompositeDisposable();
            sDisposables.put(key, composite);
        }
        composite.add(disposable);
    }

    public static synchronized void dispose(Object key)
    {
        // Removing before disposing means a later addDisposed for the same key starts a new, live
        // group; an unknown key does nothing.
        CompositeDisposable composite = sDisposables.remove(key);
        if (composite != null)
        {
            composite.dispose();
        }
    }
}
