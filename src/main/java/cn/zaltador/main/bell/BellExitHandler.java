/*
 * Adds arrival alarms from map points, and decides what happens to the alarm service when the user
 * leaves. addBells stores one new Bell per point, shows the count and opens BellList. exit
 * finishes at once when no service runs; otherwise it asks first and stops BellService only on
 * "关闭提醒".
 */
package cn.zaltador.main.bell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

import cn.zaltador.main.App;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.ui.BellList;

/**
 * 到站闹铃的添加，以及退出应用时闹铃的去留
 */
public final class BellExitHandler {

	private BellExitHandler() {
	}

	/**
	 * 把各站加为开着的闹铃，打开闹铃列表
	 */
	public static void addBells(Activity activity, List<TQPoint> points) {
		// Each point becomes a fresh Bell with id 0, so save inserts a row with the default
		// radius, ring, vibration and state. A point that is already an alarm gets a second row,
		// and an empty list still shows "已添加0个" and opens the list.
		for (TQPoint point : points) {
			Bell bell = new Bell();
			bell.setName(point.getName());
			bell.setLongitude(point.getLongitude());
			bell.setLatitude(point.getLatitude());
			bell.save(activity);
		}
		Toast.makeText(activity, "已添加" + points.size() + "个到站提醒", Toast.LENGTH_SHORT).show();
		activity.startActivity(new Intent(activity, BellList.class));
	}

	/**
	 * 退出应用：闹铃在运行时问是否一并关掉
	 */
	public static void exit(final Activity activity) {
		// When App.status reports that no service is running there is nothing to ask, so the
		// activity simply finishes.
		if (!App.status.isBellServiceRunning()) {
			activity.finish();
			return;
		}
		new AlertDialog.Builder(activity).setMessage("到站提醒正在运行，退出后是否继续提醒？")
				.setPositiveButton("继续提醒", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("关闭提醒", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The service is stopped before finishing the activity, while the activity
						// is still valid to call stopService on.
						activity.stopService(new Intent(activity, BellService.class));
						activity.finish();
					}
				}).show();
	}
}
