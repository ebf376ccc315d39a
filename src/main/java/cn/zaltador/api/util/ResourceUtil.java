package cn.zaltador.api.util;

import android.content.Context;

/** Resources by name, and the word count the platforms limit. */
public class ResourceUtil {
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** A Chinese (non-ASCII) character is one word, two ASCII characters are one. */
	public static int countWords(String text) {
		int halves = 0;
		for (int i = 0; i < text.length(); i++)
			halves += text.charAt(i) < 128 ? 1 : 2;
		return (halves + 1) / 2;
	}
}
