/*
 * Posts the editor's text and picture to the platform named by CBSnsService.shareTarget, after
 * rechecking the word limit.
 */
package cn.zaltador.api.activity;

import android.view.View;
import android.widget.Toast;

import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.SnsPlatform;

/** Posts the text to the chosen platform, with the picture when there is one. */
class SendClickListener implements View.OnClickListener {
	private final UpdateStatusActivity activity;

	SendClickListener(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isWithinWordsLimit()) {
			Toast.makeText(activity, "字数超过限制", Toast.LENGTH_SHORT).show();
			return;
		}
		SnsPlatform platform;
		switch (CBSnsService.shareTarget) {
		case SINA:
			platform = activity.mSinaManager;
			break;
		case QWEIBO:
			platform = activity.mQWeiboManager;
			break;
		case QZONE:
		case QZONE_ALBUM:
			platform = activity.mQZoneManager;
			break;
		// Any other target, such as RENR or RENR_ALBUM, posts to Renren.
		default:
			platform = activity.mRenRenManager;
			break;
		}
		// Disabled so a second tap cannot post twice; UpdateHandler re-enables it on failure (what
		// 3) and finishes the activity on success (what 4).
		v.setEnabled(false);
		activity.showProgressDialog();
		platform.shareText(activity.eText.getText().toString(), activity.mSharePic);
	}
}
