/*
 * Holds one feed report for Gson serialization, mapping the JSON keys third_id and dislike_reason
 * onto camelCase Kotlin properties.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class XiGuangFeedReportData(
        val id: String,
        @SerializedName("third_id")
        val thirdId: String,
        val rtype: String,
        val from: String,
        @SerializedName("dislike_reason")
        val dislikeReason: XiGuangFeedDislikeReason
)
