/*
 * Builds the line list from a per-city local metro database and reports it through an
 * MTRLinesLoadDataModel callback. offline first checks whether the database for the current city
 * in AppSettings opens. getOfflineData then reopens it, reads the lines, turns each line's
 * stations into a SimpleMTRLine keyed by line name, sorts the names and passes both to loadData.
 * The database is closed after the check and again in a finally after reading, so the static
 * MetroDatabase queries run between an open and a close.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

import cn.zaltador.main.App;
import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.bean.TrainLine;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.util.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地铁线路离线Model
 *
 */
public class MTROfflineModelImpl implements MTROfflineModel {

    @Override
    public void offline(MTRLinesLoadDataModel mtrLinesLinesModel) {
        // Availability is checked by opening AppSettings.getInstance().getCurrentCity(). The data itself is read from the
        // name held in AppSettings.
        if (hadOfflineDatabase()) {
            getOfflineData(mtrLinesLinesModel);
        } else {
            mtrLinesLinesModel.noData();
        }
    }

    /**
     * 根据ArrayList<TrainStation>数据转换成需要的SimpleMTRLine形式
     */
    private SimpleMTRLine getLinesChild(ArrayList<TrainStation> arrayList) {
        // Only the Chinese name and line id are copied into each station, and the returned line
        // holds nothing but this list. An empty input gives a line with an empty list.
        List<SimpleMTRStation> simpleMTRStationList = new ArrayList<SimpleMTRStation>();
        for (int i = 0; i < arrayList.size(); i++) {
            SimpleMTRStation station = new SimpleMTRStation();
            station.setZhan(arrayList.get(i).getcName());// 中文名称
            station.setLineId(arrayList.get(i).getLineId());// 线路id
            simpleMTRStationList.add(station);
        }
        SimpleMTRLine simpleMTRLine = new SimpleMTRLine();
        simpleMTRLine.setSimpleMTRStationList(simpleMTRStationList);
        return simpleMTRLine;
    }

    /**
     * 获取本地数据
     */
    private void getOfflineData(MTRLinesLoadDataModel mtrLinesLinesModel) {
        MetroDatabase db = MetroDatabase.getInstance();
        if (hadOfflineDatabase()) {
            // This open comes before the static getAllLines and getStationsByLine queries, because
            // the earlier check in hadOfflineDatabase closed the database again.
            db.open(AppSettings.getInstance().getCurrentCity());
            try {
            List<String> groupList1 = new ArrayList<String>();
            Map<String, SimpleMTRLine> childMap1 = new HashMap<String, SimpleMTRLine>();
            // 保存地铁线路名称
            ArrayList<TrainLine> lineNames = MetroDatabase.getAllLines();
            for (int i = 0; i < lineNames.size(); i++) {
                groupList1.add(lineNames.get(i).getLineName());
                // 保存地铁站的信息
                SimpleMTRLine simpleMTRLine = getLinesChild(MetroDatabase.getStationsByLine(lineNames
                        .get(i).getLineId()));
                // Keyed by line name, so two lines with the same name leave that name twice in
                // groupList1, while the map keeps only the later line's stations.
                childMap1.put(lineNames.get(i).getLineName(), simpleMTRLine);
            }
            // The sort reorders groupList1 in place. childMap1 is a HashMap, so display order
            // comes only from the list.
            mtrLinesLinesModel.loadData(sortLinesName(groupList1), childMap1);
            } finally {
            // Runs even when a query or the sort throws, for example a NumberFormatException from
            // the comparator.
            if (db != null) {
                db.close();
            }
            }
        }
    }

    /**
     * 判断是否有本地数据
     */
    private boolean hadOfflineDatabase() {
        MetroDatabase db = MetroDatabase.getInstance();
        // The result of open is the only test of availability. It is stored before closing, so the
        // check leaves the database closed.
        boolean isLoadSQL = db.open(AppSettings.getInstance().getCurrentCity());
        db.close();
        return isLoadSQL;
    }

    /**
     * 重新排序线路名称字段
     */
    private List<String> sortLinesName(List<String> list) {
        Collections.sort(list, new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                // Names containing 号 are ordered by the integer before its first occurrence: "2号线"
                // gives 2 and "10号线" gives 10, so 2 comes first, unlike plain string order, which
                // puts "10号线" first.
                int index0 = o1.indexOf("号");
                int index1 = o2.indexOf("号");
                if (index0 != -1 && index1 != -1) {
                    // A prefix that is not a decimal integer, such as an empty one when 号 is the
                    // first character, makes Integer.valueOf throw NumberFormatException out of
                    // the sort.
                    return Integer.valueOf(o1.substring(0, index0)).compareTo(Integer
                            .valueOf(o2.substring(0, index1)));
                } else if (index0 == -1 && index1 == -1) {
                    // Names without 号 compare equal to each other. Collections.sort is stable, so
                    // they keep database order, and the next branches place all of them after the
                    // numbered names.
                    return 0;
                } else if (index0 != -1) {
                    return -1;
                } else {
                    return 1;
                }
            }

        });
        return list;
    }
}
