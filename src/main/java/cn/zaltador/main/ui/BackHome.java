/*
 * Shows one row for each entry in KEYS, each tagged with its index. Tapping a row opens
 * ChooseStation with that index as the request code. The returned point is stored as JSON under
 * the row's key in the comm settings, and show() reads both keys again to refresh the text.
 */
package cn.zaltador.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alibaba.fastjson.JSON;

import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.util.AppSettings;

/**
 * 设一键回家的位置：家与公司各选一个站，存为 backHome / backCompany（首页的回家、回公司用）
 */
public class BackHome extends BaseSherlockActivity implements View.OnClickListener {

	private static final String[] KEYS = { "backHome", "backCompany" };
	private static final String[] NAMES = { "家", "公司" };
	private final TextView[] rows = new TextView[KEYS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < KEYS.length; i++) {
			rows[i] = new TextView(this);
			rows[i].setPadding(32, 32, 32, 32);
			rows[i].setTag(i);
			rows[i].setOnClickListener(this);
			root.addView(rows[i]);
		}
		setContentView(root);
		getSupportActionBar().setTitle("一键回家");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		show();
	}

	private void show() {
		for (int i = 0; i < KEYS.length; i++) {
			// An unset key reads as "", which shows the prompt instead of a station name.
			String json = AppSettings.getString("comm", KEYS[i], "");
			rows[i].setText(NAMES[i] + "：" + (json.length() == 0 ? "点击设置" : JSON.parseObject(json, TQPoint.class).getName()));
		}
	}

	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag();
		// The index doubles as the request code; which is sent as i + 1, so home sends 1 and
		// company sends 2.
		startActivityForResult(new Intent(this, ChooseStation.class).putExtra("which", i + 1), i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only codes 0 and 1 map to a key; any other code, or a result other than OK, leaves the
		// settings unchanged.
		if (resultCode != RESULT_OK || requestCode >= KEYS.length) return;
		AppSettings.putString("comm", KEYS[requestCode], JSON.toJSONString(data.getSerializableExtra("point")));
		show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
