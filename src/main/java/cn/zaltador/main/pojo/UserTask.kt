/*
 * Holds one task record decoded by Gson, where each @SerializedName maps a snake_case JSON key
 * onto a camelCase property.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this without calling the constructor, so a key missing from the JSON leaves its
 * non-null property null or zero.
 */
data class UserTask(
    val id: String,
    @SerializedName("task_name")
    val taskName: String,
    @SerializedName("task_dsp")
    val taskDsp: String,
    @SerializedName("task_code")
    val taskCode: String,
    @SerializedName("task_score")
    val taskScore: Int,
    @SerializedName("task_type")
    val taskType: Int,
    @SerializedName("task_ico")
    val taskIco: String,
    @SerializedName("task_intro")
    val taskIntro: String,
    @SerializedName("is_finish")
    val isFinished: Boolean,
    @SerializedName("cur_num")
    val currentNum: Int,
    @SerializedName("max_num")
    val maxNum: Int,
    @SerializedName("detail_h5_url")
    val detailPageUrl: String
)
