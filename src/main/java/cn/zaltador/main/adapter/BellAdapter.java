/*
 * List adapter that shows one row per Bell in a BellList screen. Each row's widgets call back into
 * BellList to pick a source, edit the distance or ring, save a changed bell or delete it. getView
 * reuses row views through a ListItemView holder kept in the view tag, and it rebinds every widget
 * and listener on each call. notifyDataSetChanged also broadcasts a bell_data_update action and
 * starts BellService when App.status says it is not running. notifyDataChanged only refreshes the
 * list. Listeners hold the Bell object taken from data, so their edits change the shared list's
 * items.
 */
package cn.zaltador.main.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bell.Bell;
import cn.zaltador.main.bell.BellService;
import cn.zaltador.main.ui.BellList;

import java.util.List;

public class BellAdapter extends BaseAdapter {
	BellList context;
	private LayoutInflater inflater;

	private List<Bell> data;

	public BellAdapter(BellList context, List<Bell> data) {
		super();
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public List<Bell> getData() {
		return data;
	}

	@Override
	public Bell getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			// Inflating with a null parent means the layout parameters of the row's root element
			// are not applied.
			convertView = inflater.inflate(R.layout.list_bell, null);
			listItemView = new ListItemView();
			listItemView.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			listItemView.tv_distance = (TextView) convertView
					.findViewById(R.id.distance);
			listItemView.tv_ring = (TextView) convertView
					.findViewById(R.id.ring);
			listItemView.cb_shake = (CheckBox) convertView
					.findViewById(R.id.shake);
			listItemView.btn_delete = (ImageButton) convertView
					.findViewById(R.id.btn_delete);
			listItemView.ib_switch = (ImageButton) convertView
					.findViewById(R.id.switch_button);
			listItemView.tv_curDistance=(TextView)convertView.findViewById(R.id.curdistance);
			listItemView.layout_switch=(RelativeLayout)convertView.findViewById(R.id.layout_switch);
			listItemView.layout_edit=(LinearLayout)convertView.findViewById(R.id.layout_edit);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		final Bell item = getItem(position);
		listItemView.tv_name.setText(item.getName());
		// detach the old listener so setChecked does not save the recycled item
		listItemView.cb_shake.setOnCheckedChangeListener(null);
		// Only the value 1 shows as checked, and any other value shows as unchecked.
		if (item.getShake() == 1) {
			listItemView.cb_shake.setChecked(true);
		} else {
			listItemView.cb_shake.setChecked(false);
		}

		// The source picker receives the position rather than the Bell, so it depends on the index
		// still matching data when the click happens.
		listItemView.tv_name.setOnClickListener(new SourceClickListener(this, position));
		listItemView.tv_distance.setOnClickListener(new DistanceClickListener(this, item));

		listItemView.tv_ring.setOnClickListener(new RingClickListener(this, item));
		listItemView.cb_shake
				.setOnCheckedChangeListener(new ShakeChangeListener(this, item));

		final View layout_edit = listItemView.layout_edit;
		final View layout_switch = listItemView.layout_switch;
		
		// State 1 means enabled. The same rule decides the visibility that StateClickListener toggles
		// on click.
		if (item.getState() == 1) {
			listItemView.ib_switch.setImageResource(R.drawable.btn_on);
			layout_edit.setVisibility(View.VISIBLE);
			layout_switch.setVisibility(View.VISIBLE);
		} else {
			listItemView.ib_switch.setImageResource(R.drawable.btn_off);
			layout_edit.setVisibility(View.GONE);
			layout_switch.setVisibility(View.GONE);
		}
		listItemView.ib_switch.setOnClickListener(new StateClickListener(this, item, layout_edit, layout_switch));
		listItemView.btn_delete.setOnClickListener(new DeleteClickListener(this, item));
		
		// A current distance of 0 is treated as unknown and shows the label with no value.
		if(item.getCurDistance()!=0){
			listItemView.tv_curDistance.setText("距离："+getDistanceText(item.getCurDistance()));
		}else{
			listItemView.tv_curDistance.setText("距离：");
		}
		
		// The name turns red only for an enabled bell with a known current distance below its set
		// distance. For example, current 300 and distance 500 give -200, which is red.
		if(item.getState()==1 && item.getCurDistance()!=0 && (item.getCurDistance()-item.getDistance())<0){
			listItemView.tv_name.setTextColor(Color.RED);
		}else{
			listItemView.tv_name.setTextColor(Color.parseColor("#666666"));
		}
		return convertView;
	}

