package cn.zaltador.api.renr;

import android.content.Context;

import cn.zaltador.api.sns.ShareListener;

/** Sharing to Renren, as the share service starts it. */
public class RenrShareDispatcher extends RenRenManager {
	public RenrShareDispatcher(Context context, ShareListener listener) {
		super(context, listener);
	}
}
