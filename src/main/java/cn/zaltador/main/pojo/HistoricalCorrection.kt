/*
 * Holds one historical correction entry for a line, mapped by Gson from snake_case keys such as
 * line_id, jcdate and check_status. Three HistoricalCorrectionLine fields take the stop data read
 * from the go, back and cyc keys, while isCyc and status stay raw strings as received.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HistoricalCorrection(
    @SerializedName("line_id") val lineId: String,
    val busw: String,
    val shijian: String,
    val kind: String,
    val gjgs: String,
    val piao: String,
    val note: String,
    @SerializedName("jcdate") val correctionDate: String,
    @SerializedName("jcuser_name") val correctionUser: String,
    val city: String,
    val cankao: String,
    val reason: String,
    val ecity: String,
    val kzhan: String,
    val dzhan: String,
    @SerializedName("go") val qc: HistoricalCorrectionLine,
    @SerializedName("back") val hc: HistoricalCorrectionLine,
    @SerializedName("cyc") val hx: HistoricalCorrectionLine,
    @SerializedName("check_status") val status: String,
    @SerializedName("is_cyc") val isCyc: String
) : Serializable {
}
