/*
 * Carries one report: log, app and user ids, an action type, the OS and a list of
 * XiGuangFeedReportData; unannotated fields map to JSON keys of the same name.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class XiGuangFeedReport(
    @SerializedName("log_id")
    val logId: String,
    @SerializedName("action_type")
    val actionType: Int,
    @SerializedName("app_id")
    val appId: String,
    val timestamp: Long,
    @SerializedName("user_id")
    val userId: String,
    val os: String,
    val data: List<XiGuangFeedReportData>,
)
