package cn.zaltador.splash;

/** Told when the splash is over. */
public interface SplashListener {
	void onSplashFinished();
}
