/*
 * Reads and writes single values in named private SharedPreferences files through the context kept
 * by BaseApp. setConfigParams chooses the typed put from the value's runtime class and saves with
 * apply. getConfigParams chooses the typed get from the default value's class, so a key must be
 * read with a default of the type it was written with.
 */
package cn.galrera.android.project.base.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galrera.android.project.base.BaseApp;

public class PrefUtil
{
    /**
     * 保存配置参数，值的类型支持 String、Integer、Long、Float、Boolean
     *
     * @param name 配置文件名
     * @param key 键
     * @param value 值
     */
    public static void setConfigParams(String name, String key, Object value)
    {
        // Needs BaseApp.getContext to be set, as it is once the application is attached.
        SharedPreferences.Editor editor = getPreferences(name).edit();
        if (value instanceof String)
        {
            editor.putString(key, (String) value);
        }
        else if (value instanceof Integer)
        {
            editor.putInt(key, (Integer) value);
        }
        else if (value instanceof Long)
        {
            editor.putLong(key, (Long) value);
        }
        else if (value instanceof Float)
        {
            editor.putFloat(key, (Float) value);
        }
        else if (value instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) value);
        }
        else if (value == null)
        {
            // Null removes the key, so a later read returns the default.
            editor.remove(key);
        }
        else
        {
            // Other types, such as Double, are stored as their toString text and read back as a
            // String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background; reads in this process see the new value at once.
        editor.apply();
    }

    /**
     * 读取配置参数，返回值的类型与默认值相同；没有保存过时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getConfigParams(String name, String key, T defaultValue)
    {
        SharedPreferences sp = getPreferences(name);
        // A missing key returns the default as given, including a null default.
        if (!sp.contains(key))
        {
            return defaultValue;
        }
        Object value;
        if (defaultValue instanceof Integer)
        {
            value = sp.getInt(key, (Integer) defaultValue);
        }
        else if (defaultValue instanceof Long)
        {
            value = sp.getLong(key, (Long) defaultValue);
        }
        else if (defaultValue instanceof Float)
        {
            value = sp.getFloat(key, (Float) defaultValue);
        }
        else if (defaultValue instanceof Boolean)
        {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        }
        else
        {
            // String and null defaults read a String; for example, a default of "[]" returns the
            // saved JSON text.
            value = sp.getString(key, (String) defaultValue);
        }
        // Unchecked cast: SharedPreferences throws ClassCastException when the stored type differs
        // from the default's type.
        return (T) value;
    }

    private static SharedPreferences getPreferences(String name)
    {
        return BaseApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
