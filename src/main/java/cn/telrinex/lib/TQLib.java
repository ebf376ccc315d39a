/*
 * Keeps one shared instance of the native wrapper and reshapes category data into lists and maps.
 * TQLib.init must run before getTQLib, which returns null until then; later init calls keep the
 * first instance.
 */
package cn.telrinex.lib;

import android.app.Application;

import cn.zaltador.main.pojo.Line;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TQLib extends TQJni {

    public TQLib(Application application) {
        super(application);
    }

    public static TQLib tqLib;

    public static void init(Application application) {
        if ( null == tqLib ) {
            tqLib = new TQLib(application);
        }
    }

    public static TQLib getTQLib() {
        return tqLib;
    }

    public List<String> getLineTypes() {
        List<String> linetypes = new ArrayList<String>();
        HashMap<Integer,String> mhashMap = getLineCategory();
        // sorted by category id
        TreeMap<Integer, String> treeMap = new TreeMap<Integer, String>(mhashMap);

        Set<Map.Entry<Integer, String>> set2 = treeMap.entrySet();
        for ( Iterator<Map.Entry<Integer, String>> ite2=set2.iterator();ite2.hasNext(); ) {
            Map.Entry<Integer,String> entry2 = ite2.next();
            // Values come out in ascending key order, so {3:"Bus", 1:"Metro"} yields ["Metro",
            // "Bus"].
            linetypes.add(entry2.getValue().toString());
        }
        return linetypes;
    }

    public Map<String, List<Line>> getLines() {
        // Keyed by category name, so two ids sharing a name leave only the list iterated last.
        Map<String, List<Line>> map = new HashMap<String, List<Line>>();
        HashMap<Integer,String> mhashMap = getLineCategory();
        Iterator iter = mhashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = entry.getValue().toString();
            int typeId = (Integer) entry.getKey();

            // One native call per category; each name becomes a Line with an empty string and
            // null.
            ArrayList<String> linesArrList = getLineByCategory(typeId);
            List<Line> lines = new ArrayList<Line>();
            for ( String lineString : linesArrList ) {
                Line line = new Line(lineString, "", null);
                lines.add(line);
            }
            map.put(key, lines);
        }
        return map;
    }

}
