/*
 * Asks the activity for its bell points on click. With none, it shows a toast saying no stop
 * coordinate data exists; otherwise it opens TQMap with the points under "data".
 */
package cn.zaltador.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.map.ui.TQMap;

import java.util.ArrayList;

/** The title's map button shows the stops of the direction shown. */
class TitleActionListener implements View.OnClickListener {
	private final LineResultActivity activity;

	TitleActionListener(LineResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<TQPoint> points = activity.buildBellPoints();
		if (points.isEmpty()) {
			Toast.makeText(activity, "抱歉，没有相关站点坐标数据。", Toast.LENGTH_SHORT).show();
			return;
		}
		// TransferPoints passes dataType 3 for a single place; here 4 goes with the list of stops.
		activity.startActivity(new Intent(activity, TQMap.class).putExtra("data", points).putExtra("dataType", 4));
	}
}
