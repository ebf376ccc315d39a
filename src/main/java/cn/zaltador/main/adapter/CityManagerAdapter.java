/*
 * Feeds an expandable city list: each group header shows a name from group, and each child row
 * shows one CityInfo from the matching inner list of childs. Each row has a status button whose
 * label and action depend on the city's download state. Row actions call back into the CityManager
 * passed in, which also supplies download progress, handles download, cancel, delete and select,
 * and serves as the context for inflating and dialogs. Header status per group lives in
 * groupStatusMap: onHeadViewClick writes it and configureTreeHeader reads it to pick the pinned
 * header's arrow. group and childs must stay index-aligned, because group i's children are
 * childs.get(i).
 */
package cn.zaltador.main.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.CityInfo;
import cn.zaltador.main.ui.CityManager;
import cn.zaltador.main.widget.TQExpandableListView;
import cn.zaltador.main.widget.TreeHeaderAdapter;

import java.util.HashMap;
import java.util.List;

public class CityManagerAdapter extends BaseExpandableListAdapter implements
		TreeHeaderAdapter {
	CityManager context;
	private List<String> group;// 组列表
	private List<List<CityInfo>> childs;// 子列表
	private LayoutInflater inflater;
	private TQExpandableListView iphoneTreeView;
	/**
	 * Maps a group position to its header status; getHeadViewClickStatus reads a group with no
	 * entry as 0.
	 */
	private HashMap<Integer, Integer> groupStatusMap;

	public CityManagerAdapter(CityManager context,
			TQExpandableListView iphoneTreeView, List<String> group,
			List<List<CityInfo>> childs) {
		this.context = context;
		this.iphoneTreeView = iphoneTreeView;
		this.group = group;
		this.childs = childs;
		// 1: group header shown as expanded
		groupStatusMap = new HashMap<Integer, Integer>();
		// Only positions 0 to 2 are seeded, so any later group starts at status 0 until
		// onHeadViewClick records a value for it.
		groupStatusMap.put(0, 1);
		groupStatusMap.put(1, 1);
		groupStatusMap.put(2, 1);

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Shows the given changelog text in a dialog whose single button has a null listener, so it
	 * only dismisses.
	 */
	final void showUpdateInfo(String updateinfo) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("更新信息");
		build.setMessage(updateinfo);
		build.setPositiveButton("确定", null);
		build.show();
	}

	/**
	 * Fills the pinned header for groupPosition and ignores the alpha argument; status 1 shows
	 * left_arrow, the same arrow getGroupView shows for an expanded group.
	 */
	public void configureTreeHeader(View view, int groupPosition,
			int childPosition, int alpha) {
		TextView groupTV = ((TextView) view.findViewById(R.id.tv_group_name));
		groupTV.setText(getGroup(groupPosition));

		ImageView iv_indicator = (ImageView) view
				.findViewById(R.id.iv_indicator);
		if (getHeadViewClickStatus(groupPosition) == 1) {
			iv_indicator.setImageResource(R.drawable.left_arrow);
		} else {
			iv_indicator.setImageResource(R.drawable.down_arrow);
		}
	}

	/**
	 * Sizes below 1048576 bytes become whole K by integer division, so 1500 gives "1K" and 500
	 * gives "0K"; larger sizes become M with one decimal, so 1572864 gives "1.5M".
	 */
	public String formatDataSize(int size) {
		if (size < 1024 * 1024) {
			return String.format("%dK", size / 1024);
		} else {
			return String.format("%.1fM", size / 1048576.0);
		}
	}

	public CityInfo getChild(int groupPosition, int childPosition) {
		return childs.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Chooses one of four row states from CityInfo and the host's progress: installed with an
	 * update, installed without one, downloading (nonzero progress), or not downloaded.
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_city_manager, null);
			viewHolder.tv_city = (TextView) convertView
					.findViewById(R.id.tv_city);
			viewHolder.tv_allSize = (TextView) convertView
					.findViewById(R.id.tv_allSize);
			viewHolder.btn_info = (ImageButton) convertView
					.findViewById(R.id.btn_info);
			viewHolder.iv_update_icon = (ImageView) convertView
					.findViewById(R.id.iv_update_icon);
			viewHolder.ll_right = (LinearLayout) convertView
					.findViewById(R.id.ll_right);
			viewHolder.pb_download = (ProgressBar) convertView
					.findViewById(R.id.pb_download);
			// Progress values read from the host are drawn against this max of 100.
			viewHolder.pb_download.setMax(100);

			viewHolder.btn_status = (Button) convertView
					.findViewById(R.id.btn_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CityInfo city = getChild(groupPosition, childPosition);
		viewHolder.tv_city.setText(city.getName());
		// A recycled row may still carry progress, icons or a long-click from another city, so
		// these are reset here; each branch below then sets only what its state needs.
		viewHolder.pb_download.setProgress(0);
		viewHolder.iv_update_icon.setVisibility(View.GONE);
		viewHolder.btn_info.setVisibility(View.GONE);
		convertView.setOnLongClickListener(null);
		// A city counts as installed only when isDownloaded is true and its progress is 0; a
		// downloaded city with nonzero progress falls through to the downloading branch.
		if (city.isDownloaded()
				&& context.getDownloadProgress(city.getEnName()) == 0) {
			if (city.getDbUpdate() != null
					&& city.getDbUpdate().isUpdate()) {
				// 需要更新
				viewHolder.iv_update_icon.setVisibility(View.VISIBLE);

				viewHolder.btn_info.setVisibility(View.VISIBLE);
				viewHolder.btn_info.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showUpdateInfo(city.getDbUpdate().getChangelog());
					}
				});

				// Shows the size from getDbUpdate in brackets, for example "(1.5M)".
				viewHolder.tv_allSize.setText("("
						+ formatDataSize(city.getDbUpdate().getSize()) + ")");
				viewHolder.btn_status.setText("更新");
				viewHolder.btn_status
						.setBackgroundResource(R.drawable.green_press_selector);
				viewHolder.btn_status.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						context.downloadCity(city);
					}
				});
				// Long-press delete is offered only for a city with an update; in the no-update
				// branch the status button deletes directly.
				convertView
						.setOnLongClickListener(new OnLongClickListener() {
							public boolean onLongClick(View v) {
								context.showDeleteDialog(city);
								return true;
							}

						});
			} else {
				// 不需要更新
				viewHolder.tv_allSize.setText("");
				viewHolder.btn_status.setText("删除");
				viewHolder.btn_status
						.setBackgroundResource(R.drawable.red_press_selector);
				viewHolder.btn_status.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						context.deleteCity(city);
					}
				});
			}
		} else {
			// Nonzero progress, looked up by getEnName, selects this branch, and the same value
			// becomes the bar position.
			if (context.getDownloadProgress(city.getEnName()) != 0) {
				// 正在下载
				if (city.getDbUpdate() != null) {
					viewHolder.tv_allSize.setText("("
							+ formatDataSize(city.getDbUpdate().getSize())
							+ ")");
				} else {
					viewHolder.tv_allSize.setText("");
				}
				viewHolder.pb_download.setProgress(context.getDownloadProgress(city.getEnName()));
				viewHolder.btn_status.setBackgroundResource(R.drawable.gary_press_selector);
				// When the host reports the city as downloading, the button calls downloadCity;
				// otherwise it calls cancelDownload.
				if (context.isDownloading(city)) {
					viewHolder.btn_status.setText("继续");
					viewHolder.btn_status.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							context.downloadCity(city);
						}
					});
				} else {
					viewHolder.btn_status.setText("暂停");
					viewHolder.btn_status.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							context.cancelDownload(city);
						}
					});
				}
			} else {
				// 没有下载
				viewHolder.tv_allSize.setText("");
				viewHolder.btn_status.setText("下载");
				viewHolder.btn_status
						.setBackgroundResource(R.drawable.green_press_selector);
				viewHolder.btn_status.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						context.downloadCity(city);
					}
				});
			}
		}

		// Every row selects its city on tap; the placeholder check below may clear this listener,
		// so it has to run after this line.
		convertView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				context.selectCity(city);
			}
		});

		// The row named "定位中..." hides its right-hand panel and loses its tap handler.
		if ("定位中...".equals(city.getName())) {
			viewHolder.ll_right.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
		} else {
			viewHolder.ll_right.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return childs.get(groupPosition).size();
	}

	/**
	 * Hands out the adapter's own list, so the caller's changes appear after the next
	 * notifyDataSetChanged.
	 */
	public List<List<CityInfo>> getChilds() {
		return childs;
	}

	public String getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	public int getGroupCount() {
		return group.size();
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * Reuses the recycled header view when one is given; an expanded group shows left_arrow and a
	 * collapsed one down_arrow.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			LayoutInflater inflaterGroup = LayoutInflater.from(context);
			view = inflaterGroup.inflate(R.layout.city_manager_group_layout,
					null);
		}
		TextView groupTV = ((TextView) view.findViewById(R.id.tv_group_name));
		groupTV.setText(getGroup(groupPosition));

		ImageView iv_indicator = (ImageView) view
				.findViewById(R.id.iv_indicator);
		if (isExpanded) {
			iv_indicator.setImageResource(R.drawable.left_arrow);
		} else {
			iv_indicator.setImageResource(R.drawable.down_arrow);
		}
		return view;
	}

	/**
	 * Returns the recorded header status, or 0 for a group with no entry.
	 */
	public int getHeadViewClickStatus(int groupPosition) {
		if (groupStatusMap.containsKey(groupPosition)) {
			return groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}

	// header state: 2 on a group's last child, 0 for a collapsed group, else 1
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// With 3 children, childPosition 2 gives 2, childPosition -1 on a collapsed group gives 0,
		// and any other position gives 1. For an empty group, childCount - 1 is -1, so position -1
		// returns 2 before the collapse check runs.
		final int childCount = getChildrenCount(groupPosition);
		if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1
				&& !iphoneTreeView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Stores the status the tree view passes in; getHeadViewClickStatus returns it afterwards.
	 */
	public void onHeadViewClick(int groupPosition, int status) {
		groupStatusMap.put(groupPosition, status);
	}

	/**
	 * Scans groups and then children in order, starts a download for the first city whose
	 * getEnName equals cityCode and is not yet downloaded, then stops; a code that is already
	 * downloaded or not found does nothing.
	 */
	public void queryAndDownload(String cityCode) {
		for (int i = 0; i < childs.size(); i++) {
			List<CityInfo> citys = childs.get(i);
			for (int j = 0; j < citys.size(); j++) {
				CityInfo city = citys.get(j);
				if (city.getEnName().equals(cityCode) && !city.isDownloaded()) {
					context.downloadCity(city);
					return;
				}
			}
		}
	}

	/**
	 * Replaces both lists together so they stay index-aligned, then redraws.
	 */
	public void setData(List<String> group, List<List<CityInfo>> childs) {
		this.group = group;
		this.childs = childs;
		this.notifyDataSetChanged();
	}

	/**
	 * Caches a child row's views in its tag so a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder {
		public TextView tv_city;
		public ImageView iv_update_icon;
		public ImageButton btn_info;
		public ProgressBar pb_download;
		public TextView tv_allSize;
		public Button btn_status;
		public LinearLayout ll_right;
	}
}
