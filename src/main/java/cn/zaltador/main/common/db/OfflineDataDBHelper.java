/*
 * Runs read queries against a per-city offline bus and metro SQLite file whose path comes from
 * CityModel.getOfflineDataPath. getInstance keeps one helper for the last city asked for and
 * builds a new one when the city changes. Every query holds the static LOCK, opens the file
 * through getDataBase, maps cursor rows to bean objects by column position, and closes the
 * connection in finally, so each call reopens the file. Query errors are printed and swallowed,
 * returning what was gathered so far, while a missing data file surfaces as FileNotFoundException
 * before any query runs.
 */
package cn.zaltador.main.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.zaltador.main.App;
import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.bean.MetroStation;
import cn.zaltador.main.bean.OfflineLineStation;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.StationDetail;
import cn.zaltador.main.bean.StationDetailLine;
import cn.zaltador.main.bean.TypedLine;
import cn.zaltador.main.model.CityModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class OfflineDataDBHelper {
    /**
     * Static, so helpers for different cities still take turns on one lock; Java monitors are
     * reentrant, so query methods can call getReadableDatabase while already holding it.
     */
    private static final Object LOCK = new Object();
    private static OfflineDataDBHelper instance;
    /**
     * Static and set by each constructor, so any instance, even one held from before a city
     * change, opens the path of the most recently built city.
     */
    private static String mECity;
    /**
     * Cached connection, reused by getDataBase while it is open and in the requested mode.
     */
    private SQLiteDatabase database;

    @SuppressWarnings("WeakerAccess")
    public static synchronized OfflineDataDBHelper getInstance(String eCity) {
        if (!TextUtils.equals(mECity, eCity))
            instance = new OfflineDataDBHelper(eCity);
        return instance;
    }

    private OfflineDataDBHelper(String eCity) {
        mECity = eCity;
    }

    /**
     * Adds lookup indexes on the join columns used by the queries below. The statements have no IF
     * NOT EXISTS, so running this again on a file that already has them throws an SQLiteException
     * at the first statement.
     */
    public void addTableIndex() throws FileNotFoundException {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            // 创建表格的索引
            db.execSQL("CREATE INDEX index_stations ON stations(lineid, stationid);");
            db.execSQL("CREATE INDEX lines_ss_lineid ON lines(id);");
            db.execSQL("CREATE INDEX station_ss_stationid ON station(id);");
            db.execSQL("CREATE INDEX index_coordinate ON coordinate(stationsid);");
            db.execSQL("CREATE INDEX index_metro_stations ON metro_stations(lineid, stationid);");
            db.execSQL("CREATE INDEX metro_lines_mss_lineid ON metro_lines(id);");
            db.execSQL("CREATE INDEX metro_station_ss_stationid ON metro_station(id);");
            // Closes the SQLiteDatabase but leaves the field set; the next getDataBase sees it is
            // not open and drops it.
            db.close();
        }
    }

    public SQLiteDatabase getWritableDatabase() throws FileNotFoundException {
        synchronized (LOCK) {
            return getDataBase(true);
        }
    }

    public SQLiteDatabase getReadableDatabase() throws FileNotFoundException {
        synchronized (LOCK) {
            return getDataBase(false);
        }
    }

    /**
     * Reuses the cached connection only if it is still open and its read-only state fits the
     * request. For example, a cached read-only connection asked for in writable mode gives
     * writable == !true, which is false, so it is closed and the file is reopened for writing.
     */
    private SQLiteDatabase getDataBase(boolean writable) throws FileNotFoundException {
        if (null != database) {
            if (!database.isOpen()) {
                database = null;
            } else if (writable == !database.isReadOnly()) {
                return database;
            }
        }
        // Reached only when the cached connection is open but in the wrong mode; a closed one was
        // already set to null above.
        if (null != database) {
            database.close();
            database = null;
        }
        String dbPath = CityModel.getOfflineDataPath(mECity);
        File fileDb = new File(dbPath);
        if (fileDb.exists() && fileDb.isFile()) {
            // Read requests add OPEN_READONLY; both modes pass NO_LOCALIZED_COLLATORS, so SQLite
            // sets up no locale collators on open.
            database = SQLiteDatabase.openDatabase(dbPath, null, writable ? SQLiteDatabase.NO_LOCALIZED_COLLATORS
                    : SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
            //noinspection ResultOfMethodCallIgnored
            new File("/data/data/" + App.getInstance().getPackageName() + "/databases/main").mkdir();
            database.execSQL("PRAGMA temp_store_directory = '/data/data/" + App.getInstance().getPackageName() + "/databases/main'");
            return database;
        } else {
            // Also thrown when the path names a directory rather than a file.
            throw new FileNotFoundException("找不到数据文件");
        }
    }

    /**
     * Synchronized on the instance itself rather than LOCK, so it does not wait for a query that
     * holds LOCK on another thread.
     */
    public synchronized void close() {
        if (null != database) {
            database.close();
            database = null;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public List<String> getLineTypes() throws FileNotFoundException {
        List<String> kindList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select name from category", null);
                while (cursor.moveToNext()) {
                    kindList.add(cursor.getString(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                db.close();
            }
        }
        return kindList;
    }

    public List<TypedLine> getAllLines() throws FileNotFoundException {
        List<TypedLine> typedLineList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            if (db != null) {
                Cursor cur = null;
                try {
                    String lineTypeName = null;
                    List<SimpleLine> simpleLineList = null;
                    try {
                        // ORDER BY c.id keeps each category's lines next to each other, which the
                        // grouping loop below depends on.
                        cur = db.rawQuery("SELECT c.name AS c_name, l.name AS l_name, l.code AS l_code FROM category AS c INNER JOIN" +
                                " lines AS l ON c.id=l.categoryid ORDER BY c.id, l.number, l.id;", null);
                        SimpleLine simpleLine;
                        TypedLine typedLine;
                        while (cur.moveToNext()) {
                            String typeName = cur.getString(0);
                            if (!TextUtils.isEmpty(typeName)) {
                                simpleLine = new SimpleLine();
                                // A new TypedLine starts whenever the category name differs from
                                // the previous row's. For example, rows (A, 1), (A, 2), (B, 3)
                                // give two groups: A with two lines and B with one. Rows with an
                                // empty category name are skipped.
                                if (!TextUtils.equals(typeName, lineTypeName)) {
                                    lineTypeName = typeName;
                                    typedLine = new TypedLine();
                                    typedLine.setType(lineTypeName);
                                    simpleLineList = new ArrayList<>();
                                    typedLine.setLines(simpleLineList);
                                    typedLineList.add(typedLine);
                                }
                                simpleLine.setBusw(cur.getString(1));
                                simpleLine.setCode(cur.getString(2));
                                if (null != simpleLineList) {
                                    simpleLineList.add(simpleLine);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
            }
        }
        return typedLineList;
    }

    public List<SimpleLine> searchLine(String kw) throws FileNotFoundException {
        List<SimpleLine> searchLineList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            if (db != null) {
                Cursor cur = null;
                try {
                    // The keyword is wrapped in % on both sides, so any line name containing it
                    // matches, e.g. "12" also matches "112"; % or _ typed in the keyword act as
                    // wildcards too, and a null keyword becomes the text "null".
                    cur = db.rawQuery("SELECT lines.name, lines.code FROM lines WHERE lines.name LIKE ?;",
                            new String[]{
                                    "%" + kw + "%"
                            });
                    while (cur.moveToNext()) {
                        SimpleLine simpleLine = new SimpleLine();
                        simpleLine.setBusw(cur.getString(0));
                        simpleLine.setCode(cur.getString(1));
                        searchLineList.add(simpleLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
            }
        }
        return searchLineList;
    }

    /**
     * Looks up one line by code and returns null when none matches. Only the first joined row is
     * used. The company name is added when companyid is set and not "0".
     */
    public LineDetail getLine(String code) throws FileNotFoundException {
        LineDetail result = null;
        synchronized (LOCK) {
            LineDetail detail = null;
            SQLiteDatabase db = getReadableDatabase();
            if (db != null) {
                Cursor cur = null;
                try {
                    cur = db.rawQuery("SELECT l.id AS id, l.name AS name, l.code AS code, l.type AS type, lo.time AS time, lo.note AS " +
                            "note, lo.fare AS fare, lo.lastupdate AS lastupdate ,lo.companyid AS companyid FROM lines AS l INNER JOIN linesothe" +
                            "rs AS lo ON l.id = lo.lineid WHERE l.code = ?;", new String[]{code});
                    if (cur.getCount() == 0) {
                        // The finally block still closes the cursor and the connection before this
                        // null is returned.
                        return null;
                    }
                    cur.moveToFirst();
                    detail = new LineDetail();
                    detail.setId(cur.getString(0));
                    detail.setBusw(cur.getString(1));
                    detail.setCode(cur.getString(2));
                    detail.setKind(cur.getString(3));
                    detail.setShijian(cur.getString(4));
                    detail.setNote(cur.getString(5));
                    detail.setPiao(cur.getString(6));
                    detail.setZxdate(cur.getString(7));
                    String companyId = cur.getString(8);
                    if (!TextUtils.isEmpty(companyId) && !TextUtils.equals(companyId, "0")) {
                        // The first cursor is closed before being replaced, so the finally block
                        // only has to close the company cursor.
                        cur.close();
                        cur = db.rawQuery("SELECT name FROM company WHERE company.id=?", new String[]{companyId});
                        if (cur.getCount() != 0) {
                            cur.moveToFirst();
                            detail.setGjgs(cur.getString(0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
                // On an error partway through, a partly filled detail is still returned.
                result = detail;
            }
        }
        return result;
    }

    /**
     * Returns a row for each stop on the line whose id is passed, joining station, stations and
     * coordinate. The query has no ORDER BY, so rows come in whatever order SQLite's plan yields.
     * Each stop carries three pm values and three longitude/latitude pairs.
     */
    public List<OfflineLineStation> getLineStations(String lineId) throws FileNotFoundException {
        List<OfflineLineStation> lineStationList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                lineStationList = null;
            } else {
                Cursor cur = null;
                try {
                    cur = db.rawQuery(
                            "select s.id as id, s.name as name, s.code as code, ss.pm1 as pm1, ss.pm2 as pm2, ss.pm3 as pm3, c.longitude1 as " +
                                    "longitude1, c.latitude1 as latitude1, c.longitude2 as longitude2, c.latitude2 as latitude2, c.longitude3" +
                                    " as longitude3, c.latitude3 as latitude3 from station as s,stations as ss,coordinate as c where " +
                                    "s.id=ss.stationid and ss.id=c.stationsid and ss.lineid=?;",
                            new String[]{
                                    lineId
                            }
                    );
                    while (cur.moveToNext()) {
                        OfflineLineStation station = new OfflineLineStation();
                        station.setZid(cur.getString(0));
                        station.setZhan(cur.getString(1));
                        station.setCode(cur.getString(2));
                        station.setPm1(cur.getInt(3));
                        station.setPm2(cur.getInt(4));
                        station.setPm3(cur.getInt(5));
                        station.setLon1(cur.getString(6));
                        station.setLat1(cur.getString(7));
                        station.setLon2(cur.getString(8));
                        station.setLat2(cur.getString(9));
                        station.setLon3(cur.getString(10));
                        station.setLat3(cur.getString(11));
                        lineStationList.add(station);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
            }
        }
        return lineStationList;
    }

    public List<SimpleStation> searchStation(String kw) throws FileNotFoundException {
        List<SimpleStation> simpleStationList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            if (db != null) {
                Cursor cur = null;
                try {
                    // rn is the station name's length minus the keyword's, so shorter names, which
                    // are closer matches, come first: with keyword "AB", a station named "AB" gets
                    // rn 0 and one named "ABCD" gets rn 2. GROUP BY s.code keeps one row per
                    // station code.
                    cur = db.rawQuery("SELECT *, (length(s.zhan)-length(?)) as rn FROM station AS s WHERE s.zhan LIKE ? GROUP BY s.code ORDER BY rn;",
                            new String[]{
                                    kw, "%" + kw + "%"
                            });
                    while (cur.moveToNext()) {
                        SimpleStation simpleStation = new SimpleStation();
                        // SELECT * makes these indexes depend on the station table's column order,
                        // with rn appended after the last column; a schema change shifts them.
                        simpleStation.setT_name(cur.getString(1));
                        simpleStation.setZid(cur.getString(7));
                        simpleStation.setZhan(cur.getString(8));
                        simpleStation.setCode(cur.getString(3));
                        simpleStation.setXzhan(cur.getString(5));
                        simpleStation.setYzhan(cur.getString(6));
                        simpleStation.setEzhan(cur.getString(2));
                        simpleStationList.add(simpleStation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
            }
        }
        return simpleStationList;
    }

    /**
     * Matches by station code and uses the first row, returning null when nothing matches.
     */
    public StationDetail getStation(String code) throws FileNotFoundException {
        StationDetail result = null;
        synchronized (LOCK) {
            StationDetail detail = null;
            SQLiteDatabase db = getReadableDatabase();
            if (db != null) {
                Cursor cur = null;
                try {
                    cur = db.rawQuery("SELECT s.zid, s.zhan, s.code,s.pinyin, s.lng, s.lat FROM station AS s WHERE s.code=?;",
                            new String[]{
                                    code
                            });
                    if (cur.getCount() == 0) {
                        return null;
                    }
                    cur.moveToFirst();
                    detail = new StationDetail();
                    detail.setZid(cur.getString(0));
                    detail.setZhan(cur.getString(1));
                    detail.setCode(cur.getString(2));
                    // Pinyin goes into Ezhan, lng into Xzhan and lat into Yzhan, as the column
                    // order of the SELECT dictates.
                    detail.setEzhan(cur.getString(3));
                    detail.setXzhan(cur.getString(4));
                    detail.setYzhan(cur.getString(5));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
                result = detail;
            }
        }
        return result;
    }

    /**
     * Matches the station by its zid column, not its id. The joins in the WHERE clause act as
     * inner joins, so a line shows only if it has a category, a linesothers row and a company row.
     * DISTINCT drops lines met twice through the same stop.
     */
    public List<StationDetailLine> getStationLines(String stationZid) throws FileNotFoundException {
        List<StationDetailLine> stationLineList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                stationLineList = null;
            } else {
                Cursor cur = null;
                try {
                    cur = db.rawQuery("select distinct l.id as id,l.number as number,l.name as name,l.code as code,c.name as cate" +
                            "goryname,c.type as type,o.time as " +
                            "time,o.fare as fare,o.note as note,o.lastupdate " +
                            "as lastupdate,cp.name as companyname,o.start as start,o.end as end from station as s,stations as ss,lines as" +
                            " l,category as c,linesothers as o,company as cp where s.id=ss.stationid and ss.lineid=l.id and " +
                            "l.categoryid=c.id and l.id=o.lineid and " +
                            "o.companyid=cp.id and s.zid=? order by l.number;", new String[]{stationZid});
                    while (cur.moveToNext()) {
                        StationDetailLine stationLine = new StationDetailLine();
                        // Only id, name, code, time, start and end are copied; the other selected
                        // columns are read past.
                        stationLine.setId(cur.getString(0));
                        stationLine.setBusw(cur.getString(2));
                        stationLine.setCode(cur.getString(3));
                        stationLine.setShijian(cur.getString(6));
                        stationLine.setZhan_s(cur.getString(11));
                        stationLine.setZhan_e(cur.getString(12));
                        stationLineList.add(stationLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
            }
        }
        return stationLineList;
    }

    /**
     * Returns the name and coordinates of every metro station whose opened flag is 1, reading the
     * coordinates as doubles.
     */
    public List<MetroStation> getAllMetroStations() throws FileNotFoundException {
        List<MetroStation> stationList = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                stationList = null;
            } else {
                Cursor cur = null;
                try {
                    cur = db.rawQuery("SELECT name, longitude, latitude FROM metro_station AS ms WHERE ms.opened=1;", null);
                    while (cur.moveToNext()) {
                        MetroStation station = new MetroStation();
                        station.setName(cur.getString(0));
                        station.setLon(cur.getDouble(1));
                        station.setLat(cur.getDouble(2));
                        stationList.add(station);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                    close();
                }
            }
        }
        return stationList;
    }
}
