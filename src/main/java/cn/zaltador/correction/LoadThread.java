package cn.zaltador.correction;

/** Builds the page's address off the main thread (the city list is read), then has it loaded (message 2). */
class LoadThread extends Thread {
	private final CorrectInWebviewActivity activity;
	private final PageLoader loader;

	LoadThread(CorrectInWebviewActivity activity, PageLoader loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage(2, loader.load()).sendToTarget();
	}
}
