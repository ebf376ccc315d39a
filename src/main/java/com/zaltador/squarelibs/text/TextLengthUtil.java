package com.zaltador.squarelibs.text;

/** Text length as names are measured: a Chinese (non-ASCII) character counts two. */
public class TextLengthUtil {
	public static int getLength(String text) {
		int length = 0;
		for (int i = 0; i < text.length(); i++)
			length += text.charAt(i) < 128 ? 1 : 2;
		return length;
	}
}
