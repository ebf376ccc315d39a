package com.zaltador.oauth.activity.editUserinfo;

import com.zaltador.oauth.vo.AreaInfo;
import com.zaltador.oauth.widget.AreaPickerDialog;

/** The place picked shows as "province-city" and its id goes with the profile. */
class AreaSelectListener implements AreaPickerDialog.OnAreaSelectListener {
	private final EditUserInfoActivity activity;

	AreaSelectListener(EditUserInfoActivity activity, AreaPickerDialog dialog) {
		this.activity = activity;
	}

	@Override
	public void onAreaSelected(AreaInfo province, AreaInfo city) {
		activity.siteView.setText(province.getName() + "-" + city.getName());
		activity.areaId = String.valueOf(city.getId());
		EditUserInfoActivity.markCityChosen(activity);
	}
}
