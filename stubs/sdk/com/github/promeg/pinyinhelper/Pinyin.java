/* Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry serves: converts Chinese
 * text to pinyin with pinyin4j (served), taking whole words from the dictionaries given in init first
 * (for city names whose characters read differently there). Only the members that the app calls. */
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }
    private static List<PinyinDict> dicts = new ArrayList<>();

    private Pinyin() {}

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        Config() {}

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }

    public static Config newConfig() { return new Config(); }

    public static void init(Config config) {
        dicts = config == null ? new ArrayList<>() : new ArrayList<>(config.dicts);
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    /** One character's pinyin in upper case; anything that is not Chinese is returned as it is. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (all != null && all.length > 0) return all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
        }
        return String.valueOf(c);
    }

    /**
     * The text's pinyin, each Chinese character's syllable followed by the separator; a word found
     * in a dictionary given to init (longest first) takes the dictionary's reading.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int len = 0;
            for (PinyinDict d : dicts) {
                Map<String, String[]> m = d.mapping();
                if (m == null) continue;
                for (Map.Entry<String, String[]> e : m.entrySet()) {
                    String k = e.getKey();
                    if (k.length() > len && str.startsWith(k, i)) { word = e.getValue(); len = k.length(); }
                }
            }
            if (word != null) {
                for (String s : word) {
                    if (out.length() > 0) out.append(separator);
                    out.append(s);
                }
                i += len;
            } else {
                char c = str.charAt(i);
                if (out.length() > 0 && (isChinese(c) || isChinese(str.charAt(i - 1)))) out.append(separator);
                out.append(toPinyin(c));
                i++;
            }
        }
        return out.toString();
    }
}
