/*
 * Wraps the collection screen's layout. The constructor injects lv_data from the activity's decor
 * view, so the activity must set its content first, and then sets the action bar title and up
 * navigation. The activity passes in the adapter and the click handlers through setters that
 * forward to the list, and uses showAlert for confirmations.
 */
package cn.zaltador.main.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.zaltador.main.adapter.FavAdapter;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.util.ViewInjector;
import cn.zaltador.main.ui.CollectionActivity;

import com.actionbarsherlock.app.ActionBar;

public class CollectionView {

	@ViewInject
	private ListView lv_data;

	private AlertDialog.Builder adb;
	private CollectionActivity mContext;

	public CollectionView(CollectionActivity context) {
		mContext = context;
		ViewInjector.inject(this, context.getWindow().getDecorView());
		initView();
	}
	
	private void initView() {
		ActionBar actionBar = mContext.getSupportActionBar();
		actionBar.setTitle("收藏");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	public void setListViewAdapter(FavAdapter adapter) {
		lv_data.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		lv_data.setOnItemClickListener(listener);
	}
	
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
		lv_data.setOnItemLongClickListener(longClickListener);
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param message 信息
	 * @param listener 对话框点击事件接口
	 */
	public void showAlert(String message, DialogInterface.OnClickListener listener) {
		// One builder is reused. Each call replaces the message and the positive listener before
		// show, which builds a new dialog from the latest settings. Cancel has a null listener and
		// only closes the dialog.
		if (adb == null) {
			adb = new AlertDialog.Builder(mContext);
		}
		adb.setMessage(message);
		adb.setPositiveButton("确定", listener);
		adb.setNeutralButton("取消", null);
		adb.show();
	}
}
