/*
 * Provides settings-screen operations: checking for an app update, downloading the package,
 * posting feedback and opening a QQ conversation. Update check and feedback share one pattern:
 * when no network is available they return null and do nothing. Otherwise they issue a BusApi
 * request with a wrapping callback and attach the returned Task to the caller's callback.
 * downloadApk needs the BusUpdate from an earlier update check, read from the
 * SimpleDownloadCallback. It wraps the HTTP client's RequestHandle in a Task.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusUpdate;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.zaltador.main.common.net.SimpleDownloadCallback;
import cn.telrinex.libs.app.common.FileUtils;
import cn.telrinex.libs.app.common.net.MyAsyncHttpClient;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseActivity;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.tencent.tauth.Tencent;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class BusSettingModel<P extends BaseP> extends BaseModel<P> {

    public BusSettingModel(Context context, P p) {
        super(context, p);
    }

    public Task checkAppUpdate(String appcode, String appver, final SimpleApiCallback<BusUpdate> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = BusApi.getInstance().checkUpdate(context, appcode, appver, new SimpleApiCallback<String>(callback) {
                @Override
                public void onSuccess(String data) {
                    // With an empty body the caller's callback gets no success call for this
                    // response.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            BusUpdate bu = Api.parse2Obj(data, BusUpdate.class);
                            callback.onSuccess(bu);
                        } catch (JSONException e) {
                            // A parse error is reported as a failure carrying the app's generic
                            // api_fail message.
                            onApiFailure("", App.getInstance().getResources().getString(R.string.api_fail));
                        }
                    }

                }
            });
            callback.setTask(task);
        }

        return task;
    }

    /**
     * Precondition: callback.getT() must hold a BusUpdate with url and version. Unlike the other
     * calls there is no network check, so the request is always issued and a Task is always
     * returned. The file is saved under the app data path as update/<ver>.apk; for example,
     * version 2.1 gives update/2.1.apk.
     */
    public Task downloadApk(final SimpleDownloadCallback<BusUpdate> callback) {
        final RequestHandle rh;
        final BusUpdate bu = callback.getT();
        File fTmpDir = new File(FileUtils.getAppDataPath() + "/update/");
        // Creates the update directory, including any missing parents, on first use.
        if (!fTmpDir.exists()) {
            fTmpDir.mkdirs();
        }
        File fApk = new File(fTmpDir.getPath(), bu.getVer() + ".apk");
        // Each handler event is passed to the caller's callback together with the same BusUpdate,
        // read again through getT().
        rh = MyAsyncHttpClient.get(context, bu.getUrl(), null, null, new FileAsyncHttpResponseHandler(fApk) {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart(callback.getT());
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                callback.onProgress(callback.getT(), bytesWritten, totalSize);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                callback.onFailure(callback.getT(), file);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                callback.onCancel(callback.getT());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish(callback.getT());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onSuccess(callback.getT(), file);
            }
        });

        // Lets callers poll or cancel the download through the shared Task interface.
        return new Task() {
            @Override
            public boolean isFinished() {
                return rh.isFinished();
            }

            @Override
            public boolean cancel(boolean mayInteruptIfRunning) {
                return rh.cancel(mayInteruptIfRunning);
            }

            @Override
            public boolean isCanceled() {
                return rh.isCancelled();
            }
        };
    }

    public Task postFeedback(String content, final SimpleApiCallback<String> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = BusApi.getInstance().feedback(context, content, new SimpleApiCallback<String>(callback) {
                @Override
                public void onSuccess(String data) {
                    // The server's response string is passed through unchanged.
                    callback.onSuccess(data);
                }
            });
            callback.setTask(task);
        }

        return task;
    }

    /**
     * Creates a Tencent instance on the application context and starts a conversation. Any
     * non-zero return code shows a generic error toast.
     */
    public void contactQQ(BaseActivity activity) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        int ret = tencent.startWPAConversation(activity, "10001", "");
        if (ret != 0) {
            activity.showToast("未知错误");
        }
    }
}
