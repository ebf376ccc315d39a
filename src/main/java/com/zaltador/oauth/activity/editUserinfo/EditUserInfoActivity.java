/*
 * Drives a profile screen that runs in one of two modes chosen by the intent action. Edit mode
 * loads the current data and shows the name and sign rows. Finish mode randomizes gender and
 * requires an avatar and a city before saving. Picked values (face URL, area id, gender, birthday
 * text and site text) stay in fields and widgets until the top-right button validates them and
 * passes a UserEditInfo to SaveUserInfoTask. Static helpers let other objects set the face and
 * flip the saved and city flags. The back key offers a discard prompt only in finish mode while
 * nothing is saved.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zaltador.main.R;

import com.zaltador.oauth.StringUtil;
import com.zaltador.oauth.widget.AreaPickerDialog;
import com.zaltador.oauth.image.FaceImageLoader;
import com.zaltador.oauth.activity.task.LoadUserInfoTask;
import com.zaltador.oauth.vo.UserDetailInfo;
import com.zaltador.oauth.vo.UserEditInfo;
import com.zaltador.squarelibs.prefs.PrefsUtil;
import com.zaltador.squarelibs.text.TextLengthUtil;
import com.zaltador.uicomps.activity.BaseActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * True only for the finish-profile action; it switches save validation from the nickname check
	 * to the face and city checks, and enables the back-key prompt.
	 */
	boolean finishProfileMode = false;
	String faceUrl;
	String areaId;
	int gender;
	AvatarUploadTask faceUploadTask;
	UserProfileService profileService;

	/**
	 * The three flags below are only set to true by the static helpers; save validation and the
	 * back-key prompt read them.
	 */
	boolean cityChosen = false;
	boolean saved;
	boolean faceChosen = false;
	ImageView faceView;
	private EditText signEdit;
	private EditText nameEdit;
	private AvatarPicker avatarPicker;
	TextView siteView;
	TextView birthdayView;
	{
		// Defaults sent to the server when the user never picks a face, area or gender; a loaded
		// profile or the finish-mode random gender replaces them.
		faceUrl = "no.png";
		areaId = "501";
		gender = 1;
	}

	/**
	 * Starts uploading the chosen bitmap and records its URL at once, without waiting for the
	 * upload; faceChosen then passes the first finish-mode save check.
	 */
	static void setUserFace(EditUserInfoActivity activity, String faceUrl, Bitmap bitmap) {
		activity.faceUploadTask = new AvatarUploadTask(activity, activity.profileService, activity.faceView);
		activity.faceUploadTask.execute(new Bitmap[]{bitmap});
		activity.faceUrl = faceUrl;
		activity.faceChosen = true;
	}

	/**
	 * Once set, the back key in finish mode closes normally instead of asking to discard.
	 */
	static void markSaved(EditUserInfoActivity activity) {
		activity.saved = true;
	}

	/**
	 * Satisfies the second finish-mode save check; setting areaId and site text is separate.
	 */
	static void markCityChosen(EditUserInfoActivity activity) {
		activity.cityChosen = true;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.oauth_edit_user_info_view;
	}

	@Override
	protected final void initTitleBar() {
		String action = getIntent().getAction();
		if ("action_edit_profile".equals(action)) {
			setTopLeftClickListener(this);
			setTitleText(getString(R.string.square_label_edit_profile_title));
			findViewById(R.id.layout_nick_name).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_sign).setVisibility(View.VISIBLE);
		} else if ("action_finish_profile".equals(action)) {
			// nextInt(99) yields 0..98, and integer division by 50 maps 0..49 to 0 and 50..98 to
			// 1, so gender 0 is slightly more likely (50 of 99).
			gender = new Random().nextInt(99) / 50;
			finishProfileMode = true;
			saved = false;
			findViewById(R.id.tv_label1).setVisibility(View.VISIBLE);
			setTitleText(getString(R.string.square_label_finish_profile_title));
		}

		setTopRightButton(getString(R.string.square_label_save), this);
		// onActivityResult and onDestroy both dereference this picker, so it must exist before
		// they run.
		avatarPicker = new AvatarPicker(this);
	}

	@Override
	protected final void initViews() {
		((RadioGroup)findViewById(R.id.radio_group_gender)).setOnCheckedChangeListener(new GenderCheckListener(this));

		findViewById(R.id.layout_user_face).setOnClickListener(this);
		findViewById(R.id.layout_location).setOnClickListener(this);

		siteView = (TextView)findViewById(R.id.tv_site);
		siteView.setOnClickListener(this);

		faceView = (ImageView)findViewById(R.id.iv_user_face);
		signEdit = (EditText)findViewById(R.id.et_sign);

		nameEdit = (EditText)findViewById(R.id.et_user_name);
		// The prefs store is initialized before reading, so a cached nickname can prefill the
		// field before any server data arrives.
		PrefsUtil.init(this.context);
		String nickname = PrefsUtil.getString("nickName", null);
		if (nickname != null)
			nameEdit.setText(nickname);

		birthdayView = (TextView)findViewById(R.id.tv_birthdate);
		birthdayView.setOnClickListener(this);

		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, hence the +1; month 3 and day 5 give "-03-05" after
		// padding, so the default birthday reads yyyy-MM-dd for today.
		int month = c.get(Calendar.MONTH) + 1;
		String monthStr = month < 10 ? "0" + month : String.valueOf(month);
		String dayStr = day < 10 ? "0" + day : String.valueOf(day);
		birthdayView.setText((new StringBuilder()).append(c.get(Calendar.YEAR)).append("-").append(monthStr).append("-").append(dayStr).toString());
	}

	@Override
	protected final void initData() {

		profileService = new UserProfileService(this, this.context);
		// Keeps the soft keyboard from opening over the form on entry.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if ("action_edit_profile".equals(getIntent().getAction())) {
			// Only edit mode fetches the existing profile; finish mode starts from the defaults.
			new LoadUserInfoTask(this, profileService).execute(new String[0]);
		}
	}

	@Override
	public void finish() {
		// Removes the temporary avatar image before the screen closes, whichever path calls
		// finish.
		File file = new File(TempImageStore.tempFilePath);
		if (file.exists()) {
			file.delete();
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the picker whatever the resultCode; the listener receives the
		// picked avatar.
		avatarPicker.handleResult(requestCode, data, new AvatarResultListener(this));
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		int buttonId = view.getId();

		if (buttonId == R.id.btn_top_right) {

			boolean validated = false;

			// Finish mode checks the face, then the city, and does not look at the nickname at
			// all.
			if (this.finishProfileMode) {
				if (!faceChosen) {
					showToast(getString(R.string.square_tip_set_face));
					validated = false;
				} else if (!cityChosen) {
					showToast(getString(R.string.square_tip_set_city));
					validated = false;
				} else {
					validated = true;
				}

			} else {

				String errMsg = null;
				// TextLengthUtil measures the name; 0 gets its own prompt, and any other length
				// outside 4..20 is rejected, so 3 fails and 20 passes.
				int nameLength = TextLengthUtil.getLength(nameEdit.getText().toString());
				if (nameLength == 0) {
					errMsg = getString(R.string.square_tip_set_nick_name);
				} else if (nameLength < 4 || nameLength > 20) {
					errMsg = (getString(R.string.square_tip_nickname_err));
				}

				if (errMsg != null) {
					showToast(errMsg);
					validated = false;
				} else {
					validated = true;
				}

			}

			if (!validated)
				return;

			final String username = nameEdit.getText().toString();
			UserEditInfo userInfo = new UserEditInfo();


			String intro = signEdit.getText().toString();
			// An empty sign is sent as a single space, not as an empty value.
			userInfo.setIntroduce(intro.length() == 0 ? " " : intro);
			userInfo.setAreaid(areaId);
			userInfo.setGender(this.gender);
			userInfo.setUsername(username);
			userInfo.setFace(faceUrl);
			userInfo.setBirthday(birthdayView.getText().toString());
			userInfo.setSiteInfo(siteView.getText().toString());

			new SaveUserInfoTask(this, this.profileService).execute(new UserEditInfo[]{userInfo});
			return;

		} else if (buttonId == R.id.btn_top_left) {
			finish();
			return;
		} else if (buttonId == R.id.layout_user_face) {
			this.avatarPicker.showPicker();
			return;
		} else if (buttonId == R.id.tv_site || buttonId == R.id.layout_location) {
			// The dialog is prefilled from the site text in "province-city" form: "A-B" shows
			// ("A","B"). "A-" splits to one part, and text without a dash also falls through to
			// show(null, null).
			AreaPickerDialog areaDlg = new AreaPickerDialog(this);
			areaDlg.setOnAreaSelectListener(new AreaSelectListener(this,areaDlg));
			String preSiteInfo = siteView.getText().toString();
			if (preSiteInfo.contains("-")) {
				String[] infos = preSiteInfo.split("-");
				if (infos.length > 1) {
					areaDlg.show(infos[0], infos[1]);
					return;
				}
			}
			areaDlg.show(null, null);
			return;

		} else if (buttonId == R.id.tv_birthdate) {
			// The picker always opens on today, not on the birthday already shown; its month is
			// zero-based, as DatePickerDialog expects.
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DATE);
			BirthdayPickerListener listener = new BirthdayPickerListener(this,year,month,day);
			DatePickerDialog dateDlg = new DatePickerDialog(this, listener,
					year, month, day);
			dateDlg.show();

		}
	}

	@Override
	protected void onDestroy() {
		avatarPicker.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed (true) while the prompt is up; the negative button has no listener,
		// so it only dismisses.
		if (keyCode == KeyEvent.KEYCODE_BACK && !saved && finishProfileMode) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("尚未保存资料，是否放弃？");
			builder.setPositiveButton("放弃", new DiscardChangesListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Copies a loaded profile into the widgets and fields that the save button later reads.
	 */
	protected final void showUserInfo(UserDetailInfo userinfo) {
		String face = userinfo.getFaceUrl();
		boolean isNoJpg = face.equals("no.jpg");
		boolean isNoPng = face.equals("no.png");
		// "no.jpg" and "no.png" mean no avatar, so nothing is loaded and faceUrl keeps its
		// default.
		if (!isNoJpg && !isNoPng) {
			FaceImageLoader loader = new FaceImageLoader(this.context, UserFaceType.Small);
			loader.prepare();
			loader.load(faceView, face, R.drawable.img_user_face_small);
			faceUrl = face;
		}

		String sign = userinfo.getIntroduce();
		if (sign != null && sign.length() > 0) {
			// A literal "null" sign is shown as an empty field.
			if (sign.equals("null")) {
				sign = "";
			}
			signEdit.setText(sign);
		}

		String nickName = userinfo.getUserName();
		if (nickName != null) {
			nameEdit.setText(nickName);
		}

		// "0" selects female; any other value selects male only outside finish mode, so finish
		// mode keeps its random gender.
		if (userinfo.getGender().equals("0")) {
			((RadioButton)findViewById(R.id.rb_female)).setChecked(true);
			gender = 0;
		} else if (!this.finishProfileMode) {
			((RadioButton)findViewById(R.id.rb_male)).setChecked(true);
			gender = 1;
		}

		String province = userinfo.getProvince();
		// Builds "province-city", or just the city when the province is empty; this is the form
		// the location click splits on "-".
		String prov = (StringUtil.isEmpty(province)) ? "" :province + "-";
		String site = prov + userinfo.getCity();
		siteView.setText(site);

		// The server's area id replaces the default even when the site text is unchanged.
		areaId = userinfo.getAreaid();

		String date = userinfo.getBirthday();
		// A missing birthday leaves today's date from initViews in place.
		if (date != null) {
			birthdayView.setText(date);
		}
	}


}
