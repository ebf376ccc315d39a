package cn.zaltador.main.share;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享文字（系统的分享面板）
 */
public class ShareManager {

	private static final ShareManager INSTANCE = new ShareManager();

	public static ShareManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @param title 分享的对象（线路名、站名），没有时为 ""
	 * @param type 0 站点，1 线路，-1 其它
	 * @param code 线路或站点的编码
	 * @param eCity 城市拼音名
	 */
	public void share(String text, Activity activity, String title, int type, String code, String eCity) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		if (title.length() > 0) intent.putExtra(Intent.EXTRA_SUBJECT, title);
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
