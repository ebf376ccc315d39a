/*
 * Shows a short toast; the message argument comes before the context.
 */
package cn.zaltador.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void show(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
