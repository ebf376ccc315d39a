/*
 * Shows the passport login screen. It checks the name and password fields locally, then calls
 * ApiClient.login with an OauthLoginCallback; on success that callback saves the account, sets
 * RESULT_OK and closes the screen, and on error it toasts the server message. LoginKeyListener
 * sends an Enter press in the password field down the same path. The QQ and Weibo buttons hand off
 * to LoginHelper and close this screen at once. The helper classes keep the activity and read its
 * package-visible edt_name and edt_pwd fields.
 */
package cn.zaltador.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.helper.LoginHelper;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import android.view.KeyEvent;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.UserInfo;

public class OauthLogin extends BaseSherlockActivity {

	@ViewInject
	EditText edt_name;

	@ViewInject
	EditText edt_pwd;

	public void login(View v) {
		String alert = null;
		boolean canLogin = false;
		// The name is checked first, so an empty name shows only its own alert and the password is
		// not looked at.
		if (edt_name.getText().toString().length() == 0) {
			alert = "请输入登录的通行证";
		} else {
			String pwd = edt_pwd.getText().toString();
			// Passwords shorter than six characters are rejected: "12345" gets the alert, while
			// "123456" sets canLogin.
			if (!pwd.equals("") && pwd.length() >= 6) {
				canLogin = true;
			} else {
				alert = "请输入六位长度以上的密码";
			}

		}
		if (!canLogin) {
			Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
		} else {
			// On success the callback reads both fields again, so AccountInfo stores whatever they
			// hold when the reply arrives.
			ApiClient.getInstance().login(edt_name.getText().toString(),
					edt_pwd.getText().toString(),
					new OauthLoginCallback(this));
		}
	}

	public void loginByQQ(View v) {
		LoginHelper.loginByQQ(this);
		finish();
	}

	public void loginByWeiBo(View v) {
		LoginHelper.loginByWeiBo(this);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ActionBar ab = getSupportActionBar();
		ab.setTitle("登录");
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		edt_pwd.setOnKeyListener(new LoginKeyListener(this));
		// Prefills the saved "loginName" and puts the cursor at its end. When nothing is saved,
		// the default "" leaves the field blank with the cursor at 0.
		String phone = App.settings.getString("loginName", "");
		edt_name.setText(phone);
		edt_name.setSelection(phone.length());
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Item id 1 is the id matched in onOptionsItemSelected to open the forgot-password page.
		menu.add(0, 1, 1, "忘记密码").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			LoginHelper.openUrl(OauthLogin.this,
					"http://passport.busgo.example/busgo/getpwd.php", false);
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void register(View v) {
		// OauthRegister overrides finish so that it always reports RESULT_OK under this request
		// code.
		startActivityForResult(new Intent(this,OauthRegister.class), OauthRegister.REGISTER_REQUEST_CODE);
	}

}

/** 登录成功：存下账户，回到上一页 */
class OauthLoginCallback extends ResultCallback<UserInfo> {
	final OauthLogin activity;

	OauthLoginCallback(OauthLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo result) {
		AccountInfo.save(activity.edt_name.getText().toString(), activity.edt_pwd.getText().toString(), result);
		activity.setResult(OauthLogin.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 在密码框按回车：登录 */
class LoginKeyListener implements View.OnKeyListener {
	final OauthLogin activity;

	LoginKeyListener(OauthLogin activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the release of Enter triggers login, so one key press does not fire twice (down and
		// up). Returning false for every other key lets the EditText handle typing normally.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) return false;
		activity.login(v);
		return true;
	}
}
