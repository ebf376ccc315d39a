package cn.zaltador.main.view;

import android.view.View;

/**
 * Receives every click on the transfer view. onShare gets the current plan page index.
 */
public interface MTRTransferActivityView$OnClickListener {
	public void onClick(View view);

	public void onShare(int position);
}
