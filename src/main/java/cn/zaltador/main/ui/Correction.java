/*
 * Edits a line correction passed in by the intent and submits it to the server. Each field is
 * filled from the LineCorrection, and a watcher writes every later change straight back into that
 * same object, so at submit time only the four times need converting. Times are held as seconds in
 * the object and shown as HH:mm. formatDuration and parseDuration convert between the two, and the
 * time listeners edit the shown text through a picker. The circle checkbox switches the flag
 * between 1 and 2 and moves the up stations between up and cyc.
 */
package cn.zaltador.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.LineCorrection;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.widget.TimeDialog;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import android.app.TimePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import cn.zaltador.main.api.ResultCallback;

public class Correction extends BaseSherlockActivity {

    @ViewInject
    private EditText edt_lineName, edt_kind, edt_piao, edt_kzhan, edt_dzhan,
            edt_up, edt_down, edt_note, edt_gjgs, edt_cankao, edt_reason;

    @ViewInject
    private TextView tv_ktime1, tv_ktime2, tv_dtime1, tv_dtime2;

    @ViewInject
    private CheckBox ck_flag;

    /**
     * Shared with every watcher and listener below, which change it in place.
     */
    LineCorrection lineCorrection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correction);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("纠错");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The intent must carry it; every field below is filled from it.
        lineCorrection = (LineCorrection) getIntent().getSerializableExtra(
                "lineCorrection");

        // Each text is set before its watcher is attached, so filling the form does not write back
        // into the object.
        edt_lineName.setText(lineCorrection.getBusw());
        edt_lineName.addTextChangedListener(new LineNameWatcher(this));
        edt_kind.setText(lineCorrection.getKind());
        edt_kind.addTextChangedListener(new KindWatcher(this));
        edt_gjgs.setText(lineCorrection.getGjgs());
        edt_gjgs.addTextChangedListener(new CompanyWatcher(this));
        edt_piao.setText(lineCorrection.getPiao());
        edt_piao.addTextChangedListener(new FareWatcher(this));
        edt_kzhan.setText(lineCorrection.getKzhan());
        edt_kzhan.addTextChangedListener(new StartStationWatcher(this));
        TimeClickListener timeClickListener = new TimeClickListener(this);
        tv_ktime1.setText(formatDuration(lineCorrection.getKtime1()));
        tv_ktime1.setOnClickListener(timeClickListener);
        tv_ktime2.setText(formatDuration(lineCorrection.getKtime2()));
        tv_ktime2.setOnClickListener(timeClickListener);

        edt_dzhan.setText(lineCorrection.getDzhan());
        edt_dzhan.addTextChangedListener(new EndStationWatcher(this));
        tv_dtime1.setText(formatDuration(lineCorrection.getDtime1()));
        tv_dtime1.setOnClickListener(timeClickListener);
        tv_dtime2.setText(formatDuration(lineCorrection.getDtime2()));
        tv_dtime2.setOnClickListener(timeClickListener);

        edt_up.setText(lineCorrection.getUp());
        edt_up.addTextChangedListener(new UpStationsWatcher(this));

        edt_down.setText(lineCorrection.getDown());
        edt_down.addTextChangedListener(new DownStationsWatcher(this));
        edt_note.setText(lineCorrection.getNote());
        edt_note.addTextChangedListener(new NoteWatcher(this));
        // Reference and reason start empty.
        edt_cankao.addTextChangedListener(new ReferenceWatcher(this));
        edt_reason.addTextChangedListener(new ReasonWatcher(this));

        // For a circle line, the up field shows the cyc stations. Its watcher is already attached,
        // but with flag 2 it writes the same text back to cyc.
        if ("2".equals(lineCorrection.getFlag())) {
            ck_flag.setChecked(true);
            edt_up.setText(lineCorrection.getCyc());
        } else {
            ck_flag.setChecked(false);
        }

        // Attached after setChecked, so the initial state does not move text between up and cyc.
        ck_flag.setOnCheckedChangeListener(new CircleCheckedListener(this));

    }

    // seconds to "HH:mm"
    private static String formatDuration(String duration) {
        // Empty text means 0, shown as 00:00. Non-numeric text throws NumberFormatException here,
        // outside the try.
        Long dura = TextUtils.isEmpty(duration) ? 0 : Long.valueOf(duration);
        if (dura == 0) {
            return "00:00";
        } else {
            String timeStr = "";
            try {
                // Seconds are cut to whole minutes: 27 000 gives hour 7 and min 30, shown as
                // 07:30; 3 659 gives 01:00; 90 000 gives 25:00.
                int hour = (int) (dura / 3600);
                int min = (int) (dura % 3600 / 60);
                if (hour > 0) {
                    if (hour < 10) {
                        timeStr = "0" + String.valueOf(hour);
                    } else {
                        timeStr = String.valueOf(hour);
                    }
                } else {
                    timeStr = "00";
                }
                if (min > 0) {
                    if (min < 10) {
                        timeStr = timeStr + ":0" + String.valueOf(min);
                    } else {
                        timeStr = timeStr + ":" + String.valueOf(min);
                    }
                } else {
                    timeStr = timeStr + ":00";
                }
            } catch (Exception e) {
            }
            return timeStr;
        }
    }

    // "HH:mm" to seconds, 0 if the text cannot be read
    private static long parseDuration(String duration) {
        long dura = 0;
        // Text without a colon gives 0. E.g. 07:30 gives 7 × 3600 + 30 × 60 = 27 000, the inverse
        // of formatDuration.
        if (duration.indexOf(":") != -1) {
            try {
                String[] container = duration.split(":");
                int hourSeconds = Integer.valueOf(container[0]) * 60 * 60;
                dura = Integer.valueOf(container[1]) * 60 + hourSeconds;
            } catch (Exception e) {
            }
        }
        return dura;
    }

    void showTimeDialog(TextView view) {
        int minute = 0;
        int hour = 0;
        try {
            // The shown HH:mm becomes the picker's start time. A part that cannot be read stays 0,
            // while an hour already parsed is kept.
            String[] container = view.getText().toString().split(":");
            hour = Integer.valueOf(container[0]);
            minute = Integer.valueOf(container[1]);
        } catch (Exception e) {
        }
        new TimeDialog(this, new TimeSetListener(this, view), hour, minute).show();
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        menu.add(Menu.NONE, 1, 1, "提交").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case 1:
                // Fields are checked in form order, and only the first empty one is reported. Text
                // is trimmed only for this test; the object holds it as typed.
                if (!"".equals(edt_lineName.getText().toString().trim())) {
                    if (!"".equals(edt_kind.getText().toString().trim())) {
                        if (!"".equals(edt_piao.getText().toString().trim())) {
                            if (!"".equals(edt_kzhan.getText().toString().trim())) {
                                if (!"".equals(edt_dzhan.getText().toString()
                                        .trim())) {
                                    if (!"".equals(edt_up.getText().toString()
                                            .trim())) {
                                        // The down field may be empty only for a circle line.
                                        if (!(!ck_flag.isChecked() && "".equals(edt_down
                                                .getText().toString().trim()))) {
                                            // Only the times need converting here; the watchers
                                            // have already written every text field into
                                            // lineCorrection.
                                            lineCorrection.setKtime1(String.valueOf(parseDuration(tv_ktime1.getText().toString())));
                                            lineCorrection.setKtime2(String.valueOf(parseDuration(tv_ktime2.getText().toString())));
                                            lineCorrection.setDtime1(String.valueOf(parseDuration(tv_dtime1.getText().toString())));
                                            lineCorrection.setDtime2(String.valueOf(parseDuration(tv_dtime2.getText().toString())));
                                            ApiClient.getInstance().submitCorrection(lineCorrection,
                                                    new SubmitCorrectionHandler(this));
                                        } else {
                                            Toast.makeText(Correction.this,
                                                    "回程站点不能为空", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(Correction.this,
                                                "去程站点不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(Correction.this,
                                            "到站不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(Correction.this,
                                        "开站不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Correction.this,
                                    "线路票价不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Correction.this,
                                "线路种类不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Correction.this,
                            "线路名称不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

}

/** 输入框的内容随时写进纠错内容 */
abstract class CorrectionWatcher implements TextWatcher {
	final Correction activity;

	CorrectionWatcher(Correction activity) {
		this.activity = activity;
	}

	/**
	 * Each subclass forwards the text to one setter.
	 */
	abstract void set(LineCorrection correction, String value);

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The whole text is written after each edit, so the object follows the field.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		set(activity.lineCorrection, s.toString());
	}
}

class LineNameWatcher extends CorrectionWatcher {
	LineNameWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setBusw(value);
	}
}

class KindWatcher extends CorrectionWatcher {
	KindWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setKind(value);
	}
}

class CompanyWatcher extends CorrectionWatcher {
	CompanyWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setGjgs(value);
	}
}

class FareWatcher extends CorrectionWatcher {
	FareWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setPiao(value);
	}
}

class StartStationWatcher extends CorrectionWatcher {
	StartStationWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setKzhan(value);
	}
}

class EndStationWatcher extends CorrectionWatcher {
	EndStationWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setDzhan(value);
	}
}

/** 去程站点；环线（flag 2）时是环线站点 */
class UpStationsWatcher extends CorrectionWatcher {
	UpStationsWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		// The flag is read at write time, so after the checkbox flips, the same field feeds the
		// other property.
		if ("2".equals(c.getFlag())) c.setCyc(value);
		else c.setUp(value);
	}
}

class DownStationsWatcher extends CorrectionWatcher {
	DownStationsWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setDown(value);
	}
}

