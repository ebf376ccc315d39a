/*
 * A Gson-read platform with string coordinates converted to doubles on each read, plus its name
 * and line count.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StationDetailPlatform(
    val tid: String,
    val x: String,
    val y: String,
    @SerializedName("t_name")
    val tName: String,
    @SerializedName("l_num")
    var lineCount: Int
) : Serializable {
    val xzhanD: Double
        get() {
            // Same scaling as StationDetail: above 1000 is divided by 100000.
            val p = x.toDouble()
            return if (p > 1000) p / 100000 else p
        }

    val yzhanD: Double
        get() {
            val p = y.toDouble()
            return if (p > 1000) p / 100000 else p
        }
}
