/*
 * Reads bus and metro data for one city from a prebuilt offline SQLite file and turns the rows
 * into app model objects. A single instance keeps one database handle and the current city key,
 * and every public method is synchronized on it, so queries run one at a time. Each query first
 * calls openDataBase, which finds the file through CityModule for the city set by changeCity, so
 * changeCity must come before any query. closeDB releases the handle and also clears the city.
 */
package cn.zaltador.main.common.db

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import cn.zaltador.main.App
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineType
import cn.zaltador.main.pojo.MetroLine
import cn.zaltador.main.pojo.MetroStation
import cn.zaltador.main.pojo.OfflineLineDetailStation
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.StationDetailLine
import cn.zaltador.main.pojo.StationDetailPlatform
import java.io.File
import java.io.FileNotFoundException

/**
 * The constructor is private, so the only instance is the one held by Inner and reached through
 * the companion.
 */
class OfflineDBHelper private constructor() {

    /**
     * Inner is a holder object, so the instance is created when Inner is first used rather than
     * when the class loads.
     */
    private object Inner {
        private val instance = OfflineDBHelper()
        fun getInstance() = instance
    }

    /**
     * This is the one shared handle that every query reads. It is reopened only when the requested
     * read/write mode changes or after closeDB.
     */
    private var database: SQLiteDatabase? = null
    /**
     * This city key is passed to CityModule.getOfflineDataPath. It is null until changeCity sets
     * it, and closeDB sets it back to null.
     */
    private var currECity: String? = null

    /**
     * Opens the current city's file in the requested mode, reusing the existing handle when its
     * mode already fits. It throws FileNotFoundException when the path does not name an existing
     * regular file.
     */
    @Throws(FileNotFoundException::class)
    @Synchronized
    private fun openDataBase(writable: Boolean) {
        // The open handle is kept, with no reopen, when isReadOnly is the opposite of the requested
        // flag; otherwise it is closed below and reopened, so only one handle is ever held.
        if (database != null && database?.isReadOnly != writable) return
        database?.close()

        // currECity!! throws if no city has been set since construction or the last closeDB. A
        // null or empty path returns without opening a new handle.
        val path = CityModule.getOfflineDataPath(currECity!!) ?: return
        if (path.isEmpty()) return

        val db = File(path)
        if (!db.exists() || !db.isFile) {
            throw FileNotFoundException("找不到数据文件")
        }

        // NO_LOCALIZED_COLLATORS opens the file without the Android locale collation setup.
        database = SQLiteDatabase.openDatabase(path, null, if (writable) {
            SQLiteDatabase.OPEN_READWRITE or
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS
        } else {
            SQLiteDatabase.OPEN_READONLY or
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS
        })


        val path2 = UtilFile.getDataFilePath(App.getInstance())
        val s = path2 + App.getInstance().packageName + "/databases/main"
        val file = File(s)
        if (file.mkdir()) {
            database?.execSQL("PRAGMA temp_store_directory = " + "'/data/data/" + App.getInstance().packageName + "/databases/main'")

        }
    }

    /**
     * Creates lookup indexes on the join and filter columns that the queries below use. It then
     * closes the database.
     */
    @Synchronized
    fun addTableIndex() {
        openDataBase(true)
        // All seven statements share one try. The first SQLException, such as an index name that
        // already exists on a repeat run, skips every statement after it.
        try {
            database?.execSQL("CREATE INDEX index_stations ON stations(lineid, stationid);")
            database?.execSQL("CREATE INDEX lines_ss_lineid ON lines(id);")
            database?.execSQL("CREATE INDEX station_ss_stationid ON station(id);")
            database?.execSQL("CREATE INDEX index_coordinate ON coordinate(stationsid);")
            database?.execSQL("CREATE INDEX index_metro_stations ON metro_stations(lineid, stationid);")
            database?.execSQL("CREATE INDEX metro_lines_mss_lineid ON metro_lines(id);")
            database?.execSQL("CREATE INDEX metro_station_ss_stationid ON metro_station(id);")
        } catch (ignored: SQLException) {
            ignored.printStackTrace()
        }

        // closeDB also clears currECity, so callers must call changeCity again before the next
        // query.
        closeDB()
    }

    /**
     * Switching to a different city closes the handle so the next openDataBase loads the new
     * city's file. Passing the current city keeps the open handle.
     */
    @Synchronized
    fun changeCity(eCity: String) {
        if (currECity == eCity) return
        closeDB()

        currECity = eCity
    }

    /**
     * Closes the handle if it is open and drops it. It always forgets the city, even when no
     * handle was open.
     */
    @Synchronized
    fun closeDB() {
        database?.let {
            if (it.isOpen) it.close()
            database = null
        }
        currECity = null
    }

