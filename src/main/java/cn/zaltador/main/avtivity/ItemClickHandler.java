/*
 * Opens AdActivity for a tapped grid item, passing that item's title as the "ad_activity_flag"
 * extra.
 */
package cn.zaltador.main.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zaltador.setting.AdActivity;

/** An app of the menu's grid opens its offer. */
class ItemClickHandler implements AdapterView.OnItemClickListener {
	private final LeftMoudleActivity activity;

	ItemClickHandler(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.gridItems directly, so that list must be in the same order
		// as the grid's adapter.
		activity.startActivity(new Intent(activity, AdActivity.class)
				.putExtra("ad_activity_flag", activity.gridItems.get(position).getTitle()));
	}
}
