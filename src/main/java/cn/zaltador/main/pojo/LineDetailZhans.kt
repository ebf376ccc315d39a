/*
 * Groups station lists under the JSON keys qc, hc and hx. A list is left null when its key is
 * missing.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LineDetailZhans(
        @SerializedName("qc") var qcStationList: List<LineDetailStation>?,
        @SerializedName("hc") var hcStationList: List<LineDetailStation>?,
        @SerializedName("hx") var hxStationList: List<LineDetailStation>?
) : Serializable
