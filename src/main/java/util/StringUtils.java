/*
 * Tells whether a CharSequence is null or has length zero; whitespace counts as content.
 */
package util;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {}

    /** null 或空串 */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
