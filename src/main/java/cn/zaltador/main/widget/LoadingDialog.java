package cn.zaltador.main.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的对话框：转圈与一行说明
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
	}
}
