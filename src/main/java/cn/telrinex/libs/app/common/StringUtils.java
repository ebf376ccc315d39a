/*
 * Static helpers that format distances, dates, durations and money as display text, copy text to
 * the clipboard, build random digit or letter strings from one shared Random, and pick one
 * character out of a string.
 */
package cn.telrinex.libs.app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StringUtils {
    private static final Random random = new Random();

    /**
     * 距离（米）：不足 1000 米显示米，否则显示一位小数的公里
     */
    public static String formatDistance(int meter) {
        // 999 stays in metres. 1500 becomes 1.5 followed by the kilometre unit, and 2000 becomes
        // 2, because the 0.# pattern drops a zero decimal.
        return meter < 1000 ? meter + "米" : new DecimalFormat("0.#").format(meter / 1000d) + "公里";
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 把 fromPattern 格式的日期改写为 toPattern 格式，无法解析时原样返回
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            // The text is parsed with fromPattern into a timestamp and formatted again with
            // toPattern. A parse failure or a null input returns the input unchanged.
            return formatDate(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date).getTime(), toPattern);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * 分钟数，如 125 为 2小时5分钟
     */
    public static String formatTimeMinute(int minute) {
        // For 125, 125 / 60 = 2 gives the hours and 125 % 60 = 5 gives the minutes. 60 gives 1
        // hour 0 minutes, and 59 stays in minutes.
        return minute < 60 ? minute + "分钟" : minute / 60 + "小时" + minute % 60 + "分钟";
    }

    /**
     * 金额，保留两位小数
     */
    public static String formatMoney(double money) {
        // 3.5 becomes 3.50 and 3 becomes 3.00.
        return new DecimalFormat("0.00").format(money);
    }

    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as a plain-text clip with no label.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * length 位 0-9 随机数字
     */
    public static String createZero2NineRandom(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 8 位 A-Z 随机字母
     */
    public static String getA2ZRandom8() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Adds 0 to 25 to 'A', which gives a letter from A to Z.
            sb.append((char) ('A' + random.nextInt(26)));
        }
        return sb.toString();
    }

    /**
     * 第 index 个字符，越界时为空字符串
     */
    public static String getStringLatter(String str, int index) {
        // A null string or an index outside 0 to length - 1 gives an empty string; for abc, index
        // 1 gives b.
        return str == null || index < 0 || index >= str.length() ? "" : str.substring(index, index + 1);
    }
}
