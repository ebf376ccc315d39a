/*
 * Records and reads search history through HistoryDBHelper. Each entry is a History row whose data
 * is the JSON of one SearchResult, or of a start/end pair for transfers. Every new row is stamped
 * with the current city from AppPrefs, an online flag and the current time. It also gets a numeric
 * type: 1 line, 2 station, 3 transfer, 4 location. getSearchResultFromHistory parses a row back
 * and discards entries that lack the fields their type needs. parseSearchResultFromHistory also
 * rebuilds entries stored in an older JSON layout.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.pojo.History;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.common.db.HistoryDBHelper;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel<P extends BaseP> extends BaseModel<P> {
    /**
     * Shared helper from HistoryDBHelper.getInstance(context).
     */
    private HistoryDBHelper historyDBHelper;

    public HistoryModel(Context context, P p) {
        super(context, p);
        historyDBHelper = HistoryDBHelper.getInstance(context);
    }

    /**
     * Passes the city key and the type list straight to the helper.
     */
    public List<History> getHistory(String cityE, int... type) {
        return historyDBHelper.getHistory(cityE, type);
    }

    public boolean addHistory(SearchResult sr) {
        boolean result = false;
        History history = new History();
        String cityE = AppPrefs.getCurrCityE();
        history.seteCity(cityE);
        // The flag is inverted: isOnline() true is stored as 0 and false as 1.
        history.setIsOnline(AppPrefs.isOnline() ? 0 : 1);
        history.setAddTime(System.currentTimeMillis());
        // The whole SearchResult is serialized, so reading it back restores every field.
        history.setData(JSON.toJSONString(sr));

        // 历史类型：1线路，2站点，4位置
        switch (sr.getResultType()) {
            case LINE:
                history.setType(1);
                history.setTitle(sr.getLine().getBusw());
                result = historyDBHelper.addHistory(history);
                break;
            case STATION:
                history.setType(2);
                history.setTitle(sr.getStation().getZhan());
                result = historyDBHelper.addHistory(history);
                break;
            // The BD_ variants reuse the line and station type codes but take the title from
            // getName(), not from a nested object.
            case BD_LINE:
                history.setType(1);
                history.setTitle(sr.getName());
                result = historyDBHelper.addHistory(history);
                break;
            case BD_STATION:
                history.setType(2);
                history.setTitle(sr.getName());
                result = historyDBHelper.addHistory(history);
                break;
            case LOCATION:
                history.setType(4);
                history.setTitle(sr.getName());
                result = historyDBHelper.addHistory(history);
                break;
        }

        // A result type not listed above saves no row and returns false.
        return result;
    }

    /**
     * Titles join two names with an arrow, for example "A→B". A side whose type has no name, such
     * as LINE, becomes "null", because string concatenation turns null into "null".
     */
    public boolean addTransferHistory(SearchResult srStart, SearchResult srEnd) {
        History history = new History();
        String cityE = AppPrefs.getCurrCityE();
        history.seteCity(cityE);
        history.setIsOnline(AppPrefs.isOnline() ? 0 : 1);
        history.setAddTime(System.currentTimeMillis());
        // 换乘历史
        history.setType(3);
        // Stored in start, end order.
        List<SearchResult> srlist = new ArrayList<SearchResult>(2);
        srlist.add(srStart);
        srlist.add(srEnd);
        history.setData(JSON.toJSONString(srlist));
        history.setTitle(getTransferStationName(srStart) + "→" + getTransferStationName(srEnd));

        return HistoryDBHelper.getInstance(context).addHistory(history);
    }

    /**
     * Only STATION (its t_name), BD_STATION and LOCATION (their name) yield a name. Every other
     * type, for example LINE, returns null.
     */
    public static String getTransferStationName(SearchResult sr) {
        String stationname = null;
        switch (sr.getResultType()) {
            case STATION:
                stationname = sr.getStation().getT_name();
                break;
            case BD_STATION:
            case LOCATION:
                stationname = sr.getName();
                break;
        }

        return stationname;
    }

    public void deleteAllSearch() {
        historyDBHelper.deleteAllSearch();
    }

    public void deleteAllTransfer() {
        historyDBHelper.deleteAllTransfer();
    }

    public void deleteAll() {
        historyDBHelper.deleteAll();
    }

    /**
     * Returns null when the JSON has no resultType. It also returns null for a type 1 row with
     * neither line nor name, a type 2 row with neither station nor name, or a type 4 row with
     * neither lon nor lat. A type 4 row with only one coordinate still passes.
     */
    public SearchResult getSearchResultFromHistory(History history) {
        SearchResult sr = JSON.parseObject(history.getData(), SearchResult.class);

        if (sr.getResultType() == null) {
            sr = null;
        } else if (history.getType() == 1 && sr.getLine() == null && TextUtils.isEmpty(sr.getName())) {
            sr = null;
        } else if (history.getType() == 2 && sr.getStation() == null && TextUtils.isEmpty(sr.getName())) {
            sr = null;
        } else if (history.getType() == 4 && TextUtils.isEmpty(sr.getLon()) && TextUtils.isEmpty(sr.getLat())) {
            sr = null;
        }

        return sr;
    }

    /**
     * Entries with a "resultType" key are parsed directly. Older entries, recognised by a "type"
     * key, are rebuilt by hand. An old type other than 1, 3 or 4, or an entry with neither key,
     * yields null.
     */
    public static SearchResult parseSearchResultFromHistory(com.alibaba.fastjson.JSONObject data) {
        SearchResult sr = null;

        if (data.containsKey("resultType")) {
            sr = JSON.parseObject(data.toJSONString(), SearchResult.class);
        } else if (data.containsKey("type")) {//处理旧数据
            // Old entries of types 1, 3 and 4 must carry an originalData object, since its fields
            // are read without a null check.
            com.alibaba.fastjson.JSONObject originalData = data.getJSONObject("originalData");
            int historyType = data.getIntValue("type");
            // 旧数据类型：1站点，3位置，4搜索站点
            switch (historyType) {
                case 1:
                    sr = new SearchResult();
                    sr.setResultType(SearchResult.RESULT_TYPE.STATION);
                    SimpleStation station = new SimpleStation();
                    station.setZid(originalData.getString("zid"));
                    station.setZhan(originalData.getString("zhan"));
                    station.setCode(originalData.getString("code"));
                    station.setEzhan(originalData.getString("ezhan"));
                    station.setT_name(originalData.getString("t_name"));
                    station.setXzhan(originalData.getString("xzhan"));
                    station.setYzhan(originalData.getString("yzhan"));
                    sr.setStation(station);
                    break;
                case 3:
                    sr = new SearchResult();
                    sr.setResultType(SearchResult.RESULT_TYPE.LOCATION);
                    sr.setName(data.getString("name"));
                    // The address comes from originalData's zhan, while the coordinates come from
                    // bdLat and bdLon at the top level.
                    sr.setAddr(originalData.getString("zhan"));
                    sr.setLat(data.getString("bdLat"));
                    sr.setLon(data.getString("bdLon"));
                    break;
                case 4:
                    sr = new SearchResult();
                    sr.setResultType(SearchResult.RESULT_TYPE.BD_STATION);
                    sr.setName(data.getString("name"));
                    sr.setAddr(originalData.getString("zhan"));
                    sr.setLat(data.getString("bdLat"));
                    sr.setLon(data.getString("bdLon"));
                    break;
            }
        }

        return sr;
    }
}
