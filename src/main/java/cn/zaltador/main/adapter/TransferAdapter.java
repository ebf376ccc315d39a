/*
 * Lists route results between a start and an end station, one numbered row per TransferResult.
 * getView builds each row from the helper methods: the line names chained with arrows, a transfer
 * count and stop total rendered from HTML, and the intermediate stations with start and end left
 * out. Rows with no line names are labelled as walking routes, and rows with no intermediate
 * stations hide that text. start and end are set once at construction, while setData swaps the
 * results and redraws.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.api.bean.TransferLine;
import cn.zaltador.main.api.bean.TransferResult;
import cn.zaltador.main.api.bean.TransferStation;

import java.util.List;

public class TransferAdapter extends BaseAdapter {

	private List<TransferResult> data;
	private LayoutInflater mInflater;
	private Context mContext;
	private SearchStation start, end;

	class ViewHolder {
		TextView tv_number;
		TextView tv_content;
		TextView tv_station;
		TextView tv_time;
	}

	public TransferAdapter(Context context, List<TransferResult> data,
			SearchStation start, SearchStation end) {
		this.data = data;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.start = start;
		this.end = end;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public List<TransferResult> getData() {
		return this.data;
	}

	@Override
	public Object getItem(int item) {
		return data.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public CharSequence getTransferLine(List<List<TransferLine>> lines) {
		// With the check lineCount > 2, at most three line names are kept per segment, so segments
		// [A,B,C,D] and [E] give "A/B/C→E".
		int lineEndSymblo = 2;

		StringBuffer str = new StringBuffer();

		for (int index = 0; index < lines.size(); index++) {
			List<TransferLine> line = lines.get(index);
			if (line != null && line.size() > 0) {
				// 添加换乘符号
				if (index != 0) {
					// The arrow goes in only once some text exists, so null or empty leading
					// segments do not start the result with an arrow.
					if (str.toString().trim().length() > 0) {
						str.append("→");
					}
				}

				TransferLine lineItem = null;
				int lineCount = 0;
				for (int itemIndex = 0; itemIndex < line.size(); itemIndex++) {
					// 最多三条
					if (lineCount > lineEndSymblo) {
						break;
					}
					lineItem = line.get(itemIndex);

					if (lineCount != 0) {
						str.append("/");
					}

					str.append(lineItem.getBusw());

					lineCount++;
				}
			}
		}

		String s = str.toString().trim();
		if (s.length() > 0) {
			// A trailing slash is dropped and surrounding spaces are trimmed. An empty result
			// stays empty, which getView shows as a walking route.
			if (s.toString().endsWith("/")) {
				return s.substring(0, s.length() - 1);
			} else {
				return s.substring(0, s.length());
			}
		} else {
			return "";
		}

	}

	public CharSequence getTransferStation(List<TransferStation> stops) {
		StringBuffer str = new StringBuffer();

		for (int i = 0; i < stops.size(); i++) {
			// Stops named like the start or end station are skipped, so [S, X, Y, E] gives "X→Y".
			// start, end and each stop name must be non-null.
			if (stops.get(i).getZhan().equals(start.getZhan())
					|| stops.get(i).getZhan().equals(end.getZhan())) {
				continue;
			}

			if (!"".equals(str.toString())) {
				str.append("→");
			}
			str.append(stops.get(i).getZhan());
		}
		return str.toString();
	}

	public CharSequence getTransferTimeAndStationNum(TransferResult result) {

		String transferNum = String.valueOf(result.getHc());
		// getPm() must hold a number, which is rounded to the nearest whole count, so "12.6"
		// becomes 13.
		String stationNum = String.valueOf((int) Math.round(Double
				.parseDouble(result.getPm())));
		SpannableStringBuilder build = new SpannableStringBuilder();

		// A zero transfer count reads as a direct route; any other count reads as "换乘N次".
		if (!"0".equals(transferNum)) {
			build.append("换乘").append(transferNum).append("次");
		} else {
			build.append("直达");
		}
		// The result holds HTML font markup as plain text, and getView passes it through
		// Html.fromHtml to color the stop count.
		build.append(",共<font color=\"#E6583F\">").append(stationNum)
				.append("</font>站");

		return build;
	}

	@Override
	public View getView(int index, View covertView, ViewGroup parent) {
		ViewHolder holder;
		if (covertView == null) {
			covertView = mInflater.inflate(
					R.layout.listview_item_transferdetails, null);
			holder = new ViewHolder();

			holder.tv_number = (TextView) covertView
					.findViewById(R.id.tv_number);
			holder.tv_content = (TextView) covertView
					.findViewById(R.id.tv_transfer_content);
			holder.tv_station = (TextView) covertView
					.findViewById(R.id.tv_nsd_tation);
			holder.tv_time = (TextView) covertView
					.findViewById(R.id.tv_transfer_time);

			covertView.setTag(holder);
		} else {
			holder = (ViewHolder) covertView.getTag();
		}
		holder.tv_number.setText(String.valueOf(index + 1));

		// 线路
		String lineText = getTransferLine(data.get(index).getLine())
				.toString();

		if ("".equals(lineText.trim())) {
			holder.tv_content.setText("步行线路");
			holder.tv_time.setText("");
		} else {
			holder.tv_content.setText(lineText);
			holder.tv_time.setText(Html.fromHtml(getTransferTimeAndStationNum(
					data.get(index)).toString()));
		}

		String stationText = getTransferStation(data.get(index).getZhan())
				.toString();

		if ("".equals(stationText.trim())) {
			// Visibility is set in both branches because a recycled row may arrive hidden from an
			// earlier position.
			holder.tv_station.setVisibility(View.GONE);
		} else {
			holder.tv_station.setVisibility(View.VISIBLE);
			holder.tv_station.setText(stationText);
		}

		return covertView;

	}

	public void setData(List<TransferResult> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}
}
