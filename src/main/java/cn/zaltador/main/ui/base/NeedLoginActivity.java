/*
 * An abstract base activity that sends the user to the login screen when they are not logged in,
 * and routes that screen's result back to subclass hooks. isNeedLogin checks UserManager, shows a
 * toast and calls onNeedLogin, which starts LoginActivity_ with request code 4. onActivityResult
 * then maps RESULT_OK to onLoginSuccess and RESULT_CANCELED to onLoginCancel.
 */
package cn.zaltador.main.ui.base;

import android.content.Intent;

import cn.zaltador.main.UserManager;
import cn.zaltador.main.ui.login.LoginActivity_;

import org.androidannotations.annotations.EActivity;

/**
 * 需要登录的页面
 */
@EActivity
public abstract class NeedLoginActivity extends MyBaseActivity implements LoginV{

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 登录跳转
         */
        if (requestCode == 4) {
            switch (resultCode) {
                case RESULT_OK:
                    onLoginSuccess();
                    break;

                case RESULT_CANCELED:
                    onLoginCancel();
                    break;
            }
        }
    }

    /**
     * A true result means the caller should stop, because the login screen has already been
     * started. A false result means the user is logged in.
     */
    public boolean isNeedLogin() {
        if (!UserManager.getInstance().isLogin()) {
            showToast("请先登录");
            onNeedLogin();
            return true;
        }
        return false;
    }

    @Override
    public void onNeedLogin() {
        //跳转到登陆
        Intent intent = new Intent(activity, LoginActivity_.class);
        startActivityForResult(intent, 4);
    }
}
