/*
 * Offers a choice of camera or gallery, starts the matching activity for a result, then decodes
 * the returned image into a bitmap for a listener. The activity must pass its result request code
 * and data to handleResult. The camera writes to the shared temporary file, and handleResult reads
 * that file back.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/** Takes a face from the camera (request 1) or the gallery (request 2). */
class AvatarPicker {
	/** Told the face picked, with the file name it goes by. */
	interface OnAvatarListener {
		void onAvatar(String fileName, Bitmap face);
	}

	private final EditUserInfoActivity activity;
	/**
	 * Kept so release can dismiss the choice dialog if it is still showing.
	 */
	private AlertDialog dialog;

	AvatarPicker(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	void showPicker() {
		// Item 0 is the camera and item 1 the gallery. Their request codes 1 and 2 must match the
		// ones checked in handleResult.
		dialog = new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" }, (d, which) -> {
			if (which == 0)
				activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
						.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(TempImageStore.tempFilePath))), 1);
			else
				activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2);
		}).show();
	}

	/**
	 * A failed decode or any exception leaves face null, and the listener is then not called.
	 */
	void handleResult(int requestCode, Intent data, OnAvatarListener listener) {
		Bitmap face = null;
		try {
			if (requestCode == 1) {
				face = BitmapFactory.decodeFile(TempImageStore.tempFilePath);
			} else if (requestCode == 2 && data != null && data.getData() != null) {
				InputStream in = activity.getContentResolver().openInputStream(data.getData());
				face = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			face = null;
		}
		// The name is the current time in milliseconds plus .jpg; for example, a time of 1234
		// gives 1234.jpg.
		if (face != null)
			listener.onAvatar(System.currentTimeMillis() + ".jpg", face);
	}

	void release() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
