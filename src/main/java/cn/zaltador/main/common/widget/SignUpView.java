/*
 * Shows a sign-up form with phone, verification code and password fields plus an agreement
 * checkbox, and reports user actions to a Listener instead of doing network work itself. onClick
 * dispatches each click; sign-up first passes the fields through verify, which marks the first
 * empty one with an error. After a code is requested the host calls startTimeCount, and a static
 * Handler then calls updateAuthCount once a second to run the countdown on the code button.
 * setResetPwdStatus reuses the same form for password reset.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.R;
import cn.zaltador.main.common.WebManager;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;

import com.umeng.analytics.MobclickAgent;

public class SignUpView extends AbstractCustomView implements
		View.OnClickListener {

	/**
	 * Callbacks the host implements; each is invoked only when a listener is set, so clicks before
	 * setListener are dropped.
	 */
	public interface Listener {

		void onRequestAuthCode(String phone);

		void onSignUp(String phone, String authCode, String password);

		void onOldSignUp();
	}

	private TextInputLayout tiLayoutPhone;
	private TextInputLayout tiLayoutAuth;
	private Button btnGetAuth;
	private TextInputLayout tiLayoutPwd;
	private CheckBox cbDeal;
	private TextView tvDeal;
	private Button btnSignUp;
	private TextView tvOldSignUp;
	
	private Listener listener;
	
	/**
	 * Seconds left in the resend countdown; reset to 60 by startTimeCount and decremented once per
	 * tick by updateAuthCount.
	 */
	private int authTimeCount = 60;

	/**
	 * Built with the default constructor, so it binds to the looper of the thread that constructs
	 * this view, normally the main thread.
	 */
	private MyHandler myHandler = new MyHandler();

	public SignUpView(Context context, ViewGroup parentView) {
		super(context, parentView);
		init();
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup parentView) {
		View view = inflater.inflate(R.layout.view_sign_up, parentView, false);
		tiLayoutPhone = (TextInputLayout) view
				.findViewById(R.id.tiLayoutPhone);
		tiLayoutAuth = (TextInputLayout) view
				.findViewById(R.id.tiLayoutAuth);
		btnGetAuth = (Button) view.findViewById(R.id.btnGetAuth);
		tiLayoutPwd = (TextInputLayout) view.findViewById(R.id.tiLayoutPwd);
		cbDeal = (CheckBox) view.findViewById(R.id.cbDeal);
		tvDeal = (TextView) view.findViewById(R.id.tvDeal);
		btnSignUp = (Button) view.findViewById(R.id.btnSignUp);
		tvOldSignUp = (TextView) view.findViewById(R.id.tvOldSignUp);
		return view;
	}

	@Override
	protected void initData() {
		// Shared by all three inputs: each EditText carries its TextInputLayout as its tag, set
		// below, so gaining focus clears that layout's error.
		View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				TextInputLayout til = (TextInputLayout) v.getTag();
				if (hasFocus && til.isErrorEnabled()) {
					til.setError(null);
					til.setErrorEnabled(false);
				}
			}
		};
		// One watcher for all fields: any edit rechecks every field and clears the error of each
		// non-empty one, not only the field that changed.
		SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if (tiLayoutPhone.getEditText() != null
						&& !TextUtils.isEmpty(tiLayoutPhone.getEditText()
								.getText())) {
					tiLayoutPhone.setError(null);
					tiLayoutPhone.setErrorEnabled(false);
				}
				if (tiLayoutAuth.getEditText() != null
						&& !TextUtils.isEmpty(tiLayoutAuth.getEditText()
								.getText())) {
					tiLayoutAuth.setError(null);
					tiLayoutAuth.setErrorEnabled(false);
				}
				if (tiLayoutPwd.getEditText() != null
						&& !TextUtils.isEmpty(tiLayoutPwd.getEditText()
								.getText())) {
					tiLayoutPwd.setError(null);
					tiLayoutPwd.setErrorEnabled(false);
				}
			}
		};
		// getEditText returns null when the layout holds no EditText; every read of a field in
		// this class then falls back to an empty string, which fails validation.
		if (tiLayoutPhone.getEditText() != null) {
			tiLayoutPhone.getEditText().setTag(tiLayoutPhone);
			tiLayoutPhone.getEditText().setOnFocusChangeListener(
					focusChangeListener);
			tiLayoutPhone.getEditText().addTextChangedListener(
					textWatcher);
		}
		if (tiLayoutAuth.getEditText() != null) {
			tiLayoutAuth.getEditText().setTag(tiLayoutAuth);
			tiLayoutAuth.getEditText().setOnFocusChangeListener(
					focusChangeListener);
			tiLayoutAuth.getEditText().addTextChangedListener(
					textWatcher);
		}
		if (tiLayoutPwd.getEditText() != null) {
			tiLayoutPwd.getEditText().setTag(tiLayoutPwd);
			tiLayoutPwd.getEditText().setOnFocusChangeListener(
					focusChangeListener);
			tiLayoutPwd.getEditText().addTextChangedListener(textWatcher);
		}
		btnGetAuth.setOnClickListener(this);
		btnSignUp.setOnClickListener(this);
		tvDeal.setOnClickListener(this);
		tvOldSignUp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGetAuth:
			MobclickAgent.onEvent(context, "V14click61");
			// The number is only checked for emptiness here; an empty one shows the phone error
			// and the listener is not called.
			String phone = tiLayoutPhone.getEditText() == null ? ""
					: tiLayoutPhone.getEditText().getText().toString();
			if (TextUtils.isEmpty(phone)) {
				tiLayoutPhone.setErrorEnabled(true);
				tiLayoutPhone.setError("请输入手机号码");
			} else {
				if (listener != null) {
					listener.onRequestAuthCode(phone);
				}
			}
			break;
		case R.id.tvDeal:
			WebManager.openUrl(context, null,
					"http://passport.busapp.example/ucenter/treaty", false);
			break;
		case R.id.btnSignUp:
			// verify returns null when a field is empty or the agreement is not accepted, after it
			// has already shown an error.
			String[] signUpInfo = verify();
			if (signUpInfo != null) {
				if (listener != null) {
					listener.onSignUp(signUpInfo[0], signUpInfo[1],
							signUpInfo[2]);
				}
			}
			break;
		case R.id.tvOldSignUp:
			MobclickAgent.onEvent(context, "V14click62");
			if (listener != null) {
				listener.onOldSignUp();
			}
			break;
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Returns {phone, authCode, password} in that order. Checks run phone, code, password,
	 * agreement and stop at the first failure, so only one error shows at a time; an empty code
	 * and empty password mark only the code field. The agreement counts only while its checkbox is
	 * visible.
	 */
	private String[] verify() {
		String phone = tiLayoutPhone.getEditText() == null ? ""
				: tiLayoutPhone.getEditText().getText().toString();
		String authCode = tiLayoutAuth.getEditText() == null ? ""
				: tiLayoutAuth.getEditText().getText().toString();
		String pwd = tiLayoutPwd.getEditText() == null ? "" : tiLayoutPwd
				.getEditText().getText().toString();

		String[] result = null;
		if (TextUtils.isEmpty(phone)) {
			tiLayoutPhone.setErrorEnabled(true);
			tiLayoutPhone.setError("请输入手机号码");
		} else if (TextUtils.isEmpty(authCode)) {
			tiLayoutAuth.setErrorEnabled(true);
			tiLayoutAuth.setError("请输入验证码");
		} else if (TextUtils.isEmpty(pwd)) {
			tiLayoutPwd.setErrorEnabled(true);
			tiLayoutPwd.setError("请输入密码");
		} else if (cbDeal.getVisibility() == View.VISIBLE && !cbDeal.isChecked()) {
			Toast.makeText(context, "请先同意用户协议", Toast.LENGTH_SHORT).show();
		} else {
			result = new String[] { phone, authCode, pwd };
		}
		return result;
	}

	/**
	 * Passing true also removes pending tick messages, which stops a running countdown; passing
	 * false leaves the countdown running, and its next tick overwrites the text.
	 */
	public void setGetAuthBtnStatus(boolean isEnabled, String text) {
		if (isEnabled) {
			myHandler.removeMessages(0);
		}
		btnGetAuth.setEnabled(isEnabled);
		btnGetAuth.setText(text);
	}

	/**
	 * Reset mode hides the agreement and old sign-up links and relabels the submit button; hiding
	 * cbDeal also removes the agreement check from verify.
	 */
	public void setResetPwdStatus(boolean isResetPwdStatus) {
		cbDeal.setVisibility(isResetPwdStatus ? View.GONE : View.VISIBLE);
		tvDeal.setVisibility(isResetPwdStatus ? View.GONE : View.VISIBLE);
		tvOldSignUp.setVisibility(isResetPwdStatus ? View.GONE : View.VISIBLE);
		btnSignUp.setText(isResetPwdStatus ? "重置密码并登录" : "注册");
	}

	/**
	 * The first message goes out without delay, so the button shows 60 at once.
	 */
	public void startTimeCount() {
		authTimeCount = 60;
		Message msg = myHandler.obtainMessage();
		msg.what = 0;
		msg.obj = this;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * Shows the count, then decrements it. Trace: the tick at 0 s shows 60 and leaves 59; the tick
	 * at 59 s shows 1 and leaves 0, still scheduling one more; the tick at 60 s shows 0, drops to
	 * -1 and at once re-enables the button, so 60 through 1 each stay visible for one second.
	 */
	protected void updateAuthCount() {
		setGetAuthBtnStatus(false, String.format("%d秒", authTimeCount));
		authTimeCount--;
		if (authTimeCount >= 0) {
			Message msg = myHandler.obtainMessage();
			msg.what = 0;
			msg.obj = this;
			myHandler.sendMessageDelayed(msg, 1000l);
		} else {
			setGetAuthBtnStatus(true, "验证码");
		}
	}

	/**
	 * Static, so it holds no reference to a view; the view to update travels in msg.obj, and a
	 * null obj is ignored.
	 */
	private static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SignUpView scroll = (SignUpView) msg.obj;
			if (scroll != null) {
				scroll.updateAuthCount();
			}
		}
	}

}
