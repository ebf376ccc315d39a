/*
 * Shared base for the app's activities: onCreate reports app start to the push agent and
 * initializes the image loader singleton if needed, onResume and onPause feed page analytics, and
 * onResume also registers receivers through ReceiverManager the first time a current city is
 * known. After AndroidAnnotations injects views, initViews wires the toolbar, a toolbar color
 * animator and a loading dialog builder. Two loading indicators coexist: the progress bar driven
 * by showLoading and hideLoading, and the modal dialog driven by showLoading(String), showError,
 * onLoadFinished and dismissDialog.
 */
package cn.zaltador.main.ui.base;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.share.ShareManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import util.StringUtils;

/**
 * Activity基类，处理初始化和UI通用操作，如toolbar设置，toast展示等
 *
 * 子类可以通过注解的方式引用固定的View组件
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity  implements BaseView {

    @ViewById(R.id.toolbar_main)
    protected Toolbar toolbar;

    @ViewById(R.id.progressbar_loading_main)
    public SmoothProgressBar pbLoading;

    protected ObjectAnimator actionbarColorAnim;

    protected MaterialDialog.Builder loadingDialogBuilder;

    public MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // 旧版页面用 Universal Image Loader 显示图片，用前须初始化一次
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // The registered flag lives in TipUtils, so registration happens once across all
        // activities; it is skipped while no city is set and tried again on later resumes.
        if (!TipUtils.isReceiverRegistered() && !StringUtils.isEmpty(TipUtils.getCurrentCity())) {
            TipUtils.setReceiverRegistered(true);
            cn.zaltador.main.receiver.ReceiverManager.getInstance().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Runs after view injection, so toolbar and pbLoading may be null when the layout lacks those
     * ids; until it runs, loadingDialogBuilder is null and the dialog methods do nothing.
     */
    @org.androidannotations.annotations.AfterViews
    protected void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        int[] colors = {Color.parseColor("#80000000"), Color.parseColor("#34baf2")};
        // ArgbEvaluator makes the int animation blend each color channel instead of counting
        // between the raw integers.
        actionbarColorAnim = ObjectAnimator.ofInt(toolbar, "backgroundColor", colors);
        actionbarColorAnim.setEvaluator(new ArgbEvaluator());

        // Indeterminate and not cancelable by the user, so each shown dialog must be dismissed in
        // code.
        loadingDialogBuilder = new MaterialDialog.Builder(this)
            .progress(true, 0)
            .cancelable(false)
                .widgetColorRes(R.color.primary_app);
    }

    @UiThread
    @Override
    public void showLoading() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    @Override
    public void hideLoading() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    @UiThread
    @Override
    public void showError(String error){
        if (loadingDialogBuilder != null) {
            // content mutates the shared builder, so the error text remains the message of later
            // dialogs until showLoading(String) sets a new one.
            loadingDialogBuilder.content(error);
            // The previous dialog is dismissed before loadingDialog is replaced, so onLoadFinished
            // dismisses the one on screen.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = loadingDialogBuilder.show();
        }
    }

    @UiThread
    @Override
    public void onLoadFinished() {
        // Dismisses only the last dialog stored; earlier ones were dismissed when it replaced
        // them.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Lets the social SDK finish an SSO login when this request code belongs to one of its
        // handlers; other results pass by untouched.
        UMSsoHandler ssoHandler = ShareManager.getInstance().getSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                // Without a focused view there is no window token to hide from, so nothing
                // happens.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always finishes this activity and consumes the event, so a subclass must
            // override onKeyDown to change that.
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** 带提示文字的加载对话框 */
    public void showLoading(String msg) {
        if (loadingDialogBuilder != null) {
            // Dismisses the previous dialog before the reference is overwritten, so it cannot be
            // left on screen.
            onLoadFinished();
            loadingDialog = loadingDialogBuilder.content(msg).show();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showProgressBar() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /** 关掉加载对话框 */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
