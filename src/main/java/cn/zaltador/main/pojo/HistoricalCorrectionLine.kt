/*
 * Holds the zhan string array of one direction, plus a nullable deleteStation read from the
 * delete_zhan key.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HistoricalCorrectionLine(
    val zhan: Array<String>, @SerializedName(value = "delete_zhan") val deleteStation: String?
) : Serializable {
}
