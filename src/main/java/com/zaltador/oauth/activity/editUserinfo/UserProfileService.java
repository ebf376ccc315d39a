/*
 * Calls the account server for the profile editor: it loads the profile through OAuthHelper, saves
 * edits and uploads a face. Saving and uploading go through one post helper that puts the stored
 * session id first. Network calls block, so the tasks call them from doInBackground, and show
 * hands a loaded profile back to the activity.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import cn.zaltador.common.util.NetworkUtil;

import com.google.gson.Gson;
import com.zaltador.oauth.AuthUrlBuilder;
import com.zaltador.oauth.OAuthHelper;
import com.zaltador.oauth.vo.UserDetailInfo;
import com.zaltador.oauth.vo.UserEditInfo;
import com.zaltador.squarelibs.httpserv.ResponseState;
import com.zaltador.squarelibs.prefs.PrefsUtil;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

/** The profile on the account server: read it, save it, upload a face (calls off the main thread). */
public class UserProfileService {
	private final EditUserInfoActivity activity;
	private final Context context;

	UserProfileService(EditUserInfoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public UserDetailInfo loadUserInfo() {
		return OAuthHelper.requestUserDetail(context);
	}

	public void show(UserDetailInfo info) {
		activity.showUserInfo(info);
	}

	boolean save(UserEditInfo info) {
		PrefsUtil.init(context);
		// The session id goes inside the JSON body as well as in the sid form field that post
		// adds.
		info.setSid(PrefsUtil.getString("sessionId", ""));
		// The whole edit object is sent as one URL-encoded JSON string in the info field.
		ResponseState state = post("user/edit", "info=" + URLEncoder.encode(new Gson().toJson(info)));
		// The stored nickname changes only once the server reports success, so it matches what was
		// saved.
		if (state != null && state.isSucceed())
			PrefsUtil.putString("nickName", info.getUsername());
		return state != null && state.isSucceed();
	}

	/** The face's address on the server, null if the upload failed. */
	String uploadFace(Bitmap face) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// JPEG at quality 90 of 100. The bytes are then Base64-encoded without line breaks and
		// URL-encoded for the form body.
		face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		ResponseState state = post("user/uploadface",
				"face=" + URLEncoder.encode(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)));
		// On success, the message field carries the new face's address.
		return state != null && state.isSucceed() ? state.getMsg() : null;
	}

	/**
	 * Returns null when the reply cannot be parsed, and callers treat null as a failure.
	 */
	private ResponseState post(String api, String params) {
		PrefsUtil.init(context);
		// The body looks like sid=abc&face=...; with no stored session it starts with an empty
		// sid=.
		String reply = NetworkUtil.post(context, AuthUrlBuilder.baseUrl(context) + "doapi=" + api,
				"sid=" + PrefsUtil.getString("sessionId", "") + "&" + params);
		try {
			return new Gson().fromJson(reply, ResponseState.class);
		} catch (Exception e) {
			return null;
		}
	}
}
