/*
 * Settings screen. Its onClick dispatches on the clicked view's id to a confirm dialog, other
 * activities, web pages via LoginHelper.openUrl, sharing, a metro data update check and sync.
 * onCreate decides which sections appear: the edit-profile button only when logged in, and the
 * metro section only when App.cityName is one of AppSettings.getMetroCities. Clearing history
 * waits for the confirmation dialog, whose positive button runs ClearHistoryListener.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.helper.LoginHelper;
import cn.zaltador.main.share.ShareManager;
import cn.zaltador.main.ui.metro.MTRHelpActivity;
import cn.zaltador.main.ui.metro.MTRUpdateSettingActivity;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.MetroUpdater;
import cn.zaltador.main.util.SyncManager;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.umeng.analytics.MobclickAgent;
import android.content.DialogInterface;
import cn.zaltador.main.adapter.HistoryAdapter;
import cn.zaltador.main.db.HistoryDBManager;
import cn.zaltador.main.bean.History;

/**
 * 配置choice
 */
public class Settings extends BaseSherlockActivity {
	public final static String TAG = Settings.class.getSimpleName();
	private final boolean DEBUG = true;

	@ViewInject
	private Button btn_edite;
	@ViewInject
	private LinearLayout mtr_layout;

	// 显示系统Toast
	private void showToast(final String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Dispatches on v.getId(). An id not listed in the cases does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_clear_history:
			// The negative button has a null listener, so cancelling only dismisses the dialog;
			// nothing is cleared unless the positive button is pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您确认要清空最近记录 吗？");
			builder.setPositiveButton("确定", new ClearHistoryListener(this));
			builder.setNegativeButton("取消", null);
			builder.show();
			break;
		case R.id.settings_feedback:
			Intent it = new Intent(this, Feedback.class);
			startActivity(it);
			break;
		case R.id.settings_share:
			// 分享
			ShareManager.getInstance().share(
					"出门必备 @BusGo公交 \nhttp://weibo.com/p/0000000000\n", this, "",
					-1, "", "");
			break;
		case R.id.settings_2weima: {
			LoginHelper.openUrl(Settings.this, "http://g.busgo.example/", false);
		}
			break;
		case R.id.settings_about:
			// it is declared in the feedback case and reused here, because all cases of a switch
			// share one scope. Each case assigns it before use.
			it = new Intent(this, cn.zaltador.main.ui.mine.setting.AboutUsActivity.class);
			startActivity(it);
			break;
		case R.id.settings_mtr_help: {
			it = new Intent(this, MTRHelpActivity.class);
			startActivity(it);
		}
			break;
		case R.id.settings_mtr_update:
			it = new Intent(this, MTRUpdateSettingActivity.class);
			startActivity(it);
			break;
		case R.id.settings_mtr_manual_update:
			MobclickAgent.onEvent(this, "地铁-更新数据包");
			// The second argument is true. A code of 1 toasts that an update exists, 2 toasts that
			// there is none, and any other code shows nothing here.
			int code = MetroUpdater.checkUpdate(this, true);
			if (code == 1) {
				showToast("地铁有更新");
			} else if (code == 2) {
				showToast("地铁暂无更新");
			}
			break;
		case R.id.settings_mobile:
			LoginHelper.openUrl(Settings.this, "http://m.busgo.example", false);
			break;
		case R.id.settings_wap_quyu:
			it = new Intent(Settings.this, WebActivity.class);
			// The access token is read when the row is clicked and appended to the URL as a query
			// parameter.
			it.putExtra("url",
					"https://m.busgo.example/qu?accesstoken="
							+ AccountInfo.getAccessToken());
			startActivity(it);
			break;
		case R.id.btn_edite:
			startActivity(new Intent(this, EditDataActivity.class));
			break;
		case R.id.settigns_sync:
			SyncManager.getInstance().sync(this, true);
			break;
		case R.id.donate:
			LoginHelper
					.openUrl(
							Settings.this,
							"https://m.alipay.com/personal/payment.htm?userId=YOUR_ALIPAY_USER_ID&reason=%E8%B5%8FBusGo%E5%87%BA%E8%A1%8C%E7%9A%84%E5%B0%8F%E8%B4%B9&weChat=true", false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		ActionBar ab = getSupportActionBar();
		ab.setTitle("设置");
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		// Login state is read only in onCreate, so the button's visibility stays as set while this
		// screen remains open.
		if (AccountInfo.isLoggedIn()) {
			btn_edite.setVisibility(View.VISIBLE);
		} else {
			btn_edite.setVisibility(View.GONE);
		}
		// An exact contains match on the city name decides whether the metro section is shown.
		boolean found = AppSettings.getMetroCities(Settings.this).contains(App.cityName);
		if (!found) {
			mtr_layout.setVisibility(View.GONE);
		} else {
			mtr_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}

/** 清空最近记录：线路、站点与换乘的搜索历史，以及地铁查询历史 */
class ClearHistoryListener implements DialogInterface.OnClickListener {
	final Settings activity;

	ClearHistoryListener(Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Line, station and transfer search history are cleared through HistoryAdapter. Metro
		// query history is then removed row by row from HistoryDBManager.
		for (String kind : new String[] { "line", "station", "transfer" }) HistoryAdapter.clear(activity, kind);
		HistoryDBManager db = HistoryDBManager.getInstance(activity);
		// The full list is fetched first, then each entry is deleted by its id.
		for (History h : db.getAllHistories()) db.delete(h.get_id());
		Toast.makeText(activity, "最近记录已清空", Toast.LENGTH_SHORT).show();
	}
}
