/*
 * Gson-parsed station detail, with platforms from "station" and lines from "lines", plus
 * coordinates converted to doubles.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class StationDetail(
    val zid: String,
    val zhan: String,
    val ezhan: String,
    val code: String,
    val xzhan: String,
    val yzhan: String,
    @SerializedName("station")
    var platformList: List<StationDetailPlatform>?,
    @SerializedName("lines")
    var platformLineList: List<StationDetailLine>?
) {
    // 调用处也按属性读取
    val xzhanD: Double @JvmName("xzhanDValue") get() = getXzhanD()
    val yzhanD: Double @JvmName("yzhanDValue") get() = getYzhanD()

    fun getXzhanD(): Double {
        val p = xzhan.toDouble()
        // Above 1000 is divided by 100000: "11640000" gives 116.4; non-numeric text throws.
        return if (p > 1000) p / 100000 else p
    }

    fun getYzhanD(): Double {
        val p = yzhan.toDouble()
        return if (p > 1000) p / 100000 else p
    }
}
