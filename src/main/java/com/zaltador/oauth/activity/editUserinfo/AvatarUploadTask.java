/*
 * Uploads the picked face through UserProfileService off the main thread. On the main thread
 * afterwards, a returned address makes the image view show the bitmap and becomes the activity's
 * faceUrl, while null shows a failure toast.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

/** Uploads the new face; once uploaded it shows and its address goes with the profile. */
class AvatarUploadTask extends AsyncTask<Bitmap, Void, String> {
	private final EditUserInfoActivity activity;
	private final UserProfileService service;
	private final ImageView faceView;
	/**
	 * Kept from doInBackground so onPostExecute shows the same bitmap that was uploaded.
	 */
	private Bitmap face;

	AvatarUploadTask(EditUserInfoActivity activity, UserProfileService service, ImageView faceView) {
		this.activity = activity;
		this.service = service;
		this.faceView = faceView;
	}

	@Override
	protected String doInBackground(Bitmap... faces) {
		face = faces[0];
		return service.uploadFace(face);
	}

	@Override
	protected void onPostExecute(String url) {
		// On failure the image view and faceUrl keep their previous values.
		if (url == null) {
			Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
			return;
		}
		faceView.setImageBitmap(face);
		activity.faceUrl = url;
	}
}
