package cn.zaltador.common.util;

import android.os.Environment;

import cn.zaltador.main.common.utils.UtilFile;

import java.io.File;

/** The app's folders on the storage. */
public class StorageUtil {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The app's folder, ending with "/". */
	public static String getPath() {
		return UtilFile.getAppDataPath();
	}

	public static String getBasePath() {
		return getPath();
	}

	/** The folder of the cities' offline data. */
	public static String getDataDir() {
		return getPath() + "data/offline/";
	}

	public static void ensureDir(String path) {
		new File(path).mkdirs();
	}
}
