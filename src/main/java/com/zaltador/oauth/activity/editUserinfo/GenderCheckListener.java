/*
 * Keeps the activity's gender field in step with the gender radio group.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.widget.RadioGroup;

import cn.zaltador.main.R;

/** Female is 0, male 1. */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final EditUserInfoActivity activity;

	GenderCheckListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the female button counts as male, including -1 when the group
		// is cleared.
		activity.gender = checkedId == R.id.rb_female ? 0 : 1;
	}
}
