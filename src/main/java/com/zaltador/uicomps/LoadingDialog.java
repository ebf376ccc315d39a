package com.zaltador.uicomps;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning wait dialog with a line of text. */
public class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
		setCancelable(true);
	}

	public static LoadingDialog newInstance(Context context) {
		return new LoadingDialog(context);
	}

	public void setLoadingText(String text) {
		setMessage(text);
	}
}
