/*
 * Handles a tap in the crash dialog's item list; either way the dialog activity then finishes.
 */
package cn.zaltador.crash_handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The report goes to the clipboard (0) or into a mail (1). */
class ItemClickListener implements DialogInterface.OnClickListener {
	private final CrashDialog activity;

	ItemClickListener(CrashDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 takes the mail branch, which sends the report as the message body
		// under a fixed subject.
		if (which == 0)
			((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
					.setPrimaryClip(ClipData.newPlainText("error", activity.errorMessage));
		else
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@app.example"))
					.putExtra(Intent.EXTRA_SUBJECT, "错误报告").putExtra(Intent.EXTRA_TEXT, activity.errorMessage));
		activity.finish();
	}
}
