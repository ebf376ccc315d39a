/*
 * Base activity built with AndroidAnnotations. @AfterViews runs init after the layout is injected,
 * and @UiThread methods run on the main thread whichever thread calls them. From onCreate to
 * onDestroy it listens for connectivity broadcasts and passes each change to onNetworkChange on
 * itself and on each attached BaseFragment. It keeps at most one loading dialog, replacing it on
 * each show, and builds message dialogs whose buttons report to a DialogListener.
 */
package cn.telrinex.libs.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.galrera.android.project.base.common.NetworkUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 页面基类：布局注入后调用 init()，提示、加载与消息对话框在主线程显示
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity implements BaseUI {
    protected static final boolean DEBUG = true;
    /**
     * 从权限设置页返回（请求码 REQUEST_PERMISSION_SETTING）时，需要重做的操作
     */
    protected String witchOptionNeedPermission;
    /**
     * Request code passed to startActivityForResult when opening this app's settings page.
     */
    protected static final int REQUEST_PERMISSION_SETTING = 3249;
    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity activity;
    private MaterialDialog loadingDialog;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky connectivity broadcast arrives at registration. Skipping it means only
            // later changes are reported.
            if (isInitialStickyBroadcast()) {
                return;
            }
            boolean connected = NetworkUtil.isNetworkConnected(context);
            onNetworkChange(connected);
            // The activity is notified first, then each fragment in the support fragment manager
            // that extends BaseFragment.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment) {
                    ((BaseFragment) f).onNetworkChange(connected);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the field can already be used during super.onCreate.
        activity = this;
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives only as long as the
        // activity.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        // The loading dialog is closed before teardown so it does not outlive its window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * 网络连接状态变化
     */
    public void onNetworkChange(boolean isNetworkConnect) {
    }

    /**
     * 布局注入之后调用
     */
    @AfterViews
    protected void init() {
    }

    protected void initToolbar() {
    }

    @Override
    public void showToast(String msg) {
        // Uses the short duration; the two-argument version runs on the main thread.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @UiThread
    @Override
    public void showToast(String msg, int duration) {
        Toast.makeText(getApplicationContext(), msg, duration).show();
    }

    @UiThread
    @Override
    public void showLoadingDialog(String msg, boolean cancelable, boolean cancelOutside, DialogListener dialogListener) {
        // A color of 0 keeps the dialog's default progress color.
        showLoadingDialog(msg, 0, cancelable, cancelOutside, dialogListener);
    }

    @UiThread
    @Override
    public void showLoadingDialog(String msg, int progressColorRes, boolean cancelable, boolean cancelOutside, DialogListener dialogListener) {
        if (isFinishing()) {
            return;
        }
        // Any current loading dialog is dismissed first, so a second call replaces it instead of
        // stacking another.
        dismissLoadingDialog();
        // progress(true, 0) gives an indeterminate spinner.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).content(msg).progress(true, 0)
                .cancelable(cancelable).canceledOnTouchOutside(cancelOutside);
        if (progressColorRes != 0) {
            builder.widgetColorRes(progressColorRes);
        }
        if (dialogListener != null) {
            // The loading dialog passes only its cancel event to the listener.
            builder.cancelListener(dialogListener::onCancel);
        }
        loadingDialog = builder.show();
    }

    @UiThread
    @Override
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // The field is cleared after dismissal so a later call does not dismiss the same
            // dialog again.
            loadingDialog = null;
        }
    }

    @UiThread
    @Override
    public void showMsgDialog(String title, String msg, String positiveText, String negativeText, boolean cancleable, boolean cancelOutside, DialogListener dialogListener) {
        if (isFinishing()) {
            return;
        }
        // A null title becomes an empty one, and a null button text leaves that button out.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title(title == null ? "" : title).content(msg)
                .cancelable(cancleable).canceledOnTouchOutside(cancelOutside);
        if (positiveText != null) {
            builder.positiveText(positiveText);
        }
        if (negativeText != null) {
            builder.negativeText(negativeText);
        }
        if (dialogListener != null) {
            // Positive, negative and cancel events each go to the matching DialogListener method,
            // with the dialog passed along.
            builder.onPositive((dialog, which) -> dialogListener.onPositive(dialog))
                    .onNegative((dialog, which) -> dialogListener.onNegative(dialog))
                    .cancelListener(dialogListener::onCancel);
        }
        builder.show();
    }

    @UiThread
    @Override
    public void onNetworkUnavailability() {
        showToast("网络不可用，请检查网络设置");
    }

    public void hideSoftInput() {
        // Hides the keyboard of the focused view; nothing happens when no view has focus.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 权限被永久拒绝：提示到应用设置中打开，返回时 onActivityResult 收到 REQUEST_PERMISSION_SETTING
     */
    public void askPermanentlyDeniedPermission(String... permissions) {
        // The message gives only how many permissions are missing, not which ones. The settings
        // button opens the app details page for a result with REQUEST_PERMISSION_SETTING. The
        // dialog can be dismissed with back but not by touching outside it.
        showMsgDialog("需要权限", "请在应用设置的权限中允许" + permissions.length + "项权限后重试", "去设置", "取消", true, false, new SimpleDialogListener() {
            @Override
            public void onPositive(android.content.DialogInterface dialog) {
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)), REQUEST_PERMISSION_SETTING);
            }
        });
    }
}
