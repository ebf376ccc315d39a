/*
 * Opens LineResultActivity for a tapped line. The line is taken from the line adapter by group and
 * child position and passed under BusExtraKeys.LINE_NAME.
 */
package cn.zaltador.main.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.activity.LineResultActivity;

/** A line of the line list opens its stops. */
class LineChildClickListener implements ExpandableListView.OnChildClickListener {
	private final MiddleMoudleActivity activity;

	LineChildClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(activity, LineResultActivity.class);
		intent.putExtra(BusExtraKeys.LINE_NAME, activity.lineAdapter.getChild(groupPosition, childPosition));
		activity.startActivity(intent);
		// Returning true tells the ExpandableListView that the click was handled.
		return true;
	}
}
