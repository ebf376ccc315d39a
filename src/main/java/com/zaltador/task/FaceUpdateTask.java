/*
 * Fetches the signed-in user's profile off the main thread and stores it through FileCache in the
 * app files directory, under the UserDetailInfo class's simple name. It then shows the user name
 * and loads the small face into the given views.
 */
package com.zaltador.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;

import com.zaltador.oauth.OAuthHelper;
import com.zaltador.oauth.activity.editUserinfo.UserFaceType;
import com.zaltador.oauth.image.FaceImageLoader;
import com.zaltador.oauth.vo.UserDetailInfo;
import com.zaltador.squarelibs.cache.FileCache;

/** Loads the signed-in user's profile, keeps it in the files cache and shows the face and name. */
public class FaceUpdateTask extends AsyncTask<View, Void, UserDetailInfo> {
	private final Context context;
	private final ImageView faceView;
	private final TextView nameView;

	public FaceUpdateTask(Context context, ImageView faceView, TextView nameView) {
		this.context = context;
		this.faceView = faceView;
		this.nameView = nameView;
	}

	@Override
	protected UserDetailInfo doInBackground(View... views) {
		UserDetailInfo info = OAuthHelper.requestUserDetail(context);
		if (info != null)
			new FileCache<UserDetailInfo>(context.getFilesDir().getPath()).write(UserDetailInfo.class.getSimpleName(), info);
		return info;
	}

	@Override
	protected void onPostExecute(UserDetailInfo info) {
		// On failure, the views keep what they already show.
		if (info == null)
			return;
		nameView.setText(info.getUserName());
		// The small default face appears at once and is replaced when the image arrives.
		new FaceImageLoader(context, UserFaceType.Small).load(faceView, info.getFaceUrl(), R.drawable.img_user_face_small);
	}
}
