/*
 * After each edit, rebuilds activity.searchResults from activity.cityGroups, then updates the
 * footer and refreshes the list adapter. A null result means no search is active.
 */
package cn.zaltador.db_manager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import cn.zaltador.common.app.CityInfo;

import java.util.ArrayList;
import java.util.List;

/** Filters the cities by Chinese or English name as the user types; the footer shows when none match. */
class SearchTextWatcher implements TextWatcher {
	private final ChangeCityActivity activity;
	private final View footer;

	SearchTextWatcher(ChangeCityActivity activity, View footer) {
		this.activity = activity;
		this.footer = footer;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed and lowercased, so "  SH " is searched as "sh". Blank input, or
		// groups not loaded yet, clears the search.
		String text = s.toString().trim().toLowerCase();
		if (text.length() == 0 || activity.cityGroups == null) {
			activity.searchResults = null;
		} else {
			List<CityInfo> found = new ArrayList<CityInfo>();
			// A city matches when its Chinese name contains the text or its lowercased English
			// name starts with it, so "Shanghai" matches "sha" but not "hai".
			for (List<CityInfo> group : activity.cityGroups)
				for (CityInfo city : group)
					if (city.name.contains(text) || city.enName.toLowerCase().startsWith(text))
						found.add(city);
			activity.searchResults = found;
		}
		// The footer shows only for a search with no match, not for an empty box.
		footer.setVisibility(activity.searchResults != null && activity.searchResults.isEmpty() ? View.VISIBLE : View.GONE);
		((BaseExpandableListAdapter) activity.cityListView.getExpandableListAdapter()).notifyDataSetChanged();
		// Group 0 is expanded after the refresh, and only while a search is active.
		if (activity.searchResults != null)
			activity.cityListView.expandGroup(0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
