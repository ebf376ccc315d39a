/*
 * Encodes a bitmap as JPEG bytes in memory and writes a byte array to a file path.
 */
package util2;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片与字节
 */
public final class BitmapUtils {

    private BitmapUtils() {}

    /** JPEG 编码 */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 out of 100; the whole encoded image is held in the returned array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** 写入文件，成功返回 true */
    public static boolean saveToFile(byte[] data, String path) {
        // An existing file at path is overwritten; any IOException is printed and turned into a
        // false return.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
