/*
 * Each getter builds a subdirectory of the app data path, creates it and any missing parents, and
 * appends "/", so callers can join a file name by plain concatenation.
 */
package cn.zaltador.main.util;

import java.io.File;

import cn.zaltador.main.common.utils.UtilFile;

/**
 * 旧版数据的目录（应用数据目录下），都以 "/" 结尾，用时自动建好
 */
public final class StoragePaths {

	private StoragePaths() {
	}

	private static String dir(String name) {
		File dir = new File(UtilFile.getAppDataPath(), name);
		dir.mkdirs();
		return dir.getPath() + "/";
	}

	/** 下载中的文件 */
	public static String getDownloadDir() {
		return dir("download");
	}

	/** 城市离线数据库（<城市拼音>.sqlite） */
	public static String getDbDir() {
		return dir("db");
	}

	/** 头像等图片 */
	public static String getImageDir() {
		return dir("image");
	}

	/** 地铁离线数据库（文件名为城市拼音） */
	public static String getMetroDir() {
		return dir("metrodata");
	}
}
