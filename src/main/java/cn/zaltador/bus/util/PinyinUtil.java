package cn.zaltador.bus.util;

import java.util.Locale;

/** Helpers for what users type into the search boxes. */
public class PinyinUtil {

	/** Typed line names are matched in upper case, as the lines are named ("k2" finds "K2"). */
	public static String convert(String text) {
		return text.trim().toUpperCase(Locale.US);
	}

	/** Whether the text is pinyin: Latin letters only. */
	public static boolean isPinyin(String text) {
		return text.length() > 0 && text.matches("[A-Za-z]+");
	}

	/** Pinyin as the stops' pinyin names hold it. */
	public static String toPinyin(String text) {
		return text.toLowerCase(Locale.US);
	}
}
