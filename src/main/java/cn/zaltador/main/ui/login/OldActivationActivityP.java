/*
 * Presenter for the activation screen: it keeps the old account and password between the two steps
 * and runs the requests behind them through UserModel. checkOldUser stores both values only when
 * the server accepts them, then asks the view to show step two. oldUserSignUp activates the
 * account with those values plus a phone and code, then signs in with the phone as login and the
 * old password.
 */
package cn.zaltador.main.ui.login;

import android.app.Activity;
import android.widget.Toast;

import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;

public class OldActivationActivityP extends BaseActivityP<OldActivationActivityV> {
    /**
     * Null until checkOldUser succeeds or the activity restores them from saved state; the
     * activity later passes them back into oldUserSignUp.
     */
    private String account;
    private String pwd;
    private UserModel<OldActivationActivityP> userModel;

    public OldActivationActivityP(Activity activity, OldActivationActivityV view) {
        super(activity, view);
        userModel=new UserModel<>(activity,this);
    }

    public void checkOldUser(final String account,final String pwd){
        //获取原用户信息
        userModel.checkOldUser(account, pwd, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在验证8684通行证",false,false,null);
            }
            @Override
            public void onSuccess(UserApiResult userApiResult) {
                // Values are stored only after the server accepts them, so a failed check leaves
                // any pair kept earlier unchanged.
                setAccount(account);
                setPwd(pwd);
                view.oldAccountAvailable();
            }
            @Override
            public boolean onApiFailure(String code, String msg) {
                view.showToast(msg, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }
    public void requestAuthCode(String phone){

    }
    public void oldUserSignUp(final String account, final String pwd, final String phone, String authCode){
        //激活并登录
        userModel.oldUserSignUp(account,pwd,phone,authCode,new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在激活",false,false,null);
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                // Activation does not log in by itself; the login then pairs the phone number with
                // the old password.
                signIn(phone,pwd);
            }
        });
    }
    public void signIn(final String phone, final String pwd){
        userModel.signIn(phone, pwd, new SimpleApiCallback<UserApiResult>(view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("正在登录",false,false,null);
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                view.onLoginSuccess();

            }

            @Override
            public void retry() {
                // A retry repeats the same sign-in with the same phone and password.
                signIn(phone,pwd);
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                view.showToast(msg, Toast.LENGTH_SHORT);
                return true;
            }

            @Override
            public void onCancel() {
                view.onLoginSuccess();
            }
        });
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
