/*
 * Feeds an expandable list from ChangeCityActivity's fields. It shows either the province names
 * with their city lists, or a single group of search results whenever searchResults is non-null.
 * Rows are recycled, but download state lives in a ViewHolder kept per city name. Each
 * getChildView call rebinds that holder to the row's widgets and tags the row with it. Progress
 * and failure code compare that tag to decide whether a row still shows their city.
 */
package cn.zaltador.db_manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.db_manager.bean.CityDownLoadInfo;
import cn.zaltador.db_manager.download.ViewHolder;
import cn.zaltador.main.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city list by province (or, while searching, the cities found); a city row shows whether
 * its data is on the device and the progress of its download.
 */
class CityAdapter extends BaseExpandableListAdapter {
	private final ChangeCityActivity activity;
	/** Each city's holder; a download draws on it, so it follows the city to each row that shows it. */
	private final Map<String, ViewHolder> holders = new HashMap<String, ViewHolder>();

	CityAdapter(ChangeCityActivity activity) {
		this.activity = activity;
	}

	private boolean searching() {
		return activity.searchResults != null;
	}

	@Override
	public int getGroupCount() {
		// Until CityHandler fills cityNames there are no groups; while searching there is always
		// exactly one.
		return searching() ? 1 : activity.cityNames == null ? 0 : activity.cityNames.size();
	}

	@Override
	public List<CityInfo> getGroup(int groupPosition) {
		if (searching())
			return activity.searchResults;
		// An empty list while the groups are still unread keeps the child count at 0 instead of
		// failing.
		return activity.cityGroups == null ? Collections.<CityInfo>emptyList() : activity.cityGroups.get(groupPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getGroup(groupPosition).size();
	}

	@Override
	public CityInfo getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(activity)
				.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
		view.setText(searching() ? "搜索结果" : activity.cityNames.get(groupPosition));
		return view;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.city_list_item, parent, false);
		final CityInfo city = getChild(groupPosition, childPosition);
		// A city's holder is made the first time it is shown; later binds reuse it, even when the
		// city lands in a different row.
		if (!holders.containsKey(city.enName))
			holders.put(city.enName, new ViewHolder());
		final ViewHolder holder = holders.get(city.enName);
		// Rebinding the holder to this row's widgets moves any running download's drawing here,
		// for example after scrolling puts the city in another recycled row.
		holder.nameText = (TextView) row.findViewById(R.id.city_name);
		holder.downloadingLayout = row.findViewById(R.id.city_downloading);
		holder.progressBar = (ProgressBar) row.findViewById(R.id.city_progress);
		holder.sizeText = (TextView) row.findViewById(R.id.city_size);
		holder.progressText = (TextView) row.findViewById(R.id.city_percent);
		holder.cancelButton = (Button) row.findViewById(R.id.city_cancel);
		// The row's download views are the holder's until the row shows another city.
		holder.downloadingLayout.setTag(holder);
		// The offline data file is checked on every bind, so a finished download shows as
		// downloaded the next time the row is drawn.
		boolean hasData = PreferenceUtil.hasCityData(city.enName);
		holder.nameText.setText(city.name + (hasData ? "（已下载）" : ""));
		final CityDownLoadInfo download = activity.downloadManager.downloads.get(city.enName);
		holder.downloadingLayout.setVisibility(download != null ? View.VISIBLE : View.GONE);
		// The listener captures the download entry found at bind time; with no entry the button
		// does nothing. Cancelling stops the network thread and drops the entry.
		holder.cancelButton.setOnClickListener(v -> {
			if (download != null) {
				NetworkUtil.cancelDownload(download.getDownloadId());
				activity.downloadManager.removeDownload(download);
			}
		});
		// The click hands the city's lasting holder, not the row, to the activity, so a download
		// started here can follow the city.
		row.setOnClickListener(v -> activity.onCityClicked(groupPosition, holder, city));
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
