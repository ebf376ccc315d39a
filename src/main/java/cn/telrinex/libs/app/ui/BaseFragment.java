/*
 * Fragment base that shows toasts itself and passes dialog and network-unavailable calls to its
 * hosting activity when that activity implements BaseUI. onAttach records the host, so nothing
 * reaches it before attachment; until then, or under a host that is not BaseUI, those calls are
 * silently dropped. Methods marked @UiThread are run on the main thread by the subclass
 * AndroidAnnotations generates, so callers may invoke them from any thread.
 */
package cn.telrinex.libs.app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * Fragment 基类：布局注入后调用 initView()，界面操作交给所在的 BaseActivity
 */
@EFragment
public abstract class BaseFragment extends Fragment implements BaseUI {
    protected static final boolean DEBUG = true;
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    @AfterViews
    protected void initView() {
    }

    /**
     * 网络连接状态变化，由所在的 BaseActivity 通知
     */
    public void onNetworkChange(boolean isNetworkConnect) {
    }

    /**
     * Looked up on every call rather than cached, so a null activity or one without BaseUI simply
     * yields null and the caller skips the call.
     */
    private BaseUI host() {
        return activity instanceof BaseUI ? (BaseUI) activity : null;
    }

    @Override
    public void showToast(String msg) {
        // Goes through the two-argument form, so the short toast is also posted to the UI thread.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @UiThread
    @Override
    public void showToast(String msg, int duration) {
        // Before onAttach the activity is null and the toast is skipped; the application context
        // is what the toast is built on.
        if (activity != null) {
            android.widget.Toast.makeText(activity.getApplicationContext(), msg, duration).show();
        }
    }

    @UiThread
    @Override
    public void showLoadingDialog(String msg, boolean cancelable, boolean cancelOutside, DialogListener dialogListener) {
        if (host() != null) {
            host().showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
        }
    }

    @UiThread
    @Override
    public void showLoadingDialog(String msg, int progressColorRes, boolean cancelable, boolean cancelOutside, DialogListener dialogListener) {
        if (host() != null) {
            host().showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
        }
    }

    @UiThread
    @Override
    public void hideLoadingDialog() {
        if (host() != null) {
            host().hideLoadingDialog();
        }
    }

    @UiThread
    @Override
    public void showMsgDialog(String title, String msg, String positiveText, String negativeText, boolean cancleable, boolean cancelOutside, DialogListener dialogListener) {
        if (host() != null) {
            host().showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelOutside, dialogListener);
        }
    }

    @UiThread
    @Override
    public void onNetworkUnavailability() {
        if (host() != null) {
            host().onNetworkUnavailability();
        }
    }
}
