package com.zaltador.oauth.activity;

import android.content.Context;

import cn.zaltador.common.util.NetworkUtil;

import com.google.gson.Gson;
import com.zaltador.oauth.AuthUrlBuilder;
import com.zaltador.oauth.vo.UserRegInfo;
import com.zaltador.squarelibs.httpserv.ResponseState;

import java.net.URLEncoder;

/** Registers an account, then signs in with it; the registration screen hands the result back. */
class RegisterHelper extends LoginHelper {
	private final SignInActivity activity;

	RegisterHelper(SignInActivity activity, Context context) {
		super(null, context);
		this.activity = activity;
	}

	/** Registers the account (off the main thread); null once done, else why it failed. */
	String register(UserRegInfo info) {
		String reply = NetworkUtil.post(context, AuthUrlBuilder.baseUrl(context) + "doapi=user/register",
				"username=" + URLEncoder.encode(info.getUsername()) + "&password=" + URLEncoder.encode(info.getPassword()));
		try {
			ResponseState state = new Gson().fromJson(reply, ResponseState.class);
			return state != null && state.isSucceed() ? null : state == null ? "注册失败" : state.getMsg();
		} catch (Exception e) {
			return "注册失败，请检查网络";
		}
	}

	@Override
	void onLoginDone(boolean signedIn) {
		activity.setResult(signedIn ? 6 : 0);
		activity.finish();
	}
}