	/**
	 * Refreshes the list without the broadcast and service start that notifyDataSetChanged adds.
	 */
	public void notifyDataChanged() {
		super.notifyDataSetChanged();
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		
		Intent intent = new Intent();
		// Restricting the intent to this package keeps the broadcast inside the app.
		intent.setPackage(context.getPackageName());
		intent.setAction("cn.zaltador.main.bell_data_update");
		context.sendBroadcast(intent);
		
		// start the bell service when it is not already running
		if(!App.status.isBellServiceRunning()){
			Intent bellServiceIntent = new Intent(context, BellService.class);
			context.startService(bellServiceIntent);
		}
	}

	private String getDistanceText(int distance){
		if(distance>1000){
			// Values above 1000 metres show in km with two decimals in the default locale, so 1500
			// gives 1.50km, while exactly 1000 stays 1000m.
			return String.format("%.2f",(Double.valueOf(distance)/1000))+"km";
		}else{
			return distance+"m";
		}
	}

	/**
	 * Replaces the list without notifying, so callers must call a notify method before the rows
	 * update.
	 */
	public void setData(List<Bell> data) {
		this.data = data;
	}

	static class SourceClickListener implements View.OnClickListener {
		final BellAdapter adapter;
		final int position;

		SourceClickListener(BellAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			adapter.context.showSourcePicker(position);
		}
	}

	static class DistanceClickListener implements View.OnClickListener {
		final BellAdapter adapter;
		final Bell item;

		DistanceClickListener(BellAdapter adapter, Bell bell) {
			this.adapter = adapter;
			item = bell;
		}

		@Override
		public void onClick(View v) {
			adapter.context.showDistanceDialog(item);
		}
	}

	static class RingClickListener implements View.OnClickListener {
		final BellAdapter adapter;
		final Bell item;

		RingClickListener(BellAdapter adapter, Bell bell) {
			this.adapter = adapter;
			item = bell;
		}

		@Override
		public void onClick(View v) {
			adapter.context.showRingDialog(item);
		}
	}

	static class ShakeChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
		final BellAdapter adapter;
		final Bell item;

		ShakeChangeListener(BellAdapter adapter, Bell bell) {
			this.adapter = adapter;
			item = bell;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Runs only on user changes, because getView detaches it before setting the checked
			// state. It writes 1 or 0 and then saves the bell.
			if (isChecked) {
				item.setShake(1);
			} else {
				item.setShake(0);
			}
			adapter.context.saveBell(item);
		}
	}

	static class StateClickListener implements View.OnClickListener {
		final BellAdapter adapter;
		final Bell item;
		final View layout_edit;
		final View layout_switch;

		StateClickListener(BellAdapter adapter, Bell bell, View layout_edit, View layout_switch) {
			this.adapter = adapter;
			item = bell;
			this.layout_edit = layout_edit;
			this.layout_switch = layout_switch;
		}

		@Override
		public void onClick(View v) {
			// Flips state between 1 and 0 and shows or hides both layouts to match the rule in
			// getView, then saves. It updates this row's views directly without rebinding.
			if (item.getState() == 1) {
				item.setState(0);
				layout_edit.setVisibility(View.GONE);
				layout_switch.setVisibility(View.GONE);
			} else {
				item.setState(1);
				layout_edit.setVisibility(View.VISIBLE);
				layout_switch.setVisibility(View.VISIBLE);
			}
			adapter.context.saveBell(item);
		}
	}

	static class DeleteClickListener implements View.OnClickListener {
		final BellAdapter adapter;
		final Bell item;

		DeleteClickListener(BellAdapter adapter, Bell bell) {
			this.adapter = adapter;
			item = bell;
		}

		@Override
		public void onClick(View v) {
			adapter.context.deleteBell(item);
		}
	}

	/**
	 * Caches a row's child views in the convertView tag, so findViewById runs only when a row is
	 * first inflated.
	 */
	static class ListItemView {
		public TextView tv_name;
		public TextView tv_distance;
		public TextView tv_ring;
		public CheckBox cb_shake;
		public ImageView iv_left;
		public ImageButton btn_delete;
		public ImageButton ib_switch;
		public TextView tv_curDistance; 
		public RelativeLayout layout_switch;
		public LinearLayout layout_edit;
	}
}
