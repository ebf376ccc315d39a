/*
 * Receives a permission result; only granted must be overridden, while refused and dontAsk do
 * nothing by default.
 */
package cn.zaltador.main.common.utils.permission;

/**
 * 继承回调，根据需求重写方法
 */

public abstract class RxPermissionsCallback {

    public abstract void granted();

    public void refused() {
    }

    public void dontAsk() {
    }
}
