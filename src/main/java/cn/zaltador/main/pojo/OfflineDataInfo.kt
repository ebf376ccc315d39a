/*
 * Offline data package details; only update and downloadPercent are mutable, and the percent
 * starts at 0.
 */
package cn.zaltador.main.pojo

data class OfflineDataInfo(val pay: Boolean,
                           var update: Boolean,
                           val ver: String,
                           val size: Long,
                           val url: String,
                           val changelog: String, var downloadPercent: Int = 0)
