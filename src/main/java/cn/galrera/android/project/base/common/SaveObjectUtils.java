/*
 * Stores one Java-serialized object per file, named by the key, in the app's cache or files
 * directory; both sets of methods share save and read. Saving null deletes the file, and a missing
 * file and an unreadable one both read as null, so callers cannot tell them apart.
 */
package cn.galrera.android.project.base.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 以序列化方式保存对象：Cache 保存在应用的缓存目录，File 保存在应用的文件目录。
 * 对象须可序列化；读取失败或文件不存在时返回 null。
 */
public class SaveObjectUtils
{
    public static boolean saveObjToCache(Context context, String key, Object obj)
    {
        return save(new File(context.getCacheDir(), key), obj);
    }

    public static Object getObjectFromCache(Context context, String key)
    {
        return read(new File(context.getCacheDir(), key));
    }

    public static boolean deleteObjectFromCache(Context context, String key)
    {
        // Returns false when the file was absent or could not be deleted.
        return new File(context.getCacheDir(), key).delete();
    }

    public static boolean saveObjectToFile(Context context, String key, Object obj)
    {
        return save(new File(context.getFilesDir(), key), obj);
    }

    public static Object getObjectFromFile(Context context, String key)
    {
        return read(new File(context.getFilesDir(), key));
    }

    public static boolean deleteObjectFromFile(Context context, String key)
    {
        return new File(context.getFilesDir(), key).delete();
    }

    private static boolean save(File file, Object obj)
    {
        // null 表示删除已保存的对象
        if (obj == null)
        {
            file.delete();
            // Reports success even when no file existed or the delete failed.
            return true;
        }
        if (!(obj instanceof Serializable))
        {
            // Nothing is written, and any earlier file stays.
            return false;
        }
        // FileOutputStream truncates an existing file before writing; try-with-resources closes
        // the stream.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file)))
        {
            oos.writeObject(obj);
            return true;
        }
        catch (Exception e)
        {
            // The error is only printed; the caller sees false.
            e.printStackTrace();
            return false;
        }
    }

    private static Object read(File file)
    {
        if (!file.exists())
        {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream ois = new ObjectInputStream(fis))
        {
            // The caller casts the result; a ClassNotFoundException, for example, also ends in
            // null.
            return ois.readObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
