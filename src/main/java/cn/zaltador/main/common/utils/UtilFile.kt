/*
 * Finds the app's storage folders and does small file jobs in them: returning the data and temp
 * paths, deleting files whose names contain a fragment, copying a file into place and extracting
 * one file from a zip. getAppDataPath and getAppTempDataPath create their folder before returning
 * it and end the path with "/", so a file name can be appended directly. getAppTempDataPath builds
 * on getAppDataPath. The copy and unzip helpers catch any failure, print it and return false
 * instead of throwing.
 */
package cn.zaltador.main.common.utils

import android.content.Context

import cn.galrera.android.project.base.BaseApp

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/**
 * 应用文件与目录
 */
object UtilFile {
    /**
     * 应用数据目录（外部存储的应用目录，不可用时为内部文件目录），以 "/" 结尾
     */
    @JvmStatic
    fun getAppDataPath(): String {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // filesDir is the fallback.
        val dir = BaseApp.getContext().getExternalFilesDir(null) ?: BaseApp.getContext().filesDir
        dir.mkdirs()
        return dir.path + "/"
    }

    /**
     * 临时文件目录（下载中的文件），以 "/" 结尾
     */
    @JvmStatic
    fun getAppTempDataPath(): String {
        val dir = File(getAppDataPath(), "temp")
        dir.mkdirs()
        return dir.path + "/"
    }

    /**
     * 应用私有数据目录，如 /data/data/包名
     */
    @JvmStatic
    fun getDataFilePath(context: Context): String = context.filesDir.parentFile!!.path

    /**
     * 应用缓存目录
     */
    @JvmStatic
    fun getDataCachePath(context: Context): String = context.cacheDir.path

    /**
     * 删除目录下文件名包含关键字的文件
     * @return 删除的文件数
     */
    @JvmStatic
    fun deleteFileByKeywords(dir: File?, keywords: String): Int {
        var count = 0
        dir?.listFiles()?.forEach {
            // Only direct children of dir are tested, by plain substring match. A matching
            // directory is removed with everything in it. An entry is counted only if it was fully
            // deleted. A null dir, or one whose listing fails, gives 0.
            if (it.name.contains(keywords) && it.deleteRecursively()) count++
        }
        return count
    }

    /**
     * 把文件复制到目标位置（覆盖已有文件），源文件由调用者删除
     * @return 是否成功
     */
    @JvmStatic
    fun moveFile(src: File, target: File): Boolean {
        if (!src.exists()) return false
        return try {
            // Creating the parent folders first lets the target go into a folder that does not
            // exist yet.
            target.parentFile?.mkdirs()
            src.copyTo(target, true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 解压 zip 中的文件到目标目录，保存为 fileName；zip 中有同名文件时取它，否则取第一个文件
     * @return 是否成功
     */
    @JvmStatic
    fun unZip(zipPath: String, targetFolder: String, fileName: String): Boolean {
        return try {
            ZipFile(zipPath).use { zip ->
                val entries = zip.entries().toList().filter { !it.isDirectory }
                // Entries are compared by their last path segment only, so "sub/app.apk" matches
                // fileName "app.apk". The `?: return false` leaves unZip itself when the zip holds
                // no files, and use still closes the zip on the way out.
                val entry = entries.firstOrNull { File(it.name).name == fileName } ?: entries.firstOrNull()
                    ?: return false
                File(targetFolder).mkdirs()
                zip.getInputStream(entry).use { input ->
                    FileOutputStream(File(targetFolder, fileName)).use { output -> input.copyTo(output) }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
