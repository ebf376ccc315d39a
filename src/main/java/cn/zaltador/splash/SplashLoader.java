package cn.zaltador.splash;

import android.os.Handler;
import android.os.Looper;

/** Keeps the splash on for its time, then tells the listener; release() ends it early and quietly. */
public class SplashLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public SplashLoader(final SplashListener listener) {
		finish = listener::onSplashFinished;
	}

	public void load(long millis) {
		handler.postDelayed(finish, millis);
	}

	public void release() {
		handler.removeCallbacks(finish);
	}
}
