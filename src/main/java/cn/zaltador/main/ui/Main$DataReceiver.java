package cn.zaltador.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;

/**
 * 数据变化通知，刷新页面
 */
public class Main$DataReceiver extends BroadcastReceiver {
	final Main mainActivity;

	public Main$DataReceiver(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Action", intent.getAction());
		if (intent.getAction().equals("cn.zaltador.main.data.start")) {
			mainActivity.getLoading().setCancelable(false);
			mainActivity.showLoading();

			// 构造FragmentTransaction
			if (mainActivity.mFragmentManager == null) return;

			mainActivity.mFragmentTransaction = mainActivity.mFragmentManager.beginTransaction();
			mainActivity.mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

			// 先执行分离Fragment动作，再在后面的replace做加载Fragment动作
			// 先分离当前的Fragment
			mainActivity.mFragmentTransaction.detach(mainActivity.getFragment(mainActivity.curFragment))
					.remove(mainActivity.getFragment(mainActivity.curFragment)).commitAllowingStateLoss();

			Bundle b = intent.getExtras();
			if (b != null)
				mainActivity.curFragment = b.getInt("busOrMTR");
			else {
				if (mainActivity.curFragment == R.id.main_bus)
					mainActivity.curFragment = -1;
				else if (mainActivity.curFragment == R.id.main_metro) mainActivity.curFragment = -2;
			}

			mainActivity.mFragmentTransaction = null;
		} else if (intent.getAction().equals("cn.zaltador.main.data.error")) {
			mainActivity.hideLoading();
			String err = intent.getStringExtra("msg");
			if (err.equals("the city is not exist")) {
				Toast.makeText(mainActivity, "没有" + App.cityName + "公交数据", Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(mainActivity, err, Toast.LENGTH_SHORT).show();

		} else if (intent.getAction().equals("cn.zaltador.main.data.finish")) {
			mainActivity.hideLoading();
			mainActivity.refreshMainView();
		} else if (intent.getAction().equals("cn.zaltador.user_oper_intent")) {
			String flag = intent.getStringExtra("flag");
			if ("login".equals(flag)) {
				mainActivity.updateLoginState(AccountInfo.isLoggedIn());
			} else if ("logout".equals(flag)) {
				mainActivity.updateLoginState(AccountInfo.isLoggedIn());
			} else if ("update".equals(flag)) {
				AccountInfo.loadUserInfo(new UpdateCallback(this));
			}
		}
	}
}

/** 账户资料更新了：刷新首页的登录状态 */
class UpdateCallback extends cn.zaltador.main.api.ResultCallback<cn.zaltador.main.api.bean.UserInfo> {
	final Main$DataReceiver receiver;

	UpdateCallback(Main$DataReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(cn.zaltador.main.api.bean.UserInfo result) {
		receiver.mainActivity.updateLoginState(AccountInfo.isLoggedIn());
	}
}
