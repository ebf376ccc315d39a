/*
 * Routes the share demo's button clicks by view id to one of four platforms: sharing with or
 * without a picture, album sharing, forced re-binding, and following an account on Sina. Each
 * click fetches the Sina, QWeibo and QZone singletons with a null listener, which keeps whatever
 * listener they already hold, and builds a fresh Renren manager.
 */
package cn.zaltador.api;

import android.view.View;

import cn.zaltador.api.qweibo.QWeiboShareDispatcher;
import cn.zaltador.api.qzone.QZoneShareDispatcher;
import cn.zaltador.api.renr.RenRenManager;
import cn.zaltador.api.sina.SinaShareDispatcher;
import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.SnsPlatform;
import cn.zaltador.main.R;

/** The share demo's buttons: share to a platform (with a picture or to an album), bind it again, follow. */
class ZaltaDorSnsClickListener implements View.OnClickListener {
	private final ZaltaDorSnsServiceActivity activity;

	ZaltaDorSnsClickListener(ZaltaDorSnsServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		SnsPlatform sina = SinaShareDispatcher.getInstance(activity, null);
		SnsPlatform qweibo = QWeiboShareDispatcher.getInstance(activity, null);
		SnsPlatform qzone = QZoneShareDispatcher.getInstance(activity, null);
		SnsPlatform renr = new RenRenManager(activity, null);
		// The with-picture id passes true to startShare, the plain id false; ids matching no
		// branch do nothing.
		if (id == R.id.main_btn_share_sina || id == R.id.main_btn_share_sina_with_pic)
			sina.startShare(id == R.id.main_btn_share_sina_with_pic);
		else if (id == R.id.main_btn_share_qweibo || id == R.id.main_btn_share_qweibo_with_pic)
			qweibo.startShare(id == R.id.main_btn_share_qweibo_with_pic);
		else if (id == R.id.main_btn_share_qzone)
			qzone.startShare(false);
		else if (id == R.id.main_btn_share_qzone_album) {
			// startShare sets shareTarget to plain QZONE, so this later assignment overrides it
			// with the album target that the editor reads.
			qzone.startShare(true);
			CBSnsService.shareTarget = CBSnsService.SHARE_TO.QZONE_ALBUM;
		} else if (id == R.id.main_btn_share_renr)
			renr.startShare(false);
		else if (id == R.id.main_btn_share_renr_album) {
			// As with QZone, the album target must be written after startShare, which sets plain
			// RENR.
			renr.startShare(true);
			CBSnsService.shareTarget = CBSnsService.SHARE_TO.RENR_ALBUM;
		} else if (id == R.id.main_btn_sina_auth)
			sina.authorize(true);
		else if (id == R.id.main_btn_qweibo_auth)
			qweibo.authorize(true);
		else if (id == R.id.main_btn_qzone_auth)
			qzone.authorize(true);
		else if (id == R.id.main_btn_renr_auth)
			renr.authorize(true);
		else if (id == R.id.main_btn_sina_follow)
			sina.follow("zaltador");
	}
}
