package cn.zaltador.api.sns;

/** Told how a share ended. */
public interface ShareListener {
	void onComplete();

	void onError(String message);
}
