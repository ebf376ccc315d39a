/*
 * Runs the registration form, made of a password, a password confirmation and a nickname. Each
 * field is checked when it loses focus, and all three are checked again on Next. Next also
 * requires the agreement box to be ticked. After that it clears the stored access token and
 * session id and starts a RegisterTask with a UserRegInfo. loginAfterRegister logs in with the
 * same name and password, using the RegisterHelper as the task's helper.
 */
package com.zaltador.oauth.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zaltador.main.R;

import com.zaltador.oauth.AuthUrlBuilder;
import com.zaltador.oauth.vo.UserRegInfo;
import com.zaltador.squarelibs.prefs.PrefsUtil;
import com.zaltador.squarelibs.text.TextLengthUtil;
import com.zaltador.uicomps.activity.BaseActivity;

public class SignInActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{
	/**
	 * Package-private, so the static loginAfterRegister and other classes in this package can read
	 * it.
	 */
	EditText passwordInput = null;
	private EditText confirmPasswordInput = null;
	EditText loginNameInput = null;
	private CheckBox agreementCheckBox = null;
	/**
	 * A single RegisterHelper is shared by the RegisterTask and the LoginTask started from this
	 * screen.
	 */
	RegisterHelper registerTask;
	
	/**
	 * 用注册时填写的昵称和密码登陆
	 */
	static void loginAfterRegister(SignInActivity activity) {
		String userName = activity.loginNameInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		String authUrl = AuthUrlBuilder.baseUrl(activity.appContext) + "doapi=authorize/getaccesstoken";
		new LoginTask(activity, activity.registerTask).execute(new String[] {userName, password, authUrl});
	}
	
	/**
	 * An empty password shows the empty tip and 1 to 5 characters show the error tip. For example,
	 * "12345" fails and "123456" passes.
	 */
	private boolean validatePassword(String password) {
		boolean result = false;
		
		if(password.length() == 0) {
			String pwdErrInfo = getString(R.string.square_tip_pwd_null);
			showToast(pwdErrInfo);
		}else if(password.length() < 6) {
			String pwdErrInfo = getString(R.string.square_tip_pwd_err);
			showToast(pwdErrInfo);
		}else {
			result = true;
		}
		
		return result;		
	}
	
	/**
	 * Uses a case-sensitive exact String.equals comparison.
	 */
	private boolean checkPasswordsMatch(String psword1, String psword2) {
		boolean result = false;
		
		if(!psword1.equals(psword2)) {
			String pwdErrInfo = getString(R.string.square_tip_pwd_config_err);
			showToast(pwdErrInfo);
		}else {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Measures length with TextLengthUtil.getLength rather than String.length, and accepts 4 to 20
	 * inclusive, so a length of 3 or 21 shows the nickname error.
	 */
	private boolean validateNickname(String nickname) {
		boolean result = false;
		
		int iNameLen = TextLengthUtil.getLength(nickname);
		if(iNameLen == 0) {
			String nicknameNullErr = getString(R.string.square_tip_nickname_null);
			showToast(nicknameNullErr);
		}else if(iNameLen < 4 || iNameLen > 20) {
			String nicknameErr = getString(R.string.square_tip_nickname_err);
			showToast(nicknameErr);
		}else {
			result = true;
		}
		
		return result;
	}
	
	@Override
	protected final int getLayoutId(){
		return R.layout.oauth_signin_view;
	}
	
	@Override
	protected final void initTitleBar(){
		setTitleText(getString(R.string.square_label_sign_title));
		setPageBackground(getResources().getDrawable(R.drawable.oauth_common_bg));
		setTopLeftClickListener(this);
	}
	
	@Override
	protected final void initViews(){
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		passwordInput.setOnFocusChangeListener(this);
		confirmPasswordInput = (EditText) findViewById(R.id.et_config_pwd);
		confirmPasswordInput.setOnFocusChangeListener(this);
		loginNameInput = (EditText) findViewById(R.id.et_login_name);
		loginNameInput.setOnFocusChangeListener(this);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		// Tapping the CheckBox both toggles it and reaches onClick, which opens the agreement
		// page.
		agreementCheckBox.setOnClickListener(SignInActivity.this);
		findViewById(R.id.btn_next).setOnClickListener(SignInActivity.this);
	}
	
	@Override
	protected final void initData(){
		registerTask = new RegisterHelper(this, appContext);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_top_left) {
			finish();
		}else if (id == R.id.btn_next) {
			boolean checkFinished = false;
			// The && chain stops at the first failed check, so Next shows at most one field toast.
			if(validatePassword(passwordInput.getText().toString())
					&& checkPasswordsMatch(passwordInput.getText().toString(), confirmPasswordInput.getText().toString())
					&& validateNickname(loginNameInput.getText().toString())) {
				checkFinished = true;
			}
			
			boolean agreed = false;
			// The agreement box is checked only after all fields pass.
			if(checkFinished) {
				if(agreementCheckBox.isChecked()) {
					agreed = true;
				}else {
					String notify = getString(R.string.square_tip_agreement);
					showToast(notify);
				}
			}
			
			if(checkFinished && agreed) {
				// Resets the stored token and session to empty strings so that checkLoginStatus in
				// OAuthActivity does not accept an old session.
				PrefsUtil.init(appContext);
				PrefsUtil.putString("accesstoken", "");
				PrefsUtil.putString("sessionId", "");
				String password = passwordInput.getText().toString();
				String username = loginNameInput.getText().toString();
				UserRegInfo version = new UserRegInfo();
				version.setPassword(password);
				version.setUsername(username);
				new RegisterTask(this, registerTask).execute(version);
			}
		}else if (id == R.id.cb_agreement) {
			Uri uri = Uri.parse("http://passport.transit.example/account/treaty.php");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes any child's result code up unchanged, so OAuthActivity sees it: 4 or 6 make it
		// check the login status, and any other code closes it.
		setResult(resultCode);
		finish();
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Checks run only when a field loses focus, and each one checks just that field.
		if(!hasFocus){
			int id = view.getId();
			if(id == R.id.et_pwd){
				validatePassword(passwordInput.getText().toString());
			}else if(id == R.id.et_config_pwd){
				checkPasswordsMatch(passwordInput.getText().toString(), confirmPasswordInput.getText().toString());
			}else if(id == R.id.et_login_name){
				validateNickname(loginNameInput.getText().toString());
			}
		}
	}
}
