/*
 * One object serves three listener roles for LineResultActivity. Button clicks go by view id to
 * the activity's actions, the direction radio group swaps the stop list's adapter, and a tap on a
 * stop opens that stop's result.
 */
package cn.zaltador.bus.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import cn.zaltador.bus.bean.BusStation;
import cn.zaltador.main.R;

/** The line screen's buttons, its direction switch and its stops. */
class ClickHandler implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		AdapterView.OnItemClickListener {
	private final LineResultActivity activity;

	ClickHandler(LineResultActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.result_btn_correct)
			activity.correctData();
		else if (id == R.id.result_btn_colloect)
			activity.collectLine();
		else if (id == R.id.result_btn_plugin)
			activity.remindAtStation();
		else if (id == R.id.result_btn_share)
			LineResultActivity.shareLine(activity);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the go button counts as return. direction becomes 0 for go and
		// 1 for return, which keeps it in step with the adapter shown.
		boolean go = checkedId == R.id.result_rb_direction_go;
		activity.stationList.setAdapter(go ? activity.goAdapter : activity.returnAdapter);
		activity.direction = go ? 0 : 1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Items that are not BusStation are ignored.
		if (item instanceof BusStation)
			activity.openStationResult(((BusStation) item).getZhan());
	}
}
