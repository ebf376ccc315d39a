/*
 * Profile edit form built around EditDataActivity's layout. The constructor injects fields and
 * then sets up the action bar, the gender radio group, a date picker that starts at today's date,
 * and the place dialog. The activity routes taps on the avatar, birthday and place rows through
 * one click listener, opens the matching dialog, and reads values back as strings. Gender uses 0
 * for male and 1 for female in both setGender and getGenderText.
 */
package cn.zaltador.main.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.util.ViewInjector;
import cn.zaltador.main.ui.EditDataActivity;
import cn.zaltador.main.widget.PlaceDialog;

import com.actionbarsherlock.app.ActionBar;

import java.util.Calendar;

public class EditDataView {

	@ViewInject
	private RadioGroup edit_group;
	@ViewInject
	private RadioButton edit_male;
	@ViewInject
	private RadioButton edit_female;
	@ViewInject
	private ImageView edit_im;
	@ViewInject
	TextView edit_birth;
	@ViewInject
	private TextView edit_place;
	@ViewInject
	private RelativeLayout edit_im_layout;
	@ViewInject
	private RelativeLayout edit_birth_layout;
	@ViewInject
	private RelativeLayout edit_place_place;

	private DatePickerDialog mDatePickerDialog;
	private Calendar mCalendar;
	private PlaceDialog mChoosePlaceDialog;
	
	EditDataActivity mContext;

	public EditDataView(EditDataActivity context) {
		mContext = context;
		// Injection must come first because initView uses the injected fields.
		ViewInjector.inject(this, context.getWindow().getDecorView());
		initView();
	}

	private void initView() {
		initActionBar();
		initRadioGroup();
		initDatePickerDialog();
		initPlaceDialog();
	}
	
	private void initActionBar() {
		ActionBar mActionBar = mContext.getSupportActionBar();
		mActionBar.setTitle("编辑资料");
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
	}

	private void initRadioGroup() {
		edit_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mContext.findViewById(checkedId);
			}
		});
	}

	private void initDatePickerDialog() {
		// The calendar is read once, so the picker opens at the date of construction. Because the
		// same dialog is reused, it keeps the date picked last.
		mCalendar = Calendar.getInstance();
		mDatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, hence the +1. For example 2000, 0, 5 gives
						// "2000-1-5", with no zero padding.
						edit_birth.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
	}

	// 地区选择
	private void initPlaceDialog() {
		mChoosePlaceDialog = new PlaceDialog(mContext);
	}

	public void setOnClickListener(View.OnClickListener mClickListener) {
		// One listener serves all three rows and has to tell them apart by the view it is given.
		edit_im_layout.setOnClickListener(mClickListener);
		edit_birth_layout.setOnClickListener(mClickListener);
		edit_place_place.setOnClickListener(mClickListener);
	}

	public void showPlaceDialog() {
		// A new PlaceDialog replaces the one made in initView before each show.
		initPlaceDialog();
		mChoosePlaceDialog.show();
	}

	public void showDateDialog() {
		mDatePickerDialog.show();
	}

	public void showPictureDialog(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// The listener receives 0 for the first item, "拍照", and 1 for "相册".
		String[] photoChoices = { "拍照", "相册" };
		dialogBuilder.setItems(photoChoices, listener);
		dialogBuilder.show();
	}

	public void setImageView(Bitmap bitmap) {
		edit_im.setImageBitmap(bitmap);
	}

	public void setGender(int gender) {
		// Any value other than 0 or 1 leaves the radio buttons as they are.
		switch (gender) {
		case 0:
			edit_male.setChecked(true);
			break;
		case 1:
			edit_female.setChecked(true);
			break;
		}
	}

	public void setDefaultPlace() {
		edit_place.setText(PlaceDialog.getDefaultPlace());
	}
	
	public void setPalceText(String text) {
		edit_place.setText(text);
	}
	
	public String getBirthdayText() {
		return edit_birth.getText().toString();
	}
	
	public String getPalceText() {
		return edit_place.getText().toString();
	}
	
	public String getGenderText() {
		// Returns "1" whenever male is not checked, including when neither button is checked.
		return edit_male.isChecked() ? "0" : "1";
	}
	
	public ImageView getImageView() {
		return edit_im;
	}
	
	public void setBirthday(String birthday) {
		edit_birth.setText(birthday);
	}
}
