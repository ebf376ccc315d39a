package cn.zaltador.common.download;

/** Told how a download ended: 0 when the file is complete, else an error code. */
public interface DownloadCallback {
	void onFinish(int errorCode);
}
