package cn.zaltador.share;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the apps on the device that take one. */
public class ShareHelper {
	/** type tells what is shared (1 a line, -1 anything else); the title becomes the subject. */
	public void share(String text, Context context, String title, int type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, type == 1 ? "分享线路" : "分享"));
	}
}
