/*
 * Carries a correction submission as a Gson-mapped request object in which every field is an
 * optional string defaulting to null, so callers set only what they have; user_name and line_id
 * are the only renamed keys.
 */
package cn.zaltador.main.pojo.request

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor that Gson
 * can use.
 */
data class CorrectionSubmition(
        val sid: String? = null,
        val uid: String? = null,
        val up: String? = null,
        val down: String? = null,
        val cyc: String? = null,
        val busw: String? = null,
        val shijian: String? = null,
        val kind: String? = null,
        val gjgs: String? = null,
        val piao: String? = null,
        val note: String? = null,
        @SerializedName("user_name")
        val userName: String? = null,
        val cankao: String? = null,
        val reason: String? = null,
        val ecity: String? = null,
        @SerializedName("line_id")
        val lineId: String? = null,
        val flag: String? = null,
        val cid: String? = null,
        val kzhan: String? = null,
        val dzhan: String? = null,
        val ua: String? = null
)
