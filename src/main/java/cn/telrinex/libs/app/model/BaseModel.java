/*
 * Base for data-layer classes that hold a Context and a presenter.
 */
package cn.telrinex.libs.app.model;

import android.content.Context;

import cn.galrera.android.project.base.common.NetworkUtil;
import cn.telrinex.libs.app.ui.BaseP;

/**
 * 数据层：请求前检查网络，不可用时通知 Presenter 的页面
 */
public abstract class BaseModel<P extends BaseP> {
    protected static final boolean DEBUG = true;
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected P presenter;

    public BaseModel(Context context, P presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    protected boolean checkNetworkAvailable() {
        // When there is no connection, the presenter's view, if one exists, is told through
        // onNetworkUnavailability. The method then returns false so the caller can skip the
        // request.
        if (NetworkUtil.isNetworkConnected(context)) {
            return true;
        }
        if (presenter != null && presenter.getView() != null) {
            presenter.getView().onNetworkUnavailability();
        }
        return false;
    }
}
