/*
 * Maps a media-store content uri to a file uri by reading the file path the provider reports, and
 * falls back to the original uri.
 */
package util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uri 换算
 */
public final class UriUtils {

    private UriUtils() {}

    /**
     * 媒体库的 content:// 地址换成文件地址；查不到文件时原样返回
     */
    public static Uri getRealPath(Context context, Uri uri) {
        // uri must be non-null; file and other schemes, and a null scheme, are returned unchanged.
        if (!"content".equals(uri.getScheme())) return uri;
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks the provider for the DATA column and uses only the first row.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return Uri.fromFile(new File(path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri;
    }
}
