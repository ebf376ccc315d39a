/*
 * Base class for request callbacks: only onSuccess must be overridden, and the other stages do
 * nothing by default.
 */
package cn.zaltador.main.api;

/**
 * 接口请求的回调：onStart，然后 onSuccess 或 onError（或取消时 onCancel），最后 onFinish。都在主线程。
 */
public abstract class ResultCallback<T> {

	public void onStart() {
	}

	public abstract void onSuccess(T result);

	public void onError(String errMsg) {
	}

	public void onCancel() {
	}

	public void onFinish() {
	}
}
