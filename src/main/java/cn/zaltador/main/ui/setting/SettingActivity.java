/*
 * Shows the settings screen and handles its actions: opening other screens or web pages, sharing,
 * clearing history after confirmation, switching Umeng push messages on and off, and checking for
 * and downloading an app update. onCreate gets the PushAgent and attaches a SettingPresenter to
 * this activity, and initViews, run once the layout is bound, syncs the toggle with the agent. An
 * update check shows the progress bar and asks the presenter, and results arrive through the
 * SettingView callbacks onUpdateFound, onLatestVersion, onError, onDownloadStart and onDownload.
 * onDownloadStart creates the progress dialog kept in the dialog field, onDownload updates it, and
 * a finished download is handed to the package installer.
 */
package cn.zaltador.main.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.BusUpdate;
import cn.zaltador.main.ui.bus.model.BusUpdateMImpl;
import cn.zaltador.main.ui.oauth.OauthActivity_;
import cn.zaltador.main.ui.share.ShareBuilder;
import cn.zaltador.main.ui.share.ShareContent;
import cn.zaltador.main.ui.web.WebLauncher;
import presenter.SettingPresenter;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestHandle;
import com.umeng.message.PushAgent;

import java.io.File;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements ViewSwitcher.ViewFactory,SettingView{
    private final String TAG = SettingActivity.class.getSimpleName();
    private final boolean DEBUG = true;
    @ViewById(R.id.linearLayout_debug)
    LinearLayout llDebug;
    @ViewById(R.id.toggleButton_umengMessage)
    ToggleButton tbUmengmessage;
    TextView tvUmengMessage;
    /**
     * Download progress dialog; assigned only by onDownloadStart and read by onDownload.
     */
    MaterialDialog dialog;
    SettingPresenter settingP;
    private PushAgent mPushAgent;
    Animation tsUmengMessageAnimIn;
    Animation tsumengMessageAnimOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before the layout is bound, because initViews and the push-message
        // click both read it.
        mPushAgent = PushAgent.getInstance(this);
        settingP=new SettingPresenter(this);
        settingP.attachView(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tsUmengMessageAnimIn = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left);
        tsumengMessageAnimOut = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right);

        // The toggle only mirrors the agent's state; it is set here and in the click handler and
        // never read back.
        if (mPushAgent.isEnabled()) {
            tbUmengmessage.setChecked(true);
        } else {
            tbUmengmessage.setChecked(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the screen; the item is still passed to the base handler
                // afterwards.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each listed id is routed here by the annotation; SettingActivity_ attaches a click listener
     * to each of these views by id.
     */
    @Click({R.id.linearLayout_debug, R.id.textView_travel, R.id.textView_square, R.id.textView_game, R.id.textView_update,
            R.id.textView_unbindDevice, R.id.textView_cleanHistory, R.id.layout_umengMessage, R.id.textView_share, R.id.textView_feedback,
            R.id.textView_about})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_debug:
                v.getContext().startActivity(new Intent(v.getContext(), DebugActivity_.class));
                break;
            case R.id.textView_share:
                ShareBuilder.with(this)
                        .share(this, new ShareContent("出门必备 @示例出行 \n", "", -1, "", ""));
                break;
            case R.id.textView_feedback:
                v.getContext().startActivity(new Intent(v.getContext(), FeedBackActivity_.class));
                break;
            case R.id.textView_about:
                v.getContext().startActivity(new Intent(v.getContext(), AboutActivity_.class));
                break;
            case R.id.textView_travel:
                WebLauncher.launch(v.getContext(), "http://m.transit-site.example", false);
                break;
            case R.id.textView_square:
                WebLauncher.launch(v.getContext());
                break;
            case R.id.textView_game:
                WebLauncher.launch(v.getContext(), "http://g.transit-site.example/", false);
                break;
            case R.id.textView_update:
                // The progress bar is shown before the request; onUpdateFound, onLatestVersion and
                // onError each call hideProgress when the answer comes back.
                showProgressBar();
                settingP.checkUpdate();
                break;
            case R.id.textView_unbindDevice:
                // UnbindActivity reads the current user's name and session id, so it is opened
                // only when a user exists; otherwise OauthActivity_ is opened.
                if (TipUtils.getCurrentUser() != null) {
                    startActivity(new Intent(this, UnbindActivity_.class));
                } else
                    startActivity(new Intent(this, OauthActivity_.class));
                break;
            case R.id.textView_cleanHistory:
                // History is cleared only from the positive button, through CleanHistoryCallback;
                // the negative button just closes the dialog.
                new MaterialDialog.Builder(v.getContext())
                        .titleColorRes(R.color.primary_app)
                        .positiveColorRes(R.color.primary_app)
                        .negativeColorRes(R.color.primary_app)
                        .title("您确认要清空最近记录吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new CleanHistoryCallback(this,v))
                        .build().show();
                break;
            case R.id.layout_umengMessage:
                // The agent's state decides the direction and the toggle is set to match, so the
                // two stay in step even if the toggle had drifted.
                if (mPushAgent.isEnabled()) {
                    mPushAgent.disable();
                    tbUmengmessage.setChecked(false);
                } else {
                    mPushAgent.enable();
                    tbUmengmessage.setChecked(true);
                }
                break;
        }

    }

    @Override
    public void onError(String error) {
        hideProgress();
        showMessage(error);
    }

    @Override
    public void onDownload(BusUpdateMImpl.BusUpdateApkCallBack.DownLoad downLoadStatus, Object object) {
        Bundle readyBundle;
        int currentProgess;
        int totalProgess;
        // The type of object depends on the status: a Bundle for DOWNLOADING and DOWNLOADSUCCESS,
        // and a String message for DOWNLOADERROR.
        switch (downLoadStatus) {
            case DOWNLOADING:
                readyBundle = (Bundle) object;
                currentProgess = readyBundle.getInt("currentProgess");
                totalProgess = readyBundle.getInt("totalProgess");
                // Relies on onDownloadStart having created dialog. Values are written as-is, so
                // they share the unit of the size that onDownloadStart set as the bar's maximum;
                // for example, current 3 and total 12 show as 3MB / 12MB in the text.
                dialog.setProgress(currentProgess);
                dialog.setContent("正在下载：" + currentProgess + "MB / " + totalProgess + "MB");
                break;
            case DOWNLOADSUCCESS:
                readyBundle = (Bundle) object;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(this, "已下载到：" + readyBundle.getString("path"), Toast.LENGTH_SHORT).show();
                // The file name is path + ver + ".apk" with no separator added; for example, path
                // "/sdcard/dl/" and ver "2.1" give "/sdcard/dl/2.1.apk", so path must end with a
                // separator.
                installApk(readyBundle.getString("path") + readyBundle.getString("ver") + ".apk");
                break;
            case DOWNLOADERROR:
                // On error the dialog stays open showing the message; since it is not cancelable,
                // the user closes it with the negative button.
                dialog.setContent((String) object);
                break;
        }
    }

    private void installApk(String apkPath) {
        File apkfile = new File(apkPath);
        // A missing file ends the install silently, with no message to the user.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        startActivity(i);
    }

    @Override
    public void onUpdateFound(BusUpdate busUpdate) {
        hideProgress();
        StringBuilder sc = new StringBuilder();
        // Joins changelog entries with newlines and no trailing one; for example, {"a","b"} gives
        // "a\nb", and an empty changelog gives empty content.
        for (int i = 0; i < busUpdate.getChangelog().length; i++) {
            sc.append(busUpdate.getChangelog()[i]);
            if (i < busUpdate.getChangelog().length - 1)
                sc.append("\n");
        }
        // Only the positive button continues the update, through ShowProgressRunnable2 holding
        // busUpdate.
        new MaterialDialog.Builder(SettingActivity.this)
                .titleColorRes(R.color.primary_app)
                .positiveColorRes(R.color.primary_app)
                .negativeColorRes(R.color.primary_app)
                .title("更新提示")
                .content(sc.toString())
                .positiveText("更新")
                .negativeText("取消")
                .onPositive(new ShowProgressRunnable2(this, busUpdate))
                .build().show();
    }

    @Override
    public void onLatestVersion() {
        hideProgress();
        new MaterialDialog.Builder(SettingActivity.this)
                .titleColorRes(R.color.primary_app)
                .positiveColorRes(R.color.primary_app)
                .title("更新提示")
                .content("已经是最新版本！")
                .positiveText("确定")
                .build().show();
    }

    @Override
    public void onDownloadStart(int size, RequestHandle request) {
        showProgressBar();
        // Stored so onDownload can update it. The bar is determinate with maximum size, back and
        // outside taps cannot dismiss the dialog, the negative button gets ShowMessageRunnable
        // holding the request, and HideProgressRunnable2 is its dismiss listener.
        dialog = new MaterialDialog.Builder(SettingActivity.this)
                .titleColorRes(R.color.primary_app)
                .positiveColorRes(R.color.primary_app)
                .negativeColorRes(R.color.primary_app)
                .title("下载提示")
                .content("正在下载...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, size, false)
                .negativeText("取消")
                .cancelable(false)
                .onNegative(new ShowMessageRunnable(this, request))
                .dismissListener(new HideProgressRunnable2(this))
                .show();
    }

    @Override
    public View makeView() {
        // tvUmengMessage is created once, on the first call, but each call returns a separate new
        // TextView for the ViewSwitcher.
        if (tvUmengMessage == null)
            tvUmengMessage = new TextView(this);
        TextView t = new TextView(this);
        return t;
    }
}
