/*
 * Shows a fixed help text for metro data problems: two recovery methods followed by contact
 * details. The action bar's up button closes the screen.
 */
package cn.zaltador.main.ui.metro;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.BaseSherlockActivity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

public class MTRHelpActivity extends BaseSherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtr_help);

		ActionBar bar = getSupportActionBar();
		bar.setTitle("帮助");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);

		StringBuilder b = new StringBuilder();
		b.append("方法一\n").append("1.到选择城市页面，长按数据异常的城市（非使用中）状态。\n")
				.append("2.删除城市数据后重新下载，重启应用。\n\n").append("*如果无法解决，请尝试方法二\n\n")
				.append("方法二\n").append("1.把sd卡下\"appfolder\"文件夹里的\"metrodata\"文件夹删除。\n")
				.append("2.重启应用，重新下载数据。\n\n")
				.append("欢迎加入我们的Q群：10000000 反映问题\n或者发送邮件到：support@metro.example\n");
		TextView tv = (TextView) findViewById(R.id.mtr_help_content);

		// LinkMovementMethod lets any link spans in the text react to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setText(b);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				// Returning true marks the home press as handled once the activity finishes.
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
