/*
 * Stores a per-city history of entries in a local SQLite table, each keyed by type, city and title
 * and carrying a data string, an online flag and an add time. One lazily created instance comes
 * from getInstance, and every public operation runs inside the same LOCK, so reads, upserts and
 * deletes on one instance never overlap. getHistory returns a city's rows newest first, optionally
 * limited to a set of type codes. addHistory replaces any row with the same type, city and title,
 * so re-adding an entry moves it to the top. The delete methods remove one entry, fixed sets of
 * type codes, or the whole table.
 */
package cn.zaltador.main.common.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import cn.zaltador.main.pojo.History

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class HistoryDBHelper private constructor(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Per-instance monitor; since the instance is a singleton, it serializes every database call
     * made through this helper.
     */
    private val LOCK = Any()

    // 获取用户搜索历史
    fun getHistory(eCity: String, vararg types: Int): List<History> {
        synchronized(LOCK) {
            val historys = ArrayList<History>()
            val sbQuery = StringBuilder()
            sbQuery.append("select * from ").append(TABLE_NAME).append(" where ")
                    .append(KEY_ECITY).append("=?")
            // With types (1, 3) the query becomes "select * from history where eCity=? and type in
            // (1,3) order by addTime DESC"; with no types the type filter is left out and every
            // type for the city is returned.
            if (types.size > 0) {
                sbQuery.append(" and ").append(KEY_TYPE).append(" in (")
                var i = 0
                val length = types.size
                while (i < length) {
                    // Only eCity is bound as a parameter; the type codes are Ints written straight
                    // into the SQL text.
                    sbQuery.append(types[i])
                    if (i != types.size - 1) {
                        sbQuery.append(",")
                    }
                    i++
                }
                sbQuery.append(")")
            }
            sbQuery.append(" order by ").append(KEY_ADD_TIME).append(" DESC")
            var cursor: Cursor? = null
            val db = readableDatabase
            try {
                cursor = db.rawQuery(sbQuery.toString(), arrayOf(eCity))
                // Each row is copied into a new History by column name, so the result order
                // follows the addTime DESC clause.
                while (cursor!!.moveToNext()) {
                    val history = History()
                    history.type = cursor.getInt(cursor.getColumnIndex(KEY_TYPE))
                    history.eCity = cursor.getString(cursor.getColumnIndex(KEY_ECITY))
                    history.title = cursor.getString(cursor.getColumnIndex(KEY_TITLE))
                    history.data = cursor.getString(cursor.getColumnIndex(KEY_DATA))
                    history.addTime = cursor.getLong(cursor.getColumnIndex(KEY_ADD_TIME))
                    history.isOnline = cursor.getInt(cursor.getColumnIndex(KEY_ISONLINE))
                    historys.add(history)
                }
            } catch (e: SQLiteException) {
                // An SQLiteException is printed and swallowed, so the caller gets whatever rows
                // were read before it, possibly an empty list.
                e.printStackTrace()
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
                db.close()
            }

            return historys
        }
    }

    // 添加一条历史记录
    fun addHistory(history: History): Boolean {
        synchronized(LOCK) {
            var result = false
            val db = writableDatabase
            // The delete of the old row and the insert of the new one share one transaction, so a
            // failed insert rolls back the delete too.
            db.beginTransaction()
            var cursor: Cursor? = null
            try {
                val sQueryOld = "select * from " + TABLE_NAME + " where " + KEY_TYPE + "=? and " + KEY_ECITY + "=? and " + KEY_TITLE + "=?"
                cursor = db.rawQuery(sQueryOld, arrayOf(history.type.toString(), history.eCity, history.title))
                // A row matching type, city and title is removed first, which keeps at most one
                // row per key once this method has run.
                if (cursor!!.count > 0) {
                    db.delete(TABLE_NAME, KEY_TYPE + "=? and " + KEY_ECITY + "=? and " + KEY_TITLE + "=?",
                            arrayOf(history.type.toString(), history.eCity, history.title))
                }
                cursor.close()

                val values = ContentValues()
                values.put(KEY_TYPE, history.type)
                values.put(KEY_ECITY, history.eCity)
                values.put(KEY_TITLE, history.title)
                values.put(KEY_DATA, history.data)
                values.put(KEY_ISONLINE, history.isOnline)
                values.put(KEY_ADD_TIME, history.addTime)
                result = db.insert(TABLE_NAME, null, values) != -1L

                // The transaction is marked successful only when insert returned a row id, not -1.
                if (result) {
                    db.setTransactionSuccessful()
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // endTransaction commits or rolls back depending on whether
                // setTransactionSuccessful was reached.
                db.endTransaction()
                if (cursor != null) {
                    cursor.close()
                }
                db.close()
            }
            return result
        }
    }

    // 删除一条历史记录
    @Synchronized
    fun deleteOneHistroy(history: History): Boolean {
        synchronized(LOCK) {
            val db = writableDatabase
            // Returns true only when exactly one row was removed; no match gives false, and so do
            // several matching rows.
            val result = db.delete(TABLE_NAME,
                    KEY_TYPE + "=? and " + KEY_ECITY + "=? and " + KEY_TITLE + "=?",
                    arrayOf(history.type.toString(), history.eCity, history.title)) == 1
            return result
        }
    }

    // 删除所有搜索历史
    @Synchronized
    fun deleteAllSearch(): Int {
        synchronized(LOCK) {
            val db = writableDatabase
            // Removes rows whose type is 1, 2 or 4 and returns how many were deleted.
            val delete = db.delete(TABLE_NAME, KEY_TYPE + "=? OR " + KEY_TYPE + "=? OR " + KEY_TYPE + "=?",
                    arrayOf(1.toString(), 2.toString(), 4.toString()))
            db.close()

            return delete
        }
    }

    // 删除所有换乘历史
    fun deleteAllTransfer(): Int {
        synchronized(LOCK) {
            val db = writableDatabase
            // Removes only rows of type 3.
            val delete = db.delete(TABLE_NAME, KEY_TYPE + "=?", arrayOf(3.toString()))
            db.close()

            return delete
        }
    }

    // 删除所有历史记录
    fun deleteAll(): Int {
        synchronized(LOCK) {
            val db = writableDatabase
            // A null where clause deletes every row and returns the count.
            val delete = db.delete(TABLE_NAME, null, null)
            db.close()

            return delete
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // _id is an autoincrement key that no query here reads; rows are found by type, city and
        // title instead.
        db.execSQL("CREATE TABLE " + TABLE_NAME +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_TYPE + " INT," +
                KEY_ECITY + " NVARCHAR(20)," +
                KEY_TITLE + " NVARCHAR(50)," +
                KEY_DATA + " TEXT," +
                KEY_ISONLINE + " INT," +
                KEY_ADD_TIME + " INT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only an upgrade from version 1 changes anything: it adds the isOnline and addTime
        // columns and then empties the table, so old rows are not kept with null values in the new
        // columns.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + KEY_ISONLINE + " INT")
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + KEY_ADD_TIME + " INT")
            db.delete(TABLE_NAME, null, null)
        }
    }

    companion object {

        val TABLE_NAME = "history"
        val KEY_ECITY = "eCity"
        val KEY_TITLE = "title"
        val KEY_DATA = "data"
        val KEY_TYPE = "type"
        val KEY_ISONLINE = "isOnline"
        val KEY_ADD_TIME = "addTime"
        /**
         * Raising this above 2 calls onUpgrade, which acts only when oldVersion is 1.
         */
        private var VERSION = 2
        private var DB_NAME = "historydb"
        private var instance: HistoryDBHelper? = null

        /**
         * Synchronized on the companion, so two threads calling this at once still create one
         * instance; later calls return it whatever context they pass.
         */
        @Synchronized
        @JvmStatic fun getInstance(context: Context): HistoryDBHelper? {
            if (null == instance) {
                instance = HistoryDBHelper(context, DB_NAME, null, VERSION)
            }

            return instance
        }
    }
}
