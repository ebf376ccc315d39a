/*
 * Writes the date chosen in a date dialog into the activity's birthday text view.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** The date picked shows as yyyy-MM-dd. */
class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
	private final EditUserInfoActivity activity;

	BirthdayPickerListener(EditUserInfoActivity activity, int year, int month, int day) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months start at 0, hence +1; for example, month 0 and day 5 end the text in
		// -01-05.
		activity.birthdayView.setText(String.format("%d-%02d-%02d", year, month + 1, day));
	}
}
