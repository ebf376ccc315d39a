/*
 * Stores user-defined plans in one local SQLite table through a single shared helper. Callers get
 * it from getInstance, write plans with addPlan or addPlans, read them back filtered by their
 * special value with listPlans, and change or remove a row by its local _id. Writes treat the plan
 * name as a key: a row with the same describe value is deleted before the new row is inserted, in
 * the same transaction. Most methods close the database when done, so the next call reopens it
 * through SQLiteOpenHelper.
 */
package cn.zaltador.main.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import cn.zaltador.main.bean.CustomPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over the custom plan table. Inserts, updates and deletes are serialised on LOCK.
 * listPlans takes it as well.
 */
public class CustomPlanDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
     * oldVersion.
     */
    private static final int VERSION = 2;
    private static final String DB_NAME = "BusCustomPlan.db";
    public static final String TABLE_NAME = "custom_plan";
    public static final String KEY_ID = "_id";
    public static final String KEY_ECITY = "ecity";
    public static final String KEY_DESCRIBE = "describe";
    public static final String KEY_PLACE = "place";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LON = "lon";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_IS_DEFAULT = "isDefault";
    public static final String KEY_SPECIAL = "special";
    public static final String KEY_SERVICE_ID = "serviceID";

    /**
     * Instance lock; getInstance keeps one helper per process, so every caller shares this same
     * lock.
     */
    private final Object LOCK = new Object();
    private static CustomPlanDBHelper instance;

    /**
     * Static synchronized, so two threads asking at once cannot build two helpers over the same
     * file.
     */
    public static synchronized CustomPlanDBHelper getInstance(Context context) {
        if (null == instance) {
            instance = new CustomPlanDBHelper(context, DB_NAME, null, VERSION);
        }
        return instance;
    }

    private CustomPlanDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID autoincrements and becomes the plan's local id; KEY_SERVICE_ID holds the plan's
        // own id, so the two must not be mixed up.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_ECITY + " NVARCHAR(20)," +
                KEY_DESCRIBE + " NVARCHAR(50)," +
                KEY_PLACE + " NVARCHAR(100)," +
                KEY_TYPE + " INT," +
                KEY_LON + " DOUBLE," +
                KEY_LAT + " DOUBLE," +
                KEY_PRIORITY + " INT," +
                KEY_IS_DEFAULT + " INT(1)," +
                KEY_SPECIAL + " INT," +
                KEY_SERVICE_ID + " INT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 has steps; any other old version leaves the schema untouched.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + KEY_SPECIAL + " INT");
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + KEY_SERVICE_ID + " INT");
                // The two new columns are null in every old row, so the table is emptied instead
                // of keeping incomplete plans.
                db.delete(TABLE_NAME, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Inserts the whole list in one transaction and returns how many inserts got a row id. For
     * example, three plans where the second's name is already stored delete that old row, insert
     * all three and return 3. Any SQLiteException skips setTransactionSuccessful, so the whole
     * batch is rolled back and 0 is returned.
     */
    public int addPlans(List<CustomPlan> customPlanList) {
        int successCount = 0;
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                for (CustomPlan customPlan : customPlanList) {
                    ContentValues cv = new ContentValues();
                    cv.put(KEY_ECITY, customPlan.getCity());
                    cv.put(KEY_DESCRIBE, customPlan.getName());
                    cv.put(KEY_PLACE, customPlan.getPlace());
                    cv.put(KEY_TYPE, customPlan.getType());
                    cv.put(KEY_LAT, customPlan.getLat());
                    cv.put(KEY_LON, customPlan.getLng());
                    cv.put(KEY_PRIORITY, customPlan.getPriority());
                    cv.put(KEY_SPECIAL, customPlan.getSpecial());
                    cv.put(KEY_SERVICE_ID, customPlan.getId());
                    // Deleting matches on name, so every stored row with this name goes, not just
                    // one; the cursor only decides whether the delete is needed.
                    Cursor c = db.query(TABLE_NAME, null, KEY_DESCRIBE + "=?", new String[]{customPlan.getName()}, null, null, null);
                    boolean exists = c.getCount() > 0;
                    if (exists) {
                        db.delete(TABLE_NAME, KEY_DESCRIBE + "=?", new String[]{customPlan.getName()});
                    }
                    c.close();
                    // A -1 id means the insert failed without an exception; that plan is just not
                    // counted and the loop goes on.
                    long id = db.insert(TABLE_NAME, null, cv);
                    if (id != -1) {
                        successCount++;
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
                // The rollback in endTransaction undoes inserts already counted, so the count is
                // reset to match.
                successCount = 0;
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        return successCount;
    }

    /**
     * Same replace-by-name step as addPlans for one plan; returns the new _id, or -1 when the
     * insert fails or an SQLiteException rolls it back.
     */
    public long addPlan(CustomPlan customPlan) {
        long id = -1;
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues cv = new ContentValues();
                cv.put(KEY_ECITY, customPlan.getCity());
                cv.put(KEY_DESCRIBE, customPlan.getName());
                cv.put(KEY_PLACE, customPlan.getPlace());
                cv.put(KEY_TYPE, customPlan.getType());
                cv.put(KEY_LAT, customPlan.getLat());
                cv.put(KEY_LON, customPlan.getLng());
                cv.put(KEY_PRIORITY, customPlan.getPriority());
                cv.put(KEY_SPECIAL, customPlan.getSpecial());
                cv.put(KEY_SERVICE_ID, customPlan.getId());
                Cursor c = db.query(TABLE_NAME, null, KEY_DESCRIBE + "=?", new String[]{customPlan.getName()}, null, null, null);
                boolean exists = c.getCount() > 0;
                if (exists) {
                    db.delete(TABLE_NAME, KEY_DESCRIBE + "=?", new String[]{customPlan.getName()});
                }
                c.close();
                id = db.insert(TABLE_NAME, null, cv);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        return id;
    }

    /**
     * Returns plans whose special column equals any of the given values; with no values it returns
     * an empty list without touching the database.
     */
    public List<CustomPlan> listPlans(int... special) {
        List<CustomPlan> customPlanList = new ArrayList<>();
        if (special.length > 0) {
            synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            String selection = null;
            String[] selectionArgs = new String[special.length];
            // Builds an OR chain with one placeholder per value, e.g. special {1, 3} gives
            // "special = ? or special = ?" with args {"1", "3"}.
            for (int i = 0; i < special.length; i++) {
                if (0 == i) {
                    selection = KEY_SPECIAL + " = ?";
                } else {
                    selection += " or " + KEY_SPECIAL + " = ?";
                }
                selectionArgs[i] = String.valueOf(special[i]);
            }
            Cursor c = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
            while (c.moveToNext()) {
                CustomPlan customPlan = new CustomPlan();
                customPlan.setId(c.getInt(c.getColumnIndex(KEY_SERVICE_ID)));
                customPlan.setLocalId(c.getInt(c.getColumnIndex(KEY_ID)));
                customPlan.setName(c.getString(c.getColumnIndex(KEY_DESCRIBE)));
                customPlan.setPlace(c.getString(c.getColumnIndex(KEY_PLACE)));
                // Lat and lon are stored as DOUBLE but read back with getString, so SQLite hands
                // over their text form.
                customPlan.setLat(c.getString(c.getColumnIndex(KEY_LAT)));
                customPlan.setLng(c.getString(c.getColumnIndex(KEY_LON)));
                customPlan.setType(c.getInt(c.getColumnIndex(KEY_TYPE)));
                customPlan.setSpecial(c.getInt(c.getColumnIndex(KEY_SPECIAL)));
                customPlan.setPriority(c.getInt(c.getColumnIndex(KEY_PRIORITY)));
                customPlanList.add(customPlan);
            }
            c.close();
            db.close();
            }
        }
        return customPlanList;
    }

    /**
     * Overwrites every stored field of the row whose _id equals the plan's local id, and reports
     * true when at least one row changed. It does not check names, so it can leave two rows
     * sharing one describe value. This method leaves the database open.
     */
    public boolean updatePlans(CustomPlan customPlan) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(KEY_ECITY, customPlan.getCity());
            cv.put(KEY_DESCRIBE, customPlan.getName());
            cv.put(KEY_PLACE, customPlan.getPlace());
            cv.put(KEY_TYPE, customPlan.getType());
            cv.put(KEY_LAT, customPlan.getLat());
            cv.put(KEY_LON, customPlan.getLng());
            cv.put(KEY_PRIORITY, customPlan.getPriority());
            cv.put(KEY_SPECIAL, customPlan.getSpecial());
            cv.put(KEY_SERVICE_ID, customPlan.getId());
            return db.update(TABLE_NAME, cv, KEY_ID + "=" + customPlan.getLocalId(), null) > 0;
        }
    }

    /**
     * Removes only the row with the plan's local id, so the plan must come from listPlans for that
     * id to be set.
     */
    public void deletePlans(CustomPlan customPlan) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            db.delete(TABLE_NAME, KEY_ID + "=" + customPlan.getLocalId(), null);
            db.close();
        }
    }
}
