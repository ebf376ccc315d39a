/*
 * Draws a URL span without an underline; its URL is null.
 */
package cn.zaltador.common.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class MyClickableSpan extends URLSpan {
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	};

	protected MyClickableSpan() {
		super((String) null);
	}
}
