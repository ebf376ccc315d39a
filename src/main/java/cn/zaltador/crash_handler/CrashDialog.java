/*
 * Shows a crash report prompt in an untitled activity, using the text passed in the "error" extra.
 * The list dialog offers two choices, handled by ItemClickListener, and cancelling it is handled
 * by CancelListener.
 */
package cn.zaltador.crash_handler;

import cn.zaltador.main.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;

public class CrashDialog extends Activity {
	String errorMessage;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crash_dialog);
		// Null if the launching intent did not include the "error" extra.
		errorMessage = getIntent().getStringExtra("error");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.app_icon);
		builder.setTitle("未知错误，请求提交报告");
		String aryEditAccountType[] = new String[] { "复制到剪贴板", "通过邮箱" };
		builder.setItems(aryEditAccountType, new ItemClickListener(this));
		builder.setOnCancelListener(new CancelListener(this));
		builder.show();
	}
}
