/*
 * Line record read by Gson and Serializable for Java serialization; @SerializedName maps busname,
 * t_name_1 and t_name_2 onto differently named properties.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlatformLine(
    val id: String,
    @SerializedName("busname")
    val lineName: String,
    @SerializedName("t_name_1")
    val zhanStart: String,
    @SerializedName("t_name_2")
    val zhanEnd: String,

    val tid: String,

    val kind: String,
    val pm: String,
    val code: String
): Serializable
