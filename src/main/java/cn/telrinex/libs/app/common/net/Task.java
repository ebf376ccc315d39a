/*
 * Handle for checking and cancelling one request or background job.
 */
package cn.telrinex.libs.app.common.net;

/**
 * 一次可取消的请求或后台任务
 */
public interface Task {
    boolean isFinished();

    boolean isCanceled();

    boolean cancel(boolean mayInteruptIfRunning);
}
