/*
 * Turns an account request's result into a toast and, when finish is true, also closes the
 * activity after a success.
 */
package cn.zaltador.main.ui.oauth;

import android.text.TextUtils;

import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.oauth.model.AccountModel;

/**
 * 账号请求的结果以提示显示；finish 为 true 时成功后关闭页面
 */
class ToastResultCallBack implements AccountModel.ResultCallBack {

    private final BaseActivity activity;
    private final boolean finish;

    ToastResultCallBack(BaseActivity activity, boolean finish) {
        this.activity = activity;
        this.finish = finish;
    }

    @Override
    public void onSuccess(String msg) {
        // An empty or null server message falls back to 操作成功, so a success always shows some text.
        activity.showToast(TextUtils.isEmpty(msg) ? "操作成功" : msg);
        if (finish) activity.finish();
    }

    @Override
    public void onError(String msg) {
        // An error never finishes the activity, whatever finish is set to.
        activity.showToast(msg);
    }
}
