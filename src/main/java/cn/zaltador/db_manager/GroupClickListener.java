/*
 * Keeps at most one province expanded: tapping a group collapses every other group, and returning
 * false leaves the tapped one to the list's own expand or collapse.
 */
package cn.zaltador.db_manager;

import android.view.View;
import android.widget.ExpandableListView;

/** Opening a province closes the others. */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	GroupClickListener(ChangeCityActivity activity) {
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		for (int i = 0; i < parent.getExpandableListAdapter().getGroupCount(); i++)
			if (i != groupPosition)
				parent.collapseGroup(i);
		return false;
	}
}
