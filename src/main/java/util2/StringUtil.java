/*
 * Replaces null with "" and returns any other string unchanged.
 */
package util2;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {}

    /** null 换成空串 */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
