/*
 * Saves bus transfer plans per city in SQLite, each stored as Gson JSON in a content column. The
 * JSON of the first and last stop is stored beside it, in start and end. Lookups first narrow rows
 * by city, start and end, then compare the decoded or raw content. addTransferResult skips plans
 * whose JSON text is already stored. isAdded and delete match with TransferDetailPlan.isMatch, and
 * the deletes work by row id. One instance comes from getInstance, and its database work runs
 * under one lock, with the database closed after each call.
 */
package cn.zaltador.main.common.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.pojo.TransferDetailPlan

import com.google.gson.Gson

class TransferDBHelper private constructor(context: Context, name: String,
                                           factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Guards each database section so one thread's close cannot cut off another thread's query on
     * the shared instance.
     */
    private val LOCK = Any()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE " + TABLE_NAME +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_ECITY + " NVARCHAR(20)," +
                KEY_START + " TEXT," +
                KEY_END + " TEXT," +
                KEY_CONTENT + " TEXT," +
                KEY_ISONLINE + " INT)")
    }

    /**
     * Left empty because VERSION is 1 and no upgrade path exists yet.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    fun queryTransferResult(eCity: String): List<TransferDetailPlan> {
        val gson = Gson()

        val result = ArrayList<TransferDetailPlan>()
        synchronized(LOCK) {
        val db = readableDatabase
        // Null columns, grouping and order mean every column of the city's rows, in the order
        // SQLite returns them.
        val cursor = db.query(TABLE_NAME, null, KEY_ECITY + "=?", arrayOf(eCity), null, null, null)
        while (cursor.moveToNext()) {
            val plan = gson.fromJson(cursor.getString(cursor.getColumnIndex(KEY_CONTENT)), TransferDetailPlan::class.java)
            // The row id is not in the JSON, so it is copied from _id after decoding; delete(id)
            // and deleteAll need it later.
            plan.id = cursor.getLong(cursor.getColumnIndex(KEY_ID))
            result.add(plan)
        }

        cursor.close()
        db.close()
        }
        return result
    }

    fun addTransferResult(eCity: String, transferPlan: TransferDetailPlan): Boolean {
        synchronized(LOCK) {
            var result = false
            val gson = Gson()

            // zhans, when non-null, must hold at least one element, since get(0) and get(size - 1)
            // are called; for a single element, start and end are the same stop.
            val start = gson.toJson(transferPlan.zhans?.get(0)?.zhan)
            val end = gson.toJson(transferPlan.zhans?.get(transferPlan.zhans!!.size - 1)?.zhan)
            val content = gson.toJson(transferPlan)

            val db = writableDatabase
            val cursor = db.query(TABLE_NAME, null, KEY_ECITY + "=? and " + KEY_START + "=? and " + KEY_END + "=?",
                    arrayOf(eCity, start, end), null, null, null)
            var hasSame = false
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val queryContent = cursor.getString(cursor.getColumnIndex(KEY_CONTENT))
                    // This test compares the exact JSON text, so a plan that differs in any
                    // serialized field is inserted as a new row.
                    if (TextUtils.equals(content, queryContent)) {
                        hasSame = true
                        break
                    }
                }
            }

            cursor.close()

            if (!hasSame) {
                val values = ContentValues()
                values.put(KEY_ECITY, eCity)
                values.put(KEY_START, start)
                values.put(KEY_END, end)
                values.put(KEY_CONTENT, content)
                // The flag is stored as 0 when AppPrefs.isOnline() is true and as 1 otherwise.
                values.put(KEY_ISONLINE, if (AppPrefs.isOnline()) 0 else 1)
                result = db.insert(TABLE_NAME, null, values) != -1L
            }

            // result stays false both when a duplicate was found and when insert returned -1.
            db.close()

            return result
        }
    }

    /**
     * Returns the indices of plans already stored for the city, e.g. [0, 2] when the first and
     * third of three plans match; an empty list when none match, and null for a null or empty
     * input.
     */
    fun isAdded(eCity: String, transferPlanList: List<TransferDetailPlan>?): List<Int>? {
        if (transferPlanList != null && !transferPlanList.isEmpty()) {
            val gson = Gson()
            val resultPosition = ArrayList<Int>(transferPlanList.size)
            synchronized(LOCK) {
            val db = readableDatabase
            var i = 0
            val size = transferPlanList.size
            while (i < size) {
                val plan = transferPlanList[i]
                val start = gson.toJson(plan.zhans?.get(0)?.zhan)
                val end = gson.toJson(plan.zhans?.get(plan.zhans!!.size - 1)?.zhan)

                val cursor = db.query(TABLE_NAME, null, KEY_ECITY + "=? and " + KEY_START + "=? and " + KEY_END + "=?",
                        arrayOf(eCity, start, end), null, null, null)
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val queryPlan = gson.fromJson(cursor.getString(cursor.getColumnIndex(KEY_CONTENT)), TransferDetailPlan::class.java)
                        // Unlike addTransferResult, this check uses isMatch on the decoded plan,
                        // not text equality; break stops the scan once an index has been added.
                        if (plan.isMatch(queryPlan)) {
                            resultPosition.add(i)
                            break
                        }
                    }
                }

                cursor.close()
                i++
            }

            db.close()
            }
            return resultPosition
        }

        return null
    }

    /**
     * Deletes at most one row, the first stored plan for the city, start and end that isMatch
     * accepts; a null plan or no match leaves the table unchanged.
     */
    fun delete(eCity: String, transferDetailPlan: TransferDetailPlan?) {
        if (transferDetailPlan == null) {
            return
        }

        val gson = Gson()
        var targetIdForDelete: Long? = null

        synchronized(LOCK) {
        val db = readableDatabase
        val start = gson.toJson(transferDetailPlan.zhans?.get(0)?.zhan)
        val end = gson.toJson(transferDetailPlan.zhans?.get(transferDetailPlan.zhans!!.size - 1)?.zhan)

        val cursor = db.query(TABLE_NAME, null, KEY_ECITY + "=? and " + KEY_START + "=? and " + KEY_END + "=?",
                arrayOf(eCity, start, end), null, null, null)
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val queryPlan = gson.fromJson(cursor.getString(cursor.getColumnIndex(KEY_CONTENT)), TransferDetailPlan::class.java)
                if (transferDetailPlan.isMatch(queryPlan)) {
                    val id = cursor.getLong(cursor.getColumnIndex(KEY_ID))
                    targetIdForDelete = id
                    break
                }
            }
        }

        cursor.close()
        db.close()
        }

        // The delete by id runs after the lock block has ended, and delete(id) takes the lock
        // again and reopens the database itself.
        targetIdForDelete?.let { delete(it) }
    }

    fun delete(id: Long) {
        synchronized(LOCK) {
            val db = writableDatabase
            db.delete(TABLE_NAME, KEY_ID + "=?", arrayOf(id.toString()))
            db.close()
        }
    }

    /**
     * All deletes share one transaction, which is always marked successful; a null or empty list
     * does nothing.
     */
    fun deleteAll(idList: List<Long>?) {
        if (idList != null && !idList.isEmpty()) {
            synchronized(LOCK) {
                val db = writableDatabase
                db.beginTransaction()
                for (id in idList) {
                    db.delete(TABLE_NAME, KEY_ID + "=?", arrayOf(id.toString()))
                }
                db.setTransactionSuccessful()
                db.endTransaction()
                db.close()
            }
        }
    }

    companion object {
        val KEY_ID = "_id"
        val KEY_START = "start"
        val KEY_END = "end"
        val KEY_ECITY = "eCity"
        val KEY_CONTENT = "content"
        val KEY_ISONLINE = "isOnline"
        private var DB_NAME = "BusTransfer.db"
        private var VERSION = 1
        private var TABLE_NAME = "bus_transfer"
        private var instance: TransferDBHelper? = null

        /**
         * Synchronized lazy creation keeps one instance per process; the cast cannot fail because
         * instance was just set if it was null.
         */
        @Synchronized
        @JvmStatic fun getInstance(context: Context): TransferDBHelper {
            if (null == instance) {
                instance = TransferDBHelper(context, DB_NAME, null, VERSION)
            }

            return instance as TransferDBHelper
        }
    }
}
