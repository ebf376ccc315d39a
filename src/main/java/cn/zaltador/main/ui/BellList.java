/*
 * Lists the saved bells through BellAdapter and offers public methods, each called with a position
 * or a Bell, that change one bell and store it. Each change goes through saveBell, which saves the
 * bell and refreshes the list. Picking a new station goes to ChooseStation and back, with the list
 * position as the request code.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.BellAdapter;
import cn.zaltador.main.bell.Bell;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.util.ViewInject;

/**
 * 到站闹铃列表：改站点、提醒距离、铃声、震动与开关，删除。改动存下后通知闹铃服务（BellAdapter）。
 */
public class BellList extends BaseSherlockActivity {

	static final String RING_DIR = "/system/media/audio/alarms/";
	/**
	 * Distances in metres offered by showDistanceDialog.
	 */
	static final int[] DISTANCES = { 200, 500, 1000, 2000 };

	@ViewInject
	ListView lv_bell;
	BellAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bell_list);
		getSupportActionBar().setTitle("到站提醒");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The list comes from Bell.loadAll once; later edits change these same objects.
		adapter = new BellAdapter(this, Bell.loadAll(this, false));
		lv_bell.setAdapter(adapter);
		lv_bell.setEmptyView(findViewById(R.id.tv_empty));
	}

	/** 换闹铃的站点：选站页返回站名与坐标 */
	public void showSourcePicker(int position) {
		startActivityForResult(new Intent(this, ChooseStation.class).putExtra("which", 1)
				.putExtra("class", BellList.class.getName()), position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is the list position; a cancelled pick, or a position no longer in the
		// list, is ignored.
		if (resultCode != RESULT_OK || requestCode >= adapter.getCount()) return;
		TQPoint point = (TQPoint) data.getSerializableExtra("point");
		Bell bell = adapter.getItem(requestCode);
		bell.setName(point.getName());
		bell.setLongitude(point.getLongitude());
		bell.setLatitude(point.getLatitude());
		saveBell(bell);
	}

	public void showDistanceDialog(final Bell bell) {
		String[] items = new String[DISTANCES.length];
		// Stays -1 when the bell's distance is not one of DISTANCES, e.g. 300, so no item is
		// preselected.
		int checked = -1;
		for (int i = 0; i < DISTANCES.length; i++) {
			items[i] = DISTANCES[i] + "米";
			if (DISTANCES[i] == bell.getDistance()) checked = i;
		}
		new AlertDialog.Builder(this).setTitle("提醒距离").setSingleChoiceItems(items, checked,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bell.setDistance(DISTANCES[which]);
						saveBell(bell);
						dialog.dismiss();
					}
				}).show();
	}

	/** 铃声：系统的闹钟铃声，或 "无" */
	public void showRingDialog(final Bell bell) {
		final List<String> rings = new ArrayList<String>();
		rings.add("无");
		// list() returns null when the folder is missing or unreadable; only 无 is offered then.
		String[] files = new File(RING_DIR).list();
		if (files != null) {
			for (String f : files) rings.add(f);
		}
		// indexOf gives -1 for an unknown ring, so nothing is preselected; index 0 is always 无.
		new AlertDialog.Builder(this).setTitle("铃声").setSingleChoiceItems(rings.toArray(new String[0]),
				rings.indexOf(bell.getRing()), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bell.setRing(rings.get(which));
						saveBell(bell);
						dialog.dismiss();
					}
				}).show();
	}

	public void saveBell(Bell bell) {
		bell.save(this);
		adapter.notifyDataSetChanged();
	}

	public void deleteBell(Bell bell) {
		bell.delete(this);
		// Removes the same object from the adapter's list, so the row disappears without
		// reloading.
		adapter.getData().remove(bell);
		adapter.notifyDataSetChanged();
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
