/*
 * Runs the account-and-password login screen. The login button checks the fields, then starts a
 * LoginTask with the user name, password and an auth URL built in initData. The QQ and Weibo
 * buttons open ThirdPartyAuthActivity, and the sign-up button opens SignInActivity. When a child
 * screen returns result code 4 or 6, checkLoginStatus reads the stored sessionId. A non-empty
 * sessionId ends the screen with result code 3. Otherwise it refreshes the global access token and
 * retries the login.
 */
package com.zaltador.oauth.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ResizeScrollView;

import cn.zaltador.main.R;

import com.zaltador.oauth.AccessTokenProvider;
import com.zaltador.oauth.AuthUrlBuilder;
import com.zaltador.oauth.LoginAuthType;
import com.zaltador.oauth.OAuthConfig;
import com.zaltador.squarelibs.prefs.PrefsUtil;
import com.zaltador.uicomps.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class OAuthActivity extends BaseActivity implements android.view.View.OnClickListener{
	private String authUrl = null;
	private EditText accountInput;
	private EditText passwordInput;
	/**
	 * Counts the automatic resubmissions made by checkLoginStatus; it is reset to 0 on success,
	 * when retries give up, and in initTitleBar.
	 */
	private int loginAttempts;
	protected LoginHelper loginHelper;
	
	/**
	 * The extra is stored under the key "extra" and the request code is always 0; onActivityResult
	 * ignores the request code, so it treats results from every child screen the same way.
	 */
	private void startActivityWithExtra(Class<?> activity, Serializable extra){
		Intent intent=new Intent(this, activity);
		intent.putExtra("extra", extra);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * Shows a toast only for the first check that fails. An empty account shows the account tip; a
	 * password shorter than 6 characters shows the illegal-password tip. For example, "abc12" (5
	 * characters) is rejected.
	 */
	final boolean validateInput(){
		boolean over = false;

		String userName = accountInput.getText().toString();
		if (userName.length() == 0) {
			String strUserNameError = getString(R.string.square_tip_input_account);
			showToast(strUserNameError);
		} else {
			String userPwd = passwordInput.getText().toString();
			if(userPwd.equals("") || userPwd.length() < 6) {
				String pwdError = getString(R.string.square_tip_illegal_pwd);
				showToast(pwdError);
			} else {
				over = true;
			}
		}
		
		return over;
	}
	
	@Override
	protected final int getLayoutId(){
		return R.layout.oauth_login_view;
	}
	
	@Override
	protected final void initTitleBar(){
		// Starts a fresh screen with no retries counted.
		loginAttempts = 0;
		setTitleText("");
		setPageBackground(getResources().getDrawable(R.drawable.oauth_common_bg));
		setTopLeftClickListener(this);
		// The top-right button is handled in onClick, which opens the forgot-password page.
		setTopRightButton(getString(R.string.square_label_forget_pwd), this);
	}
	
	@Override
	protected final void initViews(){
		accountInput = (EditText) findViewById(R.id.et_account);
		PrefsUtil.init(appContext);
		String nickName = PrefsUtil.getString("nickName", null);
		/**
		 * 如果上次是用86号登陆的 则填充昵称进登陆框
		 */
		String loginAccountType = PrefsUtil.getString("accountType", null);
		// The nickname is filled in only when it is non-empty and the stored accountType is
		// exactly "nomal_account".
		if(nickName != null && nickName.length() > 0){
			if("nomal_account".equals(loginAccountType)){
				accountInput.setText(nickName);
			}
		}
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		passwordInput.setOnKeyListener(new BackKeyListener(this));
		
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_sign).setOnClickListener(this);
		findViewById(R.id.btn_bang_weibo).setOnClickListener(this);
		findViewById(R.id.btn_bang_qq).setOnClickListener(this);
		
		
		final ViewGroup bottomView = (ViewGroup) findViewById(R.id.layout_bottom_sub);
		final ResizeScrollView scrollView = (ResizeScrollView) findViewById(R.id.layout_resize_root);
		scrollView.setOnResizeListener(new ResizeLayoutListener(this, bottomView));
	}
	
	@Override
	protected final void initData(){
		loginHelper = new LoginHelper(this, getApplicationContext());
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		/**
		 * 区域
		 */
		OAuthConfig.area=getIntent().getStringExtra("extra_area");
		// submitLogin sends this URL, so initData must run before any login is submitted.
		authUrl = AuthUrlBuilder.baseUrl(appContext) + "doapi=authorize/getaccesstoken";
	}
	
	/*
	 * 用输入的账号和密码登陆
	 */
	protected final void submitLogin() {
		MobclickAgent.onEvent(OAuthActivity.this, "8684Auth_login");
		String strUserName = accountInput.getText().toString();
		String strPassword = passwordInput.getText().toString();
		// The values are passed in the fixed order user name, password, URL.
		String params[] = new String[] {strUserName, strPassword, authUrl};
		new LoginTask(this, this.loginHelper).execute(params);
	}
	
	/**
	 * An empty or missing sessionId in the prefs counts as not logged in; SignInActivity clears it
	 * to "" before registering.
	 */
	protected final void checkLoginStatus(){
		PrefsUtil.init(appContext);
		String sessionId = PrefsUtil.getString("sessionId", null);
		String nickName = PrefsUtil.getString("nickName", null);
		/**
		 * 登陆成功后的动作
		 */
		if (sessionId != null && sessionId.length() != 0) {
			loginAttempts = 0;
			String strMsg = getString(R.string.square_tip_login_succ);
			showToast(strMsg);
			Intent intent = new Intent();
			intent.putExtra("extra", sessionId);
			intent.putExtra("extra_nick", nickName);
			// Result code 3 carries the sessionId under "extra" and the nickname under
			// "extra_nick".
			setResult(3, intent);
			finish();
		} else {
			/**
			 * 没取到sessionId 首先获取全局accessToken
			 */
			AccessTokenProvider.fetchAccessToken(appContext);
			// Trace from a count of 0: the login is resubmitted and the count becomes 1. On the
			// next failure it is resubmitted again and the count becomes 2. On the third failure
			// the error toast is shown and the count returns to 0. Resubmissions reuse the current
			// field text without validating it again.
			if (loginAttempts < 2) {
				submitLogin();
				loginAttempts++;
			} else {
				String loginErr = getString(R.string.square_tip_login_error);
				showToast(loginErr);
				loginAttempts = 0;
			}
		}
	}
	
	/**
	 * 结果码为 4 或 6 时检查登陆状态 否则直接关闭
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen closed without a result returns RESULT_CANCELED (0), so it also closes
		// this screen.
		if(resultCode == 6 || resultCode == 4){
			checkLoginStatus();
		}else{
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btn_top_left){
			finish();
		}else if(id == R.id.btn_top_right){
			// startActivity throws when no app can open the web page; the catch shows the
			// no-program toast instead.
			try {
				Uri uri = Uri.parse("http://passport.transit.example/account/getpwd.php");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				String retry = getString(R.string.square_no_program);
				showToast(retry);
			}
		}else if(id == R.id.btn_login) {
			if(validateInput()) {
				submitLogin();
			}
		}else if(id == R.id.btn_bang_weibo) {
			startActivityWithExtra(ThirdPartyAuthActivity.class, LoginAuthType.Weibo);
		}else if(id == R.id.btn_bang_qq) {
			startActivityWithExtra(ThirdPartyAuthActivity.class, LoginAuthType.QQ);
		}else if(id == R.id.btn_sign) {
			// SignInActivity needs no extra, so null is passed.
			startActivityWithExtra(SignInActivity.class, null);
			MobclickAgent.onEvent(OAuthActivity.this, "8684Auth_Register");
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
