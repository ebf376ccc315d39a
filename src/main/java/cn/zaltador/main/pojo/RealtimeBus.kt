/*
 * Mutable Gson-mapped response; snake_case JSON keys error_code and line_info map to camelCase
 * properties.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class RealtimeBus(
    @SerializedName("error_code")
    var errorCode: String,
    @SerializedName("line_info")
    var lineInfo: LineInfo,
    @SerializedName("stations")
    var stations: List<Stations>
)
