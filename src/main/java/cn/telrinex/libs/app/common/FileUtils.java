/*
 * Static file helpers: paths under external storage and app-private folders, free-space lookup,
 * deleting files by keyword, moving a file, and pulling one file out of a zip. moveFile and unZip
 * share the private copy method, which streams an input into a destination file in 8 KB chunks.
 */
package cn.telrinex.libs.app.common;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * 应用在外部存储中的目录，以 "/" 结尾
     */
    public static String getAppDataPath() {
        // Built from a fixed folder name under the external storage root. It ends in a slash so
        // callers can append file names.
        return Environment.getExternalStorageDirectory().getPath() + "/zaltador/";
    }

    public static String getAppTempDataPath() {
        File dir = new File(getAppDataPath() + "temp/");
        // Creates the folder and any missing parents, then returns its path with a trailing slash.
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static String getDataCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    public static String getDataFilePath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * 外部存储可用字节数
     */
    public static long getSDCardAvailableSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Counts only the free blocks available to apps, in bytes.
        return statFs.getAvailableBytes();
    }

    /**
     * 删除目录下文件名含 keywords 的文件，返回删除的个数
     */
    public static int deleteFileByKeywords(File dir, String keywords) {
        int count = 0;
        // A null directory, a path that is not a directory, or one that cannot be read gives a
        // null listing and a count of 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only files that were actually deleted are counted. The keyword can appear
                // anywhere in the name and case must match, so log matches catalog.txt but not
                // LOG.txt.
                if (f.getName().contains(keywords) && f.delete()) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean moveFile(File src, File dest) {
        dest.getParentFile().mkdirs();
        // Renaming is tried first. If it fails, for example across file systems, the content is
        // copied and then the source is deleted.
        if (src.renameTo(dest)) {
            return true;
        }
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, dest) && src.delete();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把 zip 中的第一个文件解压为 outDir/outFileName
     */
    public static boolean unZip(String zipPath, String outDir, String outFileName) {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    // Only the first entry that is not a directory is written, under the given
                    // name. Directory entries before it are skipped, and later entries are
                    // ignored.
                    return copy(zin, new File(outDir, outFileName));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
