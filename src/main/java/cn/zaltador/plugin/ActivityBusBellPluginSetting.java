package cn.zaltador.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

/** Tells that the arrival alarm needs its plugin app and opens the store page to get it. */
public class ActivityBusBellPluginSetting extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(BellPluginChecker.isInstalled(this) ? "请升级闹铃插件" : "到站提醒需要先安装闹铃插件");
		setContentView(text);
		text.setOnClickListener(v -> {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BellPluginChecker.PACKAGE)));
			} catch (Exception e) {
				// no store app
			}
			finish();
		});
	}
}
