package cn.zaltador.common.download;

/** Follows a download of NetworkUtil.startDownload. */
public interface ProgressCallback {
	void onProgress(int downloadId, int downSize, int fileSize);

	void onComplete(int downloadId);
}
