package com.zaltador.uicomps;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning wait dialog with a line of text. */
public class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setCancelable(true);
	}

	public static LoadingDialog newInstance(Context context) {
		return new LoadingDialog(context);
	}

	public void setLoadingText(String text) {
		setMessage(text);
	}
}
