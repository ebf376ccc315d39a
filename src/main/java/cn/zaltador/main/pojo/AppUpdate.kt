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
    if (javaClass != other?.javaClass) return false

    other as AppUpdate

    // Arrays compare by reference by default, so updateLog is compared element by element; no
    // other field affects equality.
    if (!updateLog.contentEquals(other.updateLog)) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes the same array contents equals compares, keeping equal instances' hashes equal.
    return updateLog.contentHashCode()
  }
}
