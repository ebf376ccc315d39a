/*
 * Measures and clears the app's internal cache directory and, when one exists, the external cache
 * directory. getTotalCacheSize adds up file lengths recursively and turns the byte count into a
 * short text. clearAllCache deletes everything inside both directories but keeps the directories
 * themselves.
 */
package cn.zaltador.main.common

import cn.galrera.android.project.base.BaseApp

import java.io.File
import java.math.BigDecimal

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
object CacheUtils {
    /**
     * 缓存总大小，如 "0K"、"1.25MB"
     */
    @JvmStatic
    fun getTotalCacheSize(): String {
        var size = folderSize(BaseApp.getContext().cacheDir)
        // externalCacheDir is null when shared storage is unavailable, and then only the internal
        // cache is counted.
        BaseApp.getContext().externalCacheDir?.let { size += folderSize(it) }
        return formatSize(size.toDouble())
    }

    /**
     * 清除缓存目录下的全部文件
     */
    @JvmStatic
    fun clearAllCache() {
        deleteContents(BaseApp.getContext().cacheDir)
        BaseApp.getContext().externalCacheDir?.let { deleteContents(it) }
    }

    private fun folderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        // This recurses into subdirectories. listFiles returns null on an I/O error, and that
        // directory then counts as 0.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun deleteContents(dir: File) {
        // Only the children are deleted, so the cache directories themselves stay in place.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * The value is divided by 1024 at each step and rounded half-up to two places. For example,
     * 1,310,720 bytes is 1280 KB, then 1.25 MB, giving "1.25MB". Anything under 1024 bytes is
     * "0K".
     */
    private fun formatSize(size: Double): String {
        val kb = size / 1024
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        val gb = mb / 1024
        if (gb < 1) return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        return BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
}
