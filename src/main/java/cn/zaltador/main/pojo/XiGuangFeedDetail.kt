/*
 * Holds the details of one feed article along with an error code and message; Gson fills each
 * annotated field from the JSON key exactly as it is spelled there.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so equality compares references.
 */
class XiGuangFeedDetail(
    @SerializedName("audio_url")
val audioUrl: String,
val author: String,
val category: String,
val content: List<XiGuangFeedDetailContent>,
val duration: Long,
val errmsg: String,
val errno: Int,
val id: String,
@SerializedName("news_source")
val newsSource: String,
@SerializedName("news_title")
val newsTitle: String,
@SerializedName("org_url")
val orgUrl: String,
@SerializedName("pub_time")
val pubTime: Long,
@SerializedName("site_name")
val siteName: String,
@SerializedName("sub_cagetory")
val subCagetory: String,
@SerializedName("third_id")
val thirdId: String,
val type: Int
)
