/*
 * Helpers for regex checks, timestamp and relative-date formatting, minute durations, random
 * strings and phone masking. formatAdjacentDate picks a label from the elapsed seconds and hands
 * older dates to formatDate, using isThisYear to choose the pattern.
 */
package cn.zaltador.main.common

import android.text.TextUtils

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

val PATTERN_LETTER_OR_NUMBER = "^[A-Za-z0-9]+$"
val PATTERN_NUMBER = "^[\\+\\-]?[0-9]+([.]{1}[0-9]+){0,1}$"
/**
 * The pattern strings are only data here; callers pass them to matchRegularExpression.
 */
val PATTERN_PHONE = "^1[3|4|5|6|7|8|9][0-9]{9}$"
val PATTERN_CHINESE = "^[\\u4E00-\\u9FFF]+$"
val PATTERN_LETTER_NUMBER = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$"
val PATTERN_LETTER_NUMBER_6 = "^[a-zA-Z]+(\\w{5,})+$"
val PATTERN_EMAIL = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$"
val PATTERN_IDENTITY = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
/**
 * 正则表达式匹配
 *
 * @param pattern        String 正则表达式模式
 * @param str    被匹配的字符串
 * @return boolean
 */
fun matchRegularExpression(pattern: String, str: String): Boolean {
    // An empty pattern or an empty input returns false without compiling. matches() needs the
    // whole string to fit, not only a substring. The pattern is recompiled on every call.
    if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(str)) {
        // 定义一个样式模板，此中使用正则表达式，括号中是要匹配的内容
        val p = Pattern.compile(pattern)
        // 定义一个matcher用来做匹配
        val m = p.matcher(str)
        return m.matches()
    }
    return false
}
/**
 * 按指定格式格式化时间戳，格式为空时返回空字符串
 */
fun Long.formatDate(pattern: String): String {
    if (pattern.isEmpty()) {
        return ""
    }
    val date = Date(this)
    // Uses the device's default locale. A new formatter is made on each call, so no formatter
    // state is shared.
    val sdfCurr = SimpleDateFormat(pattern, Locale.getDefault())
    return sdfCurr.format(date)
}
/**
 * 格式化为相对当前的时间：刚刚、N分钟前、N小时前，超过一天则显示 MM月dd日（今年）或 yyyy/MM/dd
 */
fun String.formatAdjacentDate(date: String = this): String {
    val beginDate = TimeUtils.string2Millis(date)
    // A zero parse result is treated as an unusable date and gives an empty string.
    if (beginDate == 0L) {
        return ""
    }
    // Elapsed whole seconds. Example: 150 seconds gives 150/60 = 2, so "2分钟前". 5400 seconds fails
    // the hour test and gives 5400/3600 = 1, so "1小时前".
    val seconds = (System.currentTimeMillis() - beginDate) / 1000
    return when {
        seconds < 60 -> "刚刚"
        seconds < 60 * 60 -> "${(seconds / 60) % 60}分钟前"
        seconds < 60 * 60 * 24 -> "${(seconds / 3600) % 24}小时前"
        else -> {
            // From one day on, it shows the absolute date, without the year when isThisYear holds.
            beginDate.formatDate(if (isThisYear(date)) "MM月dd日" else "yyyy/MM/dd")
        }
    }
}

/**
 * 比较日期字符串的前四位年份是否为今年
 */
fun isThisYear(date: String): Boolean {
    // Expects the string to begin with a four-character year in the same position as
    // TimeUtils.getNowString().
    val beginYear = date.substring(0, 4)
    val nowYear = TimeUtils.getNowString().substring(0, 4)
    return beginYear == nowYear
}
/**
 * 将分钟转换为 1小时 2分钟
 */
fun Int.formatTimeMinute(split: Boolean): String {
    // Example: 125 with split true gives "2小时\n5分钟". 45 gives "45分钟".
    return if (this == 0) "0分钟" else if (this < 60) "${this}分钟" else "${this / 60}小时${if (split) "\n" else ""}${this % 60}分钟"
}
/**
 * 随机字符串
 */
fun generateNonce(size: Int): String {
    val nonceScope = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    val nonceSize = 62 // nonceScope.length
    // Math.random() is in [0, 1), so the index runs from 0 to 61 and stays inside nonceScope.
    val nonceItem: (Int) -> Char = { nonceScope[(nonceSize * Math.random()).toInt()] }
    return Array(size, nonceItem).joinToString("")
}
/**
 * 隐藏手机号
 */
fun String.hidePhone() = if (RegexUtils.isMobileExact(this)) replaceRange(2, 7, "*****") else this

/**
 * 隐藏手机号
 */
fun String.hidePhone(count: Int) = if (RegexUtils.isMobileExact(this)) replaceRange(count, 7, "****") else this
