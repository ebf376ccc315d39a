/*
 * Returns the app's cache directory and creates it if it does not exist.
 */
package util2;

import java.io.File;

import cn.zaltador.main.App;

/**
 * 应用的文件目录
 */
public final class FileUtils {

    private FileUtils() {}

    /** 应用缓存目录，不存在时创建 */
    public static File getDir() {
        File dir = App.getInstance().getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
