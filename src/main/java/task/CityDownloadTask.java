/*
 * Downloads one offline data file on a background thread into the app's offline data directory,
 * optionally showing a progress dialog. The result is reported to the listener on the main thread
 * as either the file or an error. The body is written to a "-downloading" file first and renamed
 * into place only after it has been read completely.
 */
package task;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.zaltador.main.common.net.AppApiManager;
import cn.zaltador.main.common.utils.UtilFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把城市离线数据下载到离线数据目录（与当前版本的离线数据同一目录，文件名取地址的最后一段）
 */
@SuppressLint("StaticFieldLeak")
public class CityDownloadTask extends AsyncTask<Void, Integer, File> {

    public interface Listener {
        void onDownloaded(File file);

        void onError(String msg);
    }

    private final Context context;
    private final String url;
    /**
     * Must be set before execute, because onPreExecute reads it.
     */
    private boolean showProgress = true;
    private Listener listener;
    private ProgressDialog dialog;

    public CityDownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setDownloadCallback(Listener listener) {
        this.listener = listener;
    }

    public void execute() {
        // Runs on the shared thread pool, so the download does not wait behind other tasks on
        // AsyncTask's default serial executor.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) dialog = ProgressDialog.show(context, null, "正在下载离线数据");
    }

    @Override
    protected File doInBackground(Void... params) {
        if (url == null) return null;
        File dir = new File(UtilFile.INSTANCE.getAppDataPath() + "data/offline/");
        if (!dir.exists() && !dir.mkdirs()) return null;
        // The name is the text after the last '/': "x/y/bj.zip" gives "bj.zip", and a url without
        // '/' uses the whole string.
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        // Writing under a temporary name means a partial download never sits under the final name.
        File part = new File(dir, file.getName() + "-downloading");
        try {
            // The request goes to AppApiManager.url(url); the stored url itself only supplies the
            // file name.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppApiManager.url(url)).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } finally {
                // The connection is closed whether the copy succeeds or throws.
                connection.disconnect();
            }
            // A failed rename is reported as null, the same as a failed download.
            return part.renameTo(file) ? file : null;
        } catch (IOException e) {
            // Removes the partial temporary file so a retry starts clean.
            part.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The dialog is dismissed even when no listener is set.
        if (dialog != null) dialog.dismiss();
        if (listener == null) return;
        if (file != null) {
            listener.onDownloaded(file);
        } else {
            listener.onError("离线数据下载失败");
        }
    }
}
