/*
 * Stores bus arrival reminders in one local SQLite table, "bell", through a single shared
 * SQLiteOpenHelper. getInstance builds the helper lazily, and every query or change method takes
 * the shared LOCK around one statement or transaction, so the calls never interleave. Each row
 * maps to an ArriveNotify field by field, with vibrate kept as 1 or 0. getAll, getAllOn, add and
 * delete close the database when they finish. onCreate builds the table, and onUpgrade does
 * nothing because the schema has only version 1.
 */
package cn.zaltador.main.common.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import cn.zaltador.main.pojo.ArriveNotify

/**
 * 公交到达提醒数据库的操作
 */
class ArriveNotifyDBHelper private constructor(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?,
                                               version: Int)
    : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        /**
         * Shared by getAll, getAllOn, add, update, updateRing and delete, so only one of them runs
         * at a time across threads.
         */
        private val LOCK = Any()

        /**
         * Volatile, so a thread that skips the synchronized block still sees a fully built helper
         * and not a half-set reference.
         */
        @Volatile
        private var instance: ArriveNotifyDBHelper? = null

        /**
         * Double-checked locking: the outer null test avoids locking once the helper exists, and
         * the inner test stops two threads that both saw null from each building one. Only the
         * first caller's context is ever used.
         */
        @JvmStatic fun getInstance(context: Context): ArriveNotifyDBHelper {
            if (instance == null) {
                synchronized(ArriveNotifyDBHelper::class.java) {
                    if (instance == null) {
                        instance = ArriveNotifyDBHelper(context, DB_NAME, null, DB_VERSION)
                    }
                }
            }
            return instance!!
        }
        /** 数据库版本 */
        private const val DB_VERSION = 1

        /** 数据库名称 */
        private const val DB_NAME = "belldb"

        /** 表名称 */
        private const val TABLE_NAME = "bell"

        /** ID项的关键字 */
        const val KEY_ID = "_id"

        /** 闹铃名称 */
        const val KEY_NAME = "name"

        /** 闹铃声音 */
        const val KEY_RING = "ring"

        /** 提前距离 */
        const val KEY_DISTANCE = "distance"

        /** 是否震动 */
        const val KEY_SHAKE = "shake"

        /** 是否开启 */
        const val KEY_STATE = "state"

        /** 闹铃经度 */
        const val KEY_LON = "longitude"

        /** 闹铃纬度 */
        const val KEY_LAT = "latitude"
    }

    /**
     * 获取闹铃栏目数组
     *
     * @return list
     */
    fun getAll(): List<ArriveNotify> {
        synchronized(LOCK) {
        val db = readableDatabase
        val tmpArrayList = ArrayList<ArriveNotify>()
        // _id grows with AUTOINCREMENT, so ordering by _id DESC puts the most recently added
        // reminder at index 0.
        val cursor = db.query(TABLE_NAME, null, null, null, null, null, KEY_ID + " DESC", null)
        while (cursor.moveToNext()) {
            val ring = ArriveNotify()
            ring.id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
            ring.name = cursor.getString(cursor.getColumnIndex(KEY_NAME))
            ring.ring = cursor.getString(cursor.getColumnIndex(KEY_RING))
            ring.distance = cursor.getInt(cursor.getColumnIndex(KEY_DISTANCE))
            // Only a stored 1 reads as vibrate on; 0 or any other value reads as false.
            ring.isVibrate = cursor.getInt(cursor.getColumnIndex(KEY_SHAKE)) == 1
            ring.state = cursor.getInt(cursor.getColumnIndex(KEY_STATE))
            ring.lng = cursor.getDouble(cursor.getColumnIndex(KEY_LON))
            ring.lat = cursor.getDouble(cursor.getColumnIndex(KEY_LAT))
            tmpArrayList.add(ring)
        }
        cursor.close()
        db.close()
        return tmpArrayList
        }
    }

    /**
     * 获取开启闹铃栏目数组
     *
     * @return list
     */
    fun getAllOn(): List<ArriveNotify> {
        synchronized(LOCK) {
        val db = readableDatabase
        val tmpArrayList = ArrayList<ArriveNotify>()
        // A reminder counts as on only when state is exactly 1, so rows with state 0 or 2 are left
        // out.
        val cursor = db.query(TABLE_NAME, null, KEY_STATE + "=1", null, null, null, KEY_ID + " DESC", null)
        while (cursor.moveToNext()) {
            val ring = ArriveNotify()
            ring.id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
            ring.name = cursor.getString(cursor.getColumnIndex(KEY_NAME))
            ring.ring = cursor.getString(cursor.getColumnIndex(KEY_RING))
            ring.distance = cursor.getInt(cursor.getColumnIndex(KEY_DISTANCE))
            ring.isVibrate = cursor.getInt(cursor.getColumnIndex(KEY_SHAKE)) == 1
            ring.state = cursor.getInt(cursor.getColumnIndex(KEY_STATE))
            ring.lng = cursor.getDouble(cursor.getColumnIndex(KEY_LON))
            ring.lat = cursor.getDouble(cursor.getColumnIndex(KEY_LAT))
            tmpArrayList.add(ring)
        }
        cursor.close()
        db.close()
        return tmpArrayList
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an id returned by
        // add never comes to name a different reminder later.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_NAME + " NVARCHAR(50)," + KEY_RING + " NVARCHAR(50)," + KEY_DISTANCE + " INTEGER,"
            + KEY_SHAKE + " INTEGER," + KEY_STATE + " INTEGER," + KEY_LON + " double,"
            + KEY_LAT + " double" + ")")
    }

    /**
     * 添加闹铃栏目到闹铃信息数据库表并返回ID号
     * 如果闹铃的名称已经存在,则先执行删除,然后再添加
     *
     * @param arriveNotify 闹铃对象
     * @return id
     */
    fun add(arriveNotify: ArriveNotify): Int {
        // Stays -1 if an SQLException is thrown before the insert; insert itself also yields -1
        // when it fails, so -1 means nothing was saved.
        var id = -1
        synchronized(LOCK) {
            val db = writableDatabase
            var cursor: Cursor? = null
            try {
                db.beginTransaction()
                // The name acts as a unique key: any rows with the same name are found here and
                // removed before the new row goes in.
                cursor = db.query(TABLE_NAME, null, KEY_NAME + "=?", arrayOf(arriveNotify.name), null, null, null)
                if (cursor!!.count > 0) {
                    // The replacement row gets a fresh id, so an id a caller kept for the old row
                    // with this name no longer matches anything.
                    db.delete(TABLE_NAME, KEY_NAME + "=?", arrayOf(arriveNotify.name))
                }
                val cv = ContentValues()
                cv.put(KEY_NAME, arriveNotify.name)
                cv.put(KEY_RING, arriveNotify.ring)
                cv.put(KEY_DISTANCE, arriveNotify.distance)
                cv.put(KEY_SHAKE, if (arriveNotify.isVibrate) 1 else 0)
                cv.put(KEY_STATE, arriveNotify.state)
                cv.put(KEY_LON, arriveNotify.lng)
                cv.put(KEY_LAT, arriveNotify.lat)
                id = db.insert(TABLE_NAME, null, cv).toInt()
                // Marks the transaction for commit. If an exception skips this line,
                // endTransaction rolls back, and the earlier delete is undone with it.
                db.setTransactionSuccessful()
            } catch (ex: SQLException) {
                ex.printStackTrace()
            } finally {
                cursor?.close()
                // endTransaction commits or rolls back. It must run before db.close(), or the
                // transaction would be left open.
                db.endTransaction()
                db.close()
            }
        }
        return id
    }

    /**
     * 更新整个闹铃栏目信息
     *
     * @param arriveNotify 闹铃对象
     * @return boolean
     */
    fun update(arriveNotify: ArriveNotify): Boolean {
        synchronized(LOCK) {
            val db = writableDatabase
            val cv = ContentValues()
            cv.put(KEY_NAME, arriveNotify.name)
            cv.put(KEY_RING, arriveNotify.ring)
            cv.put(KEY_DISTANCE, arriveNotify.distance)
            cv.put(KEY_SHAKE, if (arriveNotify.isVibrate) 1 else 0)
            cv.put(KEY_STATE, arriveNotify.state)
            cv.put(KEY_LON, arriveNotify.lng)
            cv.put(KEY_LAT, arriveNotify.lat)
            // Finds the row by id and overwrites all seven columns, name included. Unlike add, it
            // does not look for other rows with the same name. It returns true when a row changed
            // and false when no row has that id.
            return db.update(TABLE_NAME, cv, "$KEY_ID=?", arrayOf(arriveNotify.id.toString())) > 0
        }
    }

     /**
      * 更新闹铃铃声
      *
      * @param arriveNotify 闹铃对象
      * @return boolean
      */
    fun updateRing(arriveNotify: ArriveNotify): Boolean {
        synchronized(LOCK) {
            val db = writableDatabase
            val cv = ContentValues()
            cv.put(KEY_RING, arriveNotify.ring)
            // Only the ring column changes; every other column keeps its stored value.
            return db.update(TABLE_NAME, cv, "$KEY_ID=?", arrayOf(arriveNotify.id.toString())) > 0
        }
    }

    /**
     * 删除该id代表的闹铃栏目
     *
     * @param id id
     * @return int
     */
    fun delete(id: Int): Int {
        synchronized(LOCK) {
            var db: SQLiteDatabase? = null
            try {
                db = writableDatabase
                // _id is the primary key, so the count is 1 when the row existed and 0 when it did
                // not.
                return db!!.delete(TABLE_NAME, "$KEY_ID=?", arrayOf(id.toString()))
            } catch (ex: SQLiteException) {
                ex.printStackTrace()
            } finally {
                db?.close()
            }
            // Reached only after an SQLiteException, so -1 means the delete failed, while 0 means
            // no row had that id.
            return -1
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // 数据库只有一个版本，无需升级处理
    }
}
