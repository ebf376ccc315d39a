/*
 * A TimePickerDialog fixed to the 24-hour clock; the listener receives the hour and minute the
 * user sets.
 */
package cn.zaltador.main.widget;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * 选时间（24 小时制）
 */
public class TimeDialog extends TimePickerDialog {

	public TimeDialog(Context context, OnTimeSetListener listener, int hour, int minute) {
		super(context, listener, hour, minute, true);
	}
}
