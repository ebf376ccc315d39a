/*
 * Presenter base that keeps the activity and page view exactly as given and exposes the view;
 * destroy is an empty hook that subclasses may override.
 */
package cn.telrinex.libs.app.ui;

import android.app.Activity;

/**
 * Presenter：持有页面所在的 Activity 与页面 V，页面销毁时调用 destroy
 */
public abstract class BaseP<V extends BaseUI> {
    protected static final boolean DEBUG = true;
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;
    protected V view;

    public BaseP(Activity activity, V view) {
        this.activity = activity;
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void destroy() {
    }
}