class NoteWatcher extends CorrectionWatcher {
	NoteWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setNote(value);
	}
}

class ReferenceWatcher extends CorrectionWatcher {
	ReferenceWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setCankao(value);
	}
}

class ReasonWatcher extends CorrectionWatcher {
	ReasonWatcher(Correction activity) {
		super(activity);
	}

	@Override
	void set(LineCorrection c, String value) {
		c.setReason(value);
	}
}

/** 点首末班时间：选时间 */
class TimeClickListener implements View.OnClickListener {
	final Correction activity;

	TimeClickListener(Correction activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Attached only to the four time TextViews, which makes the cast hold.
		activity.showTimeDialog((TextView) v);
	}
}

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final Correction activity;
	final TextView view;

	TimeSetListener(Correction activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
		// Zero-padded HH:mm, the format parseDuration reads back on submit. The object's time is
		// updated only then.
		view.setText(String.format("%02d:%02d", hourOfDay, minute));
	}
}

/** 环线：flag 2，否则 1 */
class CircleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final Correction activity;

	CircleCheckedListener(Correction activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LineCorrection c = activity.lineCorrection;
		// The up field keeps its text, so it moves to the field the new flag uses.
		if (isChecked) c.setCyc(c.getUp());
		else c.setUp(c.getCyc());
		// Set after the copy. UpStationsWatcher reads this flag to choose between cyc and up.
		c.setFlag(isChecked ? "2" : "1");
	}
}

/**
 * Success closes the form; an error shows the server message and leaves the form open for another
 * try.
 */
class SubmitCorrectionHandler extends ResultCallback<String> {
	final Correction activity;

	SubmitCorrectionHandler(Correction activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Toast.makeText(activity, "提交成功，感谢您的纠错", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}
