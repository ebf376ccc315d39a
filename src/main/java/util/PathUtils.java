/*
 * Gives the absolute path of a "download" directory under the app's files directory, ending in
 * "/", and creates the directory on first use.
 */
package util;

import java.io.File;

import cn.zaltador.main.App;

/**
 * 文件路径
 */
public final class PathUtils {

    private PathUtils() {}

    /** 下载目录，以 "/" 结尾，不存在时创建 */
    public static String getDownloadDir() {
        File dir = new File(App.getInstance().getFilesDir(), "download");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
