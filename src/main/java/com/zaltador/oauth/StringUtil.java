package com.zaltador.oauth;

public class StringUtil {
	/** Null, empty or the text "null". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0 || "null".equals(s);
	}
}
