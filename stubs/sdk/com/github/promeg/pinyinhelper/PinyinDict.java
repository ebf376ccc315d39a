/* Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry serves: a dictionary of
 * words whose pinyin differs from the characters' usual reading. Only what the app uses. */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** Word -> its pinyin, syllables in upper case. */
    Map<String, String[]> mapping();
}
