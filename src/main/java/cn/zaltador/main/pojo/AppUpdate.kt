/*
 * Holds version and download data for the app, read by Gson, with @SerializedName mapping keys
 * such as "vercode" and "changelog" onto the properties. Because updateLog is an array, the
 * generated equals and hashCode are overridden so that two instances with the same log lines count
 * as equal.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * 当前软件的版本信息
 */
data class AppUpdate(
        val update: Boolean,
        val ver: String,
        @SerializedName("vercode")
        val verCode: Int,
        val size: Long,
        val url: String,
        @SerializedName("changelog")
        val updateLog: Array<String>,
        @SerializedName("appmd5")
        val appMD5: String,
        @SerializedName("cnbuscityurl")
        val cityListDBUrl: String,
        @SerializedName("cnbuscitymd5")
        val cityListDBMD5: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Rejects null and any object of another runtime class, so the cast below cannot fail.
    if (javaClass != other?.javaClass) return false

    other as AppUpdate

    // Arrays compare by reference by default, so updateLog is compared element by element; the
    // other fields compare by value.
    if (update != other.update) return false
    if (ver != other.ver) return false
    if (verCode != other.verCode) return false
    if (size != other.size) return false
    if (url != other.url) return false
    // Order counts here: the same lines in a different order make the objects unequal.
    if (!updateLog.contentEquals(other.updateLog)) return false
    if (appMD5 != other.appMD5) return false
    if (cityListDBUrl != other.cityListDBUrl) return false
    if (cityListDBMD5 != other.cityListDBMD5) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes the same fields and array contents equals compares, keeping equal instances' hashes equal.
    var result = update.hashCode()
    result = 31 * result + ver.hashCode()
    // An Int's hash is its own value, so verCode is added directly.
    result = 31 * result + verCode
    result = 31 * result + size.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + updateLog.contentHashCode()
    result = 31 * result + appMD5.hashCode()
    result = 31 * result + cityListDBUrl.hashCode()
    result = 31 * result + cityListDBMD5.hashCode()
    return result
  }
}
