/*
 * Renren platform; unlike the others it is not a singleton, so each construction has its own
 * listener over the same stored account.
 */
package cn.zaltador.api.renr;

import android.content.Context;

import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.ShareListener;
import cn.zaltador.api.sns.SnsPlatform;

/** Sharing to Renren. */
public class RenRenManager extends SnsPlatform {
	public RenRenManager(Context context, ShareListener listener) {
		super(context.getApplicationContext(), listener, CBSnsService.SHARE_TO.RENR);
	}
}
