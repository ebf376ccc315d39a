/*
 * Wraps a RequestHandle so callers can stop a request or check whether it has ended.
 */
package cn.zaltador.main.api;

import com.loopj.android.http.RequestHandle;

/**
 * 进行中的接口请求，可以取消
 */
public class SearchRequest {

	private final RequestHandle handle;

	public SearchRequest(RequestHandle handle) {
		this.handle = handle;
	}

	public boolean isFinished() {
		// A cancelled request also counts as finished.
		return handle.isFinished() || handle.isCancelled();
	}

	public void cancel() {
		// true lets the cancel interrupt a request that is already running.
		handle.cancel(true);
	}
}
