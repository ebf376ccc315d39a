/*
 * Fragment-like base that builds its whole view in the constructor: onCreateView, then field
 * injection into the returned view, then onViewCreated. container and savedInstanceState are still
 * null when passed, since nothing assigns them first, and subclass field initializers run only
 * after these hooks. One lazily created LoadingDialog is shared by the show, dismiss and getDialog
 * methods.
 */
package cn.zaltador.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.util.ViewInjector;
import com.zaltador.uicomps.LoadingDialog;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractFragmentView {

	protected SherlockFragmentActivity mContext;
	protected LayoutInflater mInflater;
	protected ViewGroup container;
	protected Bundle savedInstanceState;
	private LoadingDialog loading;
	public View view;

	public AbstractFragmentView(SherlockFragmentActivity context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Injection needs the inflated view, so it must follow onCreateView and come before
		// onViewCreated.
		view = onCreateView(mInflater, container, savedInstanceState);
		ViewInjector.inject(this, view);
		onViewCreated(view, savedInstanceState);
	}

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void onViewCreated(View view, Bundle savedInstanceState);

	public abstract void onDestory();

	public View getView() {
		return view;
	}

	protected void showDialog() {
		showDialog(null);
	}

	/**
	 * A null msg shows the default loading text; the dialog is created on first use.
	 */
	public void showDialog(String msg) {
		if (loading == null)
			loading = new LoadingDialog(mContext);
		if (msg != null) {
			loading.setMessage(msg);
		} else {
			loading.setMessage("正在加载中");
		}
		loading.show();
	}

	public void dismissDialog() {
		// Does nothing if the dialog was never created.
		if (loading != null) {
			loading.dismiss();
		}
	}

	public LoadingDialog getDialog() {
		if (loading == null)
			loading = new LoadingDialog(mContext);
		return loading;
	}

	public void onEvent(String eventId) {
		MobclickAgent.onEvent(mContext, eventId);
	}
}
