/*
 * Holds one station of a line with three optional slots, each an Int plus lon and lat strings.
 */
package cn.zaltador.main.pojo

data class OfflineLineDetailStation(
    val zid: String,
    val tId: String,
    val zhan: String,
    val tName: String,
    val code: String,
    val pm1: Int?,
    val lon1: String?,
    val lat1: String?,
    val pm2: Int?,
    val lon2: String?,
    val lat2: String?,
    val pm3: Int?,
    val lon3: String?,
    val lat3: String?
)
