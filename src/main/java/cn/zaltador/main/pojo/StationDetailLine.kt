/*
 * Gson-read line at a station, holding overall, forward and reverse start and end stops;
 * Serializable for Java serialization.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StationDetailLine(
    val id: String, //line_id
    val busw: String, //走向
    val shijian: String, //运营时间
    @SerializedName("zhan_s")
    var zhanStart: String?, //始
    @SerializedName("zhan_e")
    var zhanEnd: String?, //终
    @SerializedName("zhan1_s")
    var zhanStartOne: String?, //正向始
    @SerializedName("zhan1_e")
    var zhanEndOne: String?, //正向终
    @SerializedName("zhan2_s")
    var zhanStartTwo: String?, //反向始
    @SerializedName("zhan2_e")
    var zhanEndTwo: String?,//反向终
    val code: String, //line_code
    var tid: String?
) : Serializable
