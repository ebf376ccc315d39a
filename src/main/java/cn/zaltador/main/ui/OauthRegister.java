/*
 * Runs the registration screen. register() checks the nickname length, the password length, the
 * password confirmation and the agreement checkbox, in that order. It stops at the first failure
 * with a toast and, for the field checks, refocuses the offending field. When every check passes,
 * ApiClient.register is called. RegisterCallback then calls login with the new name and password,
 * and RegisterResultCallback saves the account through AccountInfo and finishes. finish is
 * overridden, so every exit reports RESULT_OK to the caller: the home button, the switch to the
 * login screen, and the end of a successful login.
 */
package cn.zaltador.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import android.content.Intent;
import android.view.KeyEvent;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.UserInfo;
import cn.zaltador.main.helper.LoginHelper;

public class OauthRegister extends BaseSherlockActivity {

	/**
	 * OauthLogin passes this code when it starts this screen for a result.
	 */
	public static final int REGISTER_REQUEST_CODE = 8001;
	@ViewInject
	EditText edt_pwd;
	@ViewInject
	EditText edt_login_name;
	@ViewInject
	private TextView login;
	@ViewInject
	private EditText edt_config_pwd;
	@ViewInject
	private TextView tv_agreement;
	@ViewInject
	CheckBox cb_agreement;

	/**
	 * Focus is requested first because the input method shows the keyboard for the focused view.
	 * The forced toggle then asks for the keyboard again.
	 */
	final void focusAndShowKeyboard(final View v) {
		v.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * RegisterCallback calls this after registration succeeds, passing the name and password just
	 * registered.
	 */
	final void login(String name, String pwd) {
		String alert = null;
		boolean canLogin = false;
		// TextUtils.isEmpty treats null and "" alike, so either one stops the login here.
		if (TextUtils.isEmpty(name)) {
			alert = "请输入登录的通行证";
		} else {
			// validates the password field, but logs in with the given password
			String inputPwd = edt_pwd.getText().toString();
			if (!inputPwd.equals("") && inputPwd.length() >= 6) {
				canLogin = true;
			} else {
				alert = "请输入六位长度以上的密码";
			}

		}
		if (!canLogin) {
			Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
		} else {
			// RegisterResultCallback saves the account and closes the screen when this login
			// succeeds.
			ApiClient.getInstance().login(name, pwd, new RegisterResultCallback(this));
		}
	}

	@Override
	public void finish() {
		// The result is set before super.finish, so it is in place when the activity closes,
		// whichever path called finish.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		ActionBar ab = getSupportActionBar();
		ab.setTitle("注册");
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		// LinkMovementMethod makes link spans in the agreement text clickable. The click listener
		// separately opens the agreement page.
		tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
		tv_agreement.setOnClickListener(new AgreementClickListener(this));
		edt_config_pwd.setOnKeyListener(new ConfigPwdKeyListener(this));
		login.setOnClickListener(new RegisterButtonListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void register(View v) {
		// 是否输入合法
		boolean canRegister = false;
		String login = edt_login_name.getText().toString();
		int len = 0;

		// Builds a weighted length: each character in the range U+0391 to U+FFE5 counts 2, and
		// every other character counts 1. For example, "ab中文" is 1+1+2+2 = 6 and passes. "中" alone
		// is 2 and fails the minimum of 4. Ten such characters make 20 and pass, while eleven make
		// 22 and fail.
		for (int i = 0; i < login.length(); i++) {
			String temp = login.substring(i, i + 1);
			if (temp.matches("[\u0391-\uFFE5]")) {
				len += 2;
			} else {
				len += 1;
			}
		}
		String alert = null;
		// A weighted length of 0 means an empty field, which gets its own message before the
		// 4-to-20 range check.
		if (len == 0) {
			alert = "请设置您的通行证";
			Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
			focusAndShowKeyboard(edt_login_name);
		} else if (len < 4 || len > 20) {
			alert = "请输入4位以上20位以下长度的昵称";
			Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
			focusAndShowKeyboard(edt_login_name);
		} else {
			canRegister = true;
		}
		// Each stage resets canRegister to false and sets it to true only when it passes. A later
		// stage therefore runs only after every earlier one passed, and only the first failure
		// shows a toast.
		if (canRegister) {
			canRegister = false;
			String pwd = edt_pwd.getText().toString();
			if (pwd.length() == 0) {
				Toast.makeText(this, "请设置您的密码", Toast.LENGTH_SHORT).show();
				focusAndShowKeyboard(edt_pwd);
			} else {
				if (pwd.length() < 6) {
					Toast.makeText(this, "请输入六位长度以上的密码",
							Toast.LENGTH_SHORT).show();
					focusAndShowKeyboard(edt_pwd);
				} else {
					canRegister = true;
				}
			}
			if (canRegister) {
				canRegister = false;
				String confirmPwd = edt_config_pwd.getText().toString();
				// On a mismatch, focus returns to the first password field rather than to the
				// confirmation field.
				if (!pwd.equals(confirmPwd)) {
					Toast.makeText(this, "两次输入的密码不一致",
							Toast.LENGTH_SHORT).show();
					focusAndShowKeyboard(edt_pwd);
				} else {
					canRegister = true;
				}
				if (canRegister) {
					canRegister = false;
					// An unchecked agreement box gives a toast but moves no focus.
					if (!cb_agreement.isChecked()) {
						Toast.makeText(this, "同意《BusGo用户协议》才能继续注册",
								Toast.LENGTH_SHORT).show();
					} else {
						canRegister = true;
					}
				}
			}
		}
		if (canRegister) {
			ApiClient.getInstance().register(edt_login_name.getText().toString(),
					edt_pwd.getText().toString(), new RegisterCallback(this));
		}
	}

}

/** 用户协议 */
class AgreementClickListener implements View.OnClickListener {
	final OauthRegister activity;

	AgreementClickListener(OauthRegister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginHelper.openUrl(activity, "http://passport.busgo.example/busgo/treaty.php", false);
	}
}

/** 在确认密码框按回车：注册 */
class ConfigPwdKeyListener implements View.OnKeyListener {
	final OauthRegister activity;

	ConfigPwdKeyListener(OauthRegister activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Releasing Enter in the confirm field runs the full register validation, just like the
		// button.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) return false;
		activity.register(v);
		return true;
	}
}

/** “已有通行证，登录” */
class RegisterButtonListener implements View.OnClickListener {
	final OauthRegister activity;

	RegisterButtonListener(OauthRegister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The login screen is opened and this one closed. Through the overridden finish, the
		// caller still receives RESULT_OK.
		activity.startActivity(new Intent(activity, OauthLogin.class));
		activity.finish();
	}
}

/** 注册成功：用新的通行证登录 */
class RegisterCallback extends ResultCallback<UserInfo> {
	final OauthRegister activity;

	RegisterCallback(OauthRegister activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// The returned UserInfo is not used here. The login goes through login's password-length
		// check again, using the field text as it is now.
		activity.login(activity.edt_login_name.getText().toString(), activity.edt_pwd.getText().toString());
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 登录成功：存下账户，关闭 */
class RegisterResultCallback extends ResultCallback<UserInfo> {
	final OauthRegister activity;

	RegisterResultCallback(OauthRegister activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo result) {
		AccountInfo.save(activity.edt_login_name.getText().toString(), activity.edt_pwd.getText().toString(), result);
		activity.finish();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}
