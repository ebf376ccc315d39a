/*
 * Default ApiCallback behaviour that can be chained. A callback built with a parent copies the
 * parent's page and forwards onStart, onApiFailure, onFailure, retry, onCancel and onFinish to it.
 * Without a parent it works on the page baseV when one is set.
 */
package cn.telrinex.libs.app.common.net;

import android.content.DialogInterface;
import android.text.TextUtils;

import cn.telrinex.libs.app.ui.BaseUI;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

/**
 * 回调的默认处理：以另一回调构造时，未覆盖的事件都交给它；否则在页面 baseV 上提示接口错误，
 * 网络失败时询问是否重试（retry），结束时关闭加载框
 */
public abstract class SimpleApiCallback<T> implements ApiCallback<T> {
    protected BaseUI baseV;
    /**
     * Set only through setTask, so the running request can be checked or cancelled later.
     */
    protected Task task;
    private SimpleApiCallback<?> parent;

    public SimpleApiCallback() {
    }

    public SimpleApiCallback(BaseUI baseV) {
        this.baseV = baseV;
    }

    public SimpleApiCallback(SimpleApiCallback<?> parent) {
        this.parent = parent;
        if (parent != null) {
            // The page is copied once at construction, so a later change to the parent's baseV is
            // not seen here.
            baseV = parent.baseV;
        }
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    @Override
    public void onStart() {
        if (parent != null) {
            parent.onStart();
        }
    }

    /**
     * 接口返回错误，返回 true 表示已处理
     */
    public boolean onApiFailure(String code, String msg) {
        if (parent != null) {
            return parent.onApiFailure(code, msg);
        }
        if (baseV != null) {
            baseV.showToast(msg);
            return true;
        }
        return false;
    }

    @Override
    public void onFailure(String code, String msg) {
        if (parent != null) {
            parent.onFailure(code, msg);
        } else if (baseV != null && TextUtils.isEmpty(code)) {
            baseV.showMsgDialog("提示", msg, "重试", "取消", false, false, new SimpleDialogListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    retry();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    // Choosing cancel is reported through this callback's own onCancel, which a
                    // subclass can override.
                    SimpleApiCallback.this.onCancel();
                }
            });
        } else if (baseV != null) {
            baseV.showToast(msg);
        }
    }

    /**
     * Does nothing when there is no parent; override it to send the request again.
     */
    public void retry() {
        if (parent != null) {
            parent.retry();
        }
    }

    @Override
    public void onCancel() {
        if (parent != null) {
            parent.onCancel();
        }
    }

    @Override
    public void onFinish() {
        if (parent != null) {
            parent.onFinish();
        } else if (baseV != null) {
            baseV.hideLoadingDialog();
        }
    }
}
