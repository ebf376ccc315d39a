/* Stand-in for TinyPinyin's Chinese city lexicon (tinypinyin-lexicons-android-cncity), which no
 * registry serves: city-name words whose characters read differently from their usual pinyin. */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;
import com.github.promeg.pinyinhelper.PinyinDict;
import java.util.HashMap;
import java.util.Map;

public final class CnCityDict implements PinyinDict {
    private static volatile CnCityDict instance;
    private final Map<String, String[]> map = new HashMap<>();

    private CnCityDict() {
        // Place names read with a character's less common reading (usual reading in brackets).
        put("重庆", "CHONG", "QING");     // 重 ZHONG
        put("长沙", "CHANG", "SHA");      // 长 ZHANG
        put("长春", "CHANG", "CHUN");
        put("长治", "CHANG", "ZHI");
        put("厦门", "XIA", "MEN");        // 厦 SHA
        put("蚌埠", "BENG", "BU");        // 蚌 BANG
        put("六安", "LU", "AN");          // 六 LIU
        put("丽水", "LI", "SHUI");
        put("丽江", "LI", "JIANG");
        put("大理", "DA", "LI");
        put("乐山", "LE", "SHAN");        // 乐 YUE
        put("番禺", "PAN", "YU");         // 番 FAN
        put("莘县", "SHEN", "XIAN");      // 莘 XIN
        put("单县", "SHAN", "XIAN");      // 单 DAN
        put("东阿", "DONG", "E");         // 阿 A
        put("铅山", "YAN", "SHAN");       // 铅 QIAN
        put("台州", "TAI", "ZHOU");
        put("天台", "TIAN", "TAI");
        put("曲阜", "QU", "FU");
        put("朝阳", "CHAO", "YANG");      // 朝 ZHAO
        put("解放", "JIE", "FANG");
        put("行唐", "XING", "TANG");      // 行 HANG
        put("大都", "DA", "DU");          // 都 DOU
        put("成都", "CHENG", "DU");
        put("首都", "SHOU", "DU");
        put("广都", "GUANG", "DU");
        put("会同", "HUI", "TONG");
        put("会理", "HUI", "LI");
        put("会昌", "HUI", "CHANG");
        put("会泽", "HUI", "ZE");
        put("会宁", "HUI", "NING");
        put("会稽", "KUAI", "JI");        // 会 HUI
        put("兴化", "XING", "HUA");
        put("兴平", "XING", "PING");
        put("亳州", "BO", "ZHOU");
        put("浚县", "XUN", "XIAN");       // 浚 JUN
        put("济南", "JI", "NAN");
        put("济宁", "JI", "NING");
        put("蔚县", "YU", "XIAN");        // 蔚 WEI
        put("洪洞", "HONG", "TONG");      // 洞 DONG
        put("枞阳", "ZONG", "YANG");      // 枞 CONG
        put("尉犁", "YU", "LI");          // 尉 WEI
        put("华县", "HUA", "XIAN");
        put("华阴", "HUA", "YIN");
        put("句容", "JU", "RONG");        // 句 GOU
        put("茌平", "CHI", "PING");
        put("涡阳", "GUO", "YANG");       // 涡 WO
        put("盱眙", "XU", "YI");
        put("黄陂", "HUANG", "PI");       // 陂 BEI
        put("汤阴", "TANG", "YIN");
        put("藁城", "GAO", "CHENG");
        put("浠水", "XI", "SHUI");
        put("柏乡", "BAI", "XIANG");      // 柏 BO
        put("石家庄", "SHI", "JIA", "ZHUANG");
        put("乌鲁木齐", "WU", "LU", "MU", "QI");
        put("呼和浩特", "HU", "HE", "HAO", "TE");
        put("哈尔滨", "HA", "ER", "BIN");
        put("尉氏", "WEI", "SHI");
        put("剑阁", "JIAN", "GE");
        put("阿勒泰", "A", "LE", "TAI");
        put("长葛", "CHANG", "GE");
        put("长乐", "CHANG", "LE");
        put("长汀", "CHANG", "TING");
        put("长兴", "CHANG", "XING");
        put("长垣", "CHANG", "YUAN");
        put("长白", "CHANG", "BAI");
        put("长丰", "CHANG", "FENG");
        put("长寿", "CHANG", "SHOU");
    }

    private void put(String word, String... syllables) { map.put(word, syllables); }

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) instance = new CnCityDict();
            }
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() { return map; }
}
