/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced. On an error it logs the stack trace, starts CrashDialog with the trace in the "error"
 * extra, and then passes the error on.
 */
package cn.zaltador.crash_handler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches an uncaught error on the main thread and offers to report it (CrashDialog) before the
 * default handler ends the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		// The check stops a second init from storing this handler as its own default, which would
		// make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		Log.e("CrashHandler", trace.toString());
		// NEW_TASK is required because the application context is not an activity.
		context.startActivity(new Intent(context, CrashDialog.class).putExtra("error", trace.toString())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, error);
	}
}
