/*
 * Reports the connection type and moves data over HTTP. post blocks its caller while it sends a
 * URL-encoded form, and startDownload copies a file to disk on a new thread for each call.
 * Downloads share the running map: an id enters before its thread starts and leaves when the
 * thread ends or when cancelDownload removes it, which stops the copy loop. Progress and results
 * are posted to a handler on the main looper, so the callbacks run on the UI thread.
 */
package cn.zaltador.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.zaltador.common.download.DownloadCallback;
import cn.zaltador.common.download.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The network state, form posts and file downloads. */
public class NetworkUtil {
	private static final AtomicInteger nextId = new AtomicInteger(1);
	/**
	 * Only whether a key is present matters; a missing id tells the copy loop to stop.
	 */
	private static final Map<Integer, Boolean> running = new ConcurrentHashMap<Integer, Boolean>();
	private static final Handler main = new Handler(Looper.getMainLooper());

	/** 1 wifi, 2 mobile, 3 another network, 4 no connection. */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No manager, no active network, or a network not yet connected all give 4.
		if (info == null || !info.isConnected())
			return 4;
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return 1;
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
	}

	/** Posts the form and returns the reply, "" when it fails. Call it off the main thread. */
	public static String post(Context context, String url, String params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8").trim();
		} catch (Exception e) {
			// Any failure becomes "", including an HTTP error status that makes getInputStream
			// throw.
			return "";
		}
	}

	public static void download(String url, String dir, String fileName, String title, DownloadCallback callback) {
		startDownload(url, dir, fileName, false, false, title, null, callback);
	}

	/**
	 * Downloads the file into dir in the background and returns the download's id. Progress and
	 * completion go to progress, failures (and, without progress, completion) to callback, on the
	 * main thread.
	 */
	public static int startDownload(final String url, final String dir, final String fileName, boolean resume,
			boolean notify, String title, final ProgressCallback progress, final DownloadCallback callback) {
		final int id = nextId.getAndIncrement();
		running.put(id, true);
		new Thread() {
			public void run() {
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// This is -1 when the server sends no length, and it reaches onProgress
					// unchanged as the total.
					final int size = conn.getContentLength();
					new File(dir).mkdirs();
					InputStream in = conn.getInputStream();
					try {
						OutputStream out = new FileOutputStream(new File(dir, fileName));
						try {
							byte[] buf = new byte[8192];
							int done = 0;
							// A cancel takes effect before the next read, so at most one more
							// 8192-byte buffer is written.
							for (int n; running.containsKey(id) && (n = in.read(buf)) > 0;) {
								out.write(buf, 0, n);
								// A final copy of the running total for the posted Runnable:
								// chunks of 8192 and then 3000 report 8192 and then 11192.
								final int down = done += n;
								if (progress != null)
									main.post(new Runnable() {
										public void run() {
											progress.onProgress(id, down, size);
										}
									});
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
					// A missing id here means cancelDownload removed it during the copy, so the
					// result is -1.
					if (!running.containsKey(id))
						code = -1;
				} catch (Exception e) {
					code = 1;
				}
				running.remove(id);
				final int result = code;
				main.post(new Runnable() {
					public void run() {
						// Success goes to progress.onComplete when a progress callback exists;
						// otherwise, and for -1 or 1, callback.onFinish gets the code, so
						// download() reports success as onFinish(0).
						if (result == 0 && progress != null)
							progress.onComplete(id);
						else if (callback != null)
							callback.onFinish(result);
					}
				});
			}
		}.start();
		return id;
	}

	public static void cancelDownload(int downloadId) {
		running.remove(downloadId);
	}
}
