/*
 * Turns a city name into its lowercase pinyin, with the syllables joined by an empty separator.
 */
package util2;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

/**
 * 城市代码：城市名的拼音（小写、无分隔），如 "广州" 为 "guangzhou"
 */
public final class CityCodeUtil {

    private CityCodeUtil() {}

    public static String getCode(String cityName) {
        if (cityName == null) return "";
        // Null gives "", and the name is trimmed first so surrounding spaces do not reach the
        // code.
        return Pinyin.toPinyin(cityName.trim(), "").toLowerCase(Locale.ROOT);
    }
}
