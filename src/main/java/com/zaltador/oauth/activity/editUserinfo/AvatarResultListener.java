package com.zaltador.oauth.activity.editUserinfo;

import android.graphics.Bitmap;

/**
 * Passes a picked face and its file name on to EditUserInfoActivity.setUserFace.
 */
class AvatarResultListener implements AvatarPicker.OnAvatarListener {
	private final EditUserInfoActivity activity;

	AvatarResultListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatar(String fileName, Bitmap face) {
		EditUserInfoActivity.setUserFace(activity, fileName, face);
	}
}
