/*
 * Holds one feed advertisement, read by Gson from the snake_case keys named in its annotations,
 * and typed as XiGuangFeedBase so it fits into mixed item lists.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode cover only these constructor properties.
 */
data class XiGuangFeedAD(
    val id: String,
    val title: String,
    val type: String,
    @SerializedName("org_url")
    val orgUrl: String,
    @SerializedName("click_url")
    val clickUrl: String,
    @SerializedName("ad_height")
    val adHeight: Int,
    @SerializedName("ad_width")
    val adWidth: Int,
    @SerializedName("adslot_id")
    val adslotId: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("show_disp_url")
    val showDispUrl: String,
) : XiGuangFeedBase()
