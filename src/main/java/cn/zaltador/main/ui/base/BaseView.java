/*
 * Display calls a page offers its logic: loading, errors, end of loading and short messages.
 */
package cn.zaltador.main.ui.base;

/**
 * 页面的通用显示：加载中、错误、提示
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void onLoadFinished();

    void showToast(String msg);
}
