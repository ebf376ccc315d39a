/*
 * Membership in OPEN runs from onCreate to onDestroy, so finishAll sees exactly the pages that are
 * not yet destroyed. Each page also reports resume and pause to MobclickAgent. The loading dialog
 * is created on first use and dismissed in onDestroy.
 */
package cn.zaltador.main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import cn.zaltador.main.util.ViewInjector;
import com.zaltador.uicomps.LoadingDialog;

/**
 * 旧版（ActionBarSherlock）页面的基类：setContentView 后注入带 @ViewInject 的控件，带一个加载对话框，
 * 并记着打开着的页面，以便按类关闭（App.finishActivity）。
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {

	private static final List<Activity> OPEN = new ArrayList<Activity>();
	private LoadingDialog loading;

	/** 关闭打开着的该类页面 */
	public static void finishAll(Class<?> cls) {
		// Iterates over a copy so changes to the list while pages finish do not disturb the loop;
		// isInstance also matches subclasses.
		for (Activity activity : new ArrayList<Activity>(OPEN)) {
			if (cls.isInstance(activity)) activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OPEN.add(this);
	}

	@Override
	protected void onDestroy() {
		OPEN.remove(this);
		// Dismisses a dialog that is still showing before the window goes away with the activity.
		hideLoading();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ViewInjector.inject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ViewInjector.inject(this);
	}

	public LoadingDialog getLoading() {
		if (loading == null) loading = new LoadingDialog(this);
		return loading;
	}

	public void showLoading() {
		showLoading("正在加载中");
	}

	public void showLoading(String message) {
		getLoading().setMessage(message);
		// No dialog is shown once the activity is finishing, though the message is still set.
		if (!isFinishing()) loading.show();
	}

	public void hideLoading() {
		if (loading != null && loading.isShowing()) loading.dismiss();
	}
}
