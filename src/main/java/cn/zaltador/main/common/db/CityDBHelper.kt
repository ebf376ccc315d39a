/*
 * Reads the bus city list from an existing SQLite file whose path comes from
 * CityModule.cityDBPath; it does not create that file. There is one instance, and its public
 * methods are @Synchronized, so they use the single database handle one call at a time. Each query
 * first calls openDataBase, which keeps the open handle when its read-only mode matches and
 * reopens it otherwise. closeDB releases the handle. getAllCity turns every cnbuscity row into a
 * City, and getCity keeps the row that matches the city names saved in AppPrefs.
 */
package cn.zaltador.main.common.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.City

import java.io.File
import java.io.FileNotFoundException

/**
 * 城市数据库的操作
 */
class CityDBHelper private constructor() {

    companion object {
        @Synchronized
        @JvmStatic fun getInstance(): CityDBHelper {
            return Inner.getInstance()
        }
    }

    /** 静态内部类单例 */
    private object Inner {
        /**
         * The nested object is set up on its first use, so the CityDBHelper is built the first
         * time getInstance runs.
         */
        private val instance = CityDBHelper()
        fun getInstance(): CityDBHelper {
            return instance
        }
    }

    /**
     * Null until the first successful open. closeDB sets it back to null.
     */
    private var database: SQLiteDatabase? = null

    /**
     * 打开城市数据库
     */
    @Throws(FileNotFoundException::class)
    private fun openDataBase(readOnly: Boolean) {
        // For example, a handle already open read-only with readOnly=true is reused, while a
        // read-write handle with readOnly=true is closed and reopened read-only.
        database?.run  {
            if (isReadOnly == readOnly) {
                // 已打开,防止无意义IO
                return
            }
        }
        database?.close()
        // With a null or empty path the method returns without reopening anything.
        val path = CityModule.cityDBPath ?: return
        if (path.isEmpty()) {
            return
        }
        val file = File(path)
        // 检查是否存在且为合法文件
        if (!file.exists() || !file.isFile) {
            // Neither getAllCity nor getCity catches this exception, so it reaches their callers.
            throw FileNotFoundException("找不到城市列表数据库")
        }
        database = SQLiteDatabase.openDatabase(path, null, if (readOnly) {
                // NO_LOCALIZED_COLLATORS opens the file without setting up locale collation
                // metadata, which would need writing to the file.
                SQLiteDatabase.OPEN_READONLY or SQLiteDatabase.NO_LOCALIZED_COLLATORS
            } else {
                SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.NO_LOCALIZED_COLLATORS
            })
        // 创建目录
        val tempStoreDir = File(UtilFile.getDataFilePath(App.instance) + "/databases/main")
        if (tempStoreDir.isDirectory || tempStoreDir.mkdir()) {
            database?.execSQL("PRAGMA temp_store_directory = '" + tempStoreDir.path + "'")
        }
    }

    /**
     * 关闭城市数据库
     */
    @Synchronized
    fun closeDB() {
        database?.run {
            if (isOpen) {
                close()
            }
            database = null
        }
    }

    /**
     * 获取所有城市
     *
     * @return list
     */
    @Synchronized
    fun getAllCity(): List<City> {
        openDataBase(true)
        val cityList = ArrayList<City>()
        var cursor: Cursor? = null
        try {
            // A null handle returns the empty list. On an SQLiteException the rows read before the
            // error are still returned.
            cursor = database?.rawQuery("SELECT * FROM cnbuscity;", null) ?: return cityList
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex("id"))
                val city = cursor.getString(cursor.getColumnIndex("city"))
                val ecity = cursor.getString(cursor.getColumnIndex("ecity"))
                val kind = cursor.getString(cursor.getColumnIndex("kind"))
                // zx and sh are stored as integers, and only 1 maps to true.
                val zx = (cursor.getInt(cursor.getColumnIndex("zx")) == 1)
                val sh = (cursor.getInt(cursor.getColumnIndex("sh")) == 1)
                val activeCity = City(id, city, ecity, kind, zx, sh)

                cityList.add(activeCity)
            }
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
        return cityList
    }

    /**
     * 获取当前城市
     *
     * @return 当前城市，找不到时为null
     */
    @Synchronized
    fun getCity(): City? {
        openDataBase(true)
        var city: City? = null
        var cursor: Cursor? = null
        try {
            cursor = database?.rawQuery("SELECT * FROM cnbuscity;", null) ?: return city
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex("id"))
                val cityName = cursor.getString(cursor.getColumnIndex("city"))
                val ecity = cursor.getString(cursor.getColumnIndex("ecity"))
                val kind = cursor.getString(cursor.getColumnIndex("kind"))
                val zx = (cursor.getInt(cursor.getColumnIndex("zx")) == 1)
                val sh = (cursor.getInt(cursor.getColumnIndex("sh")) == 1)
                val activeCity = City(id, cityName, ecity, kind, zx, sh)

                // A row matches only when both the English and the Chinese names equal the saved
                // ones. The loop does not stop at the first match, so when several rows match, the
                // last one read is returned; with no match the result is null.
                if (activeCity.eCity == AppPrefs.getCurrCityE() && activeCity.name == AppPrefs.getCurrCityC()) {
                    city = activeCity
                }
            }
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
        return city
    }
}
