/*
 * Asks the package manager for the chat app's launch intent. When the package is not installed it
 * shows a toast instead of starting anything; otherwise it opens the app.
 */
package cn.zaltador.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** Opens WeChat to follow the account, when WeChat is there. */
class FollowClickListener implements View.OnClickListener {
	private final WeixinActivity activity;

	FollowClickListener(WeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent wechat = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		if (wechat == null)
			Toast.makeText(activity, "微信未安装", Toast.LENGTH_SHORT).show();
		else
			activity.startActivity(wechat);
	}
}