    /**
     * Builds category groups of lines from one joined query. It returns the groups in category-id
     * order, with each group's lines ordered by number and then id. On SQLiteException it returns
     * the groups built so far.
     */
    @Synchronized
    fun getAllLines(): List<LineType> {
        openDataBase(false)
        val result = ArrayList<LineType>()
        var lastCategory: String? = null

        var list: ArrayList<Line>? = null

        try {
            // Grouping relies on ORDER BY c.id keeping all rows of a category next to each other.
            // The loop starts a new group only when the name changes.
            database!!.rawQuery("SELECT c.name AS c_name, l.name AS l_name, l.code AS l_code FROM category AS c INNER JOIN lines AS l ON c.id=l.categoryid ORDER BY c.id, l.number, l.id;", null).use {
                while (it.moveToNext()) {
                    val categoryType = it.getString(0)
                    if (categoryType.isNullOrEmpty()) continue

                    // Rows whose category is null or empty are skipped. For example, rows (A, L1),
                    // (A, L2), (B, L3) give two LineType entries: A holding [L1, L2] and B holding
                    // [L3].
                    if (categoryType != lastCategory) {
                        list = ArrayList<Line>()
                        result.add(LineType("", categoryType, list!!))
                        lastCategory = categoryType
                    }

                    val lineName = it.getString(1)
                    val lineCode = it.getString(2)

                    val line = Line(lineName, lineCode)

                    list?.let { list ->
                        list.add(line)
                    }
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Finds lines whose name contains the keywords anywhere. Because the term is wrapped as
     * %keywords% in a LIKE, any % or _ in the input also acts as a wildcard.
     */
    @Synchronized
    fun searchLine(keywords: String): List<Line> {
        openDataBase(false)
        val list = ArrayList<Line>()
        try {
            database!!.rawQuery("SELECT lines.name, lines.code FROM lines WHERE lines.name LIKE ?;", arrayOf("%$keywords%")).use {
                while (it.moveToNext()) {
                    val lineName = it.getString(0)
                    val lineCode = it.getString(1)
                    list.add(Line(lineName, lineCode))
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Looks up one line by code, joined with its linesothers row. It uses only the first matching
     * row and returns null when there is no match.
     */
    @Synchronized
    fun getLineDetail(code: String): LineDetail? {
        openDataBase(false)
        var detail: LineDetail? = null
        try {
            database!!.rawQuery("SELECT l.id AS id, l.name AS name, l.code AS code, l.type AS type, lo.time AS time, lo.note AS note, lo.fare AS fare, lo.lastupdate AS lastupdate ,lo.companyid AS companyid FROM lines AS l INNER JOIN linesothers AS lo ON l.id = lo.lineid WHERE l.code = ?;", arrayOf(code)).use {
                if (it.count != 0) {
                    it.moveToFirst()
                    val lineId = it.getString(0)
                    val lineName = it.getString(1)
                    val code = it.getString(2)
                    val type = it.getString(3)
                    val time = it.getString(4)
                    val note = it.getString(5)
                    val fare = it.getString(6)
                    val lastUpdate = it.getString(7)
                    //获取companyid
                    val companyid = it.getString(8)
                    var company = ""

                    // The company name is looked up only for a non-empty id other than "0".
                    // Otherwise, or when the company row is missing, the company stays "".
                    if (!companyid.isNullOrEmpty() && companyid != "0") {
                        database!!.rawQuery("SELECT name FROM company WHERE company.id=?", arrayOf(companyid)).use { cursor ->
                            if (cursor.count == 0) {
                                company = ""
                            } else {
                                cursor.moveToFirst()
                                company = cursor.getString(0)
                            }
                        }
                    }
                    detail = LineDetail(lineId, lineName, code, time, lastUpdate, type, company, fare, note, null, null, false, null, null)
                }
            }
        } catch (e: SQLiteException) {
            // whatever was read so far is returned
        }
        return detail
    }

    /**
     * Lists every station on a line, with its three pm values and three coordinate pairs. Each pm
     * value is paired with the two coordinate columns of the same index.
     */
    @Synchronized
    fun getLineDetailStations(lineId: String): List<OfflineLineDetailStation> {
        openDataBase(false)
        val list = ArrayList<OfflineLineDetailStation>()
        try {
            // These are inner joins, so a stations row without a matching station or coordinate
            // row is left out. No ORDER BY is given, so the row order is whatever SQLite returns.
            database!!.rawQuery("SELECT s.zid AS zid,s.id AS t_id,s.zhan AS zhan,s.name AS t_name,s.code AS code,ss.pm1 AS pm1,ss.pm2 AS pm2,ss.pm3 AS pm3,c.longitude1 AS longitude1,c.latitude1 AS latitude1,c.longitude2 AS longitude2,c.latitude2 AS latitude2,c.longitude3 AS longitude3,c.latitude3 AS latitude3 FROM station AS s,stations AS ss,coordinate AS c WHERE s.id=ss.stationid AND ss.id=c.stationsid AND ss.lineid=?;", arrayOf(lineId)).use {
                while (it.moveToNext()) {
                    val zId = it.getString(0)
                    val tId = it.getString(1)
                    val zhanName = it.getString(2)
                    val tName  = it.getString(3)
                    val code = it.getString(4)
                    val pm1 = it.getInt(5)
                    val pm2 = it.getInt(6)
                    val pm3 = it.getInt(7)

                    val t1Lat = it.getString(8)
                    val t1Lng = it.getString(9)

                    val t2Lat = it.getString(10)
                    val t2Lng = it.getString(11)

                    val t3Lat = it.getString(12)
                    val t3Lng = it.getString(13)

                    list.add(OfflineLineDetailStation(zId, tId, zhanName, tName, code, pm1, t1Lat, t1Lng, pm2, t2Lat, t2Lng, pm3, t3Lat, t3Lng))
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * Searches station names by substring. It keeps one row per station code and ranks shorter
     * names first.
     */
    @Synchronized
    fun searchStation(keywords: String): List<Station> {
        openDataBase(false)
        val list = ArrayList<Station>()
        try {
            // The first ? binds the raw keywords and the second the wildcard form. rn is the name
            // length minus the keyword length, so with a 2-character keyword, names of length 2
            // and 5 get rn 0 and 3, and the exact-length name sorts first.
            database!!.rawQuery("SELECT *, (length(s.zhan)-length(?)) as rn FROM station AS s WHERE s.zhan LIKE ? GROUP BY s.code ORDER BY rn;", arrayOf(keywords, "%$keywords%")).use {
                while (it.moveToNext()) {
                    // The column indexes come from SELECT *, so they depend on the column order of
                    // the station table. rn is added as the last column.
                    val zhanId = it.getString(7)
                    val tId = it.getString(8)
                    val lat = it.getString(1)
                    val stationName = it.getString(3)
                    val stationCode = it.getString(2)
                    val pm1 = it.getString(5)
                    val pm2 = it.getString(6)
                    list.add(Station(zhanId, tId, lat, stationName, stationCode, pm2, pm1))
                }
            }
        } catch (e: SQLiteException) {
            // whatever was read so far is returned
        }
        return list
    }

    /**
     * Reads one station row by code for the detail header. It returns null when no row matches,
     * and the two trailing fields are left null.
     */
    @Synchronized
    fun getStationDetail(code: String): StationDetail? {
        openDataBase(false)
        var detail: StationDetail? = null
        try {
            database!!.rawQuery("SELECT s.zid, s.zhan, s.code,s.pinyin, s.lng, s.lat FROM station AS s WHERE s.code=?;", arrayOf(code)).use {
                if (it.count != 0) {
                    it.moveToFirst()
                    val zId = it.getString(0)
                    val stationName = it.getString(1)
                    val pinyin = it.getString(3)
                    val code = it.getString(2)
                    val lng = it.getString(4)
                    val lat = it.getString(5)
                    detail = StationDetail(zId, stationName, pinyin, code, lng, lat, null, null)
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        return detail
    }

    /**
     * Returns one entry per station row that shares the code. The values are read by position from
     * SELECT *, and the last argument is always 0.
     */
    @Synchronized
    fun getStationDetailPlatforms(code: String): List<StationDetailPlatform> {
        openDataBase(false)
        val list = ArrayList<StationDetailPlatform>()
        try {
            database!!.rawQuery("SELECT * FROM station WHERE station.code = ?;", arrayOf(code))
                    .use {
                        while (it.moveToNext()) {
                            val tId = it.getString(0)
                            val lat = it.getString(5)
                            val lng = it.getString(6)
                            val name = it.getString(1)
                            list.add(StationDetailPlatform(tId, lat, lng, name, 0))
                        }
                    }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Lists the lines that stop at any station with this code. GROUP BY l.id keeps one row per
     * line, ordered by l.number.
     */
    @Synchronized
    fun getStationDetailLines(code: String): List<StationDetailLine> {
        openDataBase(false)
        val list = ArrayList<StationDetailLine>()
        try {
            // Every join is an inner join. A line with no linesothers row, or whose companyid has
            // no company row, is therefore missing from the result.
            database!!.rawQuery("SELECT distinct l.id AS id, l.number AS number, l.name AS name, l.code AS code, c.name AS categoryname, c.type AS type, o.time AS time, o.fare AS fare, o.note AS note, o.lastupdate AS lastupdate, cp.name AS companyname, o.start AS start, o.end AS end, s.id AS tid FROM station AS s,stations AS ss,lines AS l,category AS c,linesothers AS o,company AS cp WHERE s.id=ss.stationid AND ss.lineid=l.id AND l.categoryid=c.id AND l.id=o.lineid AND o.companyid=cp.id AND s.code=? GROUP BY l.id ORDER BY l.number;", arrayOf(code)).use {
                while (it.moveToNext()) {
                    val id = it.getString(0)
                    val name = it.getString(2)
                    val desc = it.getString(6)
                    val start = it.getString(11)
                    val end = it.getString(12)
                    //tid
                    val t_id = it.getString(13)
                    val stationId = it.getString(3)
                    list.add(StationDetailLine(id, name, desc, start, end, null, null, null, null, stationId, t_id))
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * Lists the lines serving one station id, with pm1, pm2 and pm3 each summed over that
     * station's stations rows per line.
     */
    @Synchronized
    fun getPlatformLine(tid: String): List<PlatformLine> {
        openDataBase(false)
        val list = ArrayList<PlatformLine>()
        try {
            // The station is matched on ss.stationid. When nothing matches, the result is empty.
            database!!.rawQuery("SELECT l.id AS line_id, l.name AS line_name, l.code AS line_code,  o.start AS line_start, o.end AS line_end, s.id AS tid, SUM(ss.pm1) AS pm1, SUM(ss.pm2) AS pm2, SUM(ss.pm3) AS pm3 FROM station AS s, lines AS l, (linesothers AS o INNER JOIN stations AS ss) WHERE ((((s.id = ss.stationid) AND (ss.lineid = l.id)) AND (l.id = o.lineid)) AND (ss.stationid =?)) GROUP BY l.id ORDER BY l.id", arrayOf(tid)).use {
                // If the pm1 sum or the pm2 sum is 0, the line gives a single entry carrying the
                // pm3 sum. Otherwise it gives two entries, one with the pm1 sum and one with the
                // pm2 sum. For example, sums (1, 0, 1) give one entry with "1", and sums (1, 1, 0)
                // give two entries.
                while (it.moveToNext()) {
                    //line_id,line_name,line_first-end,line_code,(tid,pm1)|(tid,pm2)
                    //单向
                    if (it.getInt(6) == 0 || it.getInt(7) == 0) {
                        val lineId = it.getString(0)
                        val lineName = it.getString(1)
                        val lineStart = it.getString(3)
                        val lineEnd = it.getString(4)
                        val tId = it.getString(5)
                        val stationName = it.getString(2)
                        val num = "0"
                        list.add(PlatformLine(lineId, lineName, lineStart, lineEnd, tId, num, it.getString(8), stationName))
                    } else {
                        val stationName = it.getString(2)

                        run {
                            val lineId = it.getString(0)
                            val lineName = it.getString(1)
                            val lineStart = it.getString(3)
                            val lineEnd = it.getString(4)
                            val tId = it.getString(5)
                            val tPm1 = it.getString(6)
                            val num = "0"
                            list.add(PlatformLine(lineId, lineName, lineStart, lineEnd, tId, num, tPm1, stationName))
                        }

                        run {
                            val lineId = it.getString(0)
                            val lineName = it.getString(1)
                            val lineStart = it.getString(3)
                            val lineEnd = it.getString(4)
                            val tId = it.getString(5)
                            val tPm2 = it.getString(7)
                            val num = "0"
                            list.add(PlatformLine(lineId, lineName, lineStart, lineEnd, tId, num, tPm2, stationName))
                        }
                    }
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * Returns only stations with opened = 1. Each gets an empty line list and an empty final
     * string.
     */
    @Synchronized
    fun getAllMetroStations(): List<MetroStation> {
        openDataBase(false)
        val list = ArrayList<MetroStation>()
        try {
            database!!.rawQuery("SELECT name, longitude, latitude FROM metro_station AS ms WHERE ms.opened=1;", null).use {
                while (it.moveToNext()) {
                    //m.name, m.longitude, m.latitude
                    val name = it.getString(0)
                    val lat = it.getDouble(1)
                    val lng = it.getDouble(2)
                    val lines = ArrayList<MetroLine>()
                    list.add(MetroStation(name, lat, lng, lines, ""))
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * Returns line_color for the first metro_lines row whose bus_line_code matches. It returns ""
     * when no row matches or the query fails.
     */
    @Synchronized
    fun getLineColor(lineId: String): String {
        openDataBase(false)
        var color = ""
        val sql = "SELECT  line_color FROM metro_lines  WHERE bus_line_code = ?;"
        try {
            database!!.rawQuery(sql, arrayOf(lineId)).use {
                if (it.count > 0) {
                    it.moveToFirst()
                    color = it.getString(0)
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return color
    }

    companion object {
        @Synchronized
        fun getInstance() = Inner.getInstance()

        /**
         * The JvmName annotation makes the Java getter instance() instead of getInstance(), which
         * avoids a clash with the companion's getInstance function.
         */
        @get:JvmName("instance")
        val instance: OfflineDBHelper get() = Inner.getInstance()
    }
}
