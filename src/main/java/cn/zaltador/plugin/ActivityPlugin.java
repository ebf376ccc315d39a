package cn.zaltador.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** The app's plugins and whether each is installed; tapping opens the plugin's setting. */
public class ActivityPlugin extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView bell = new TextView(this);
		bell.setText("闹铃插件：" + (BellPluginChecker.isInstalled(this) ? "已安装" : "未安装"));
		bell.setOnClickListener(v -> startActivity(new Intent(this, ActivityBusBellPluginSetting.class)));
		setContentView(bell);
	}
}
