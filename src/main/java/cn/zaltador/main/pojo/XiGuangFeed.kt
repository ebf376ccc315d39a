package cn.zaltador.main.pojo

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 时光新闻feed
 */
data class XiGuangFeed(
    val id: String,  //帖子id
    @SerializedName("third_id")
    val thirdId: String,  //第三方ID
    @SerializedName("news_title")
    val newsTitle: String,  //新闻标题
    @SerializedName("news_source")
    val newsSource: String,  //新闻来源
    @SerializedName("site_name")
    val siteName: String,  //站点名称
    @SerializedName("org_url")
    val orgUrl: String,  //帖子链接
    @SerializedName("pub_time")
    val pubTime: Long,  //时间戳
    val smfw: JsonObject,
    val author: String,  //作者
    val category: String,  //分类
    val type: String,  //类型
    @SerializedName("list_images")
    val listImages: List<String>,  //帖子图片
    @SerializedName("click_count")
    val clickCount: Int,  //点击量
    @SerializedName("comment_cout")
    val commentCount: Int,  //回复量
    @SerializedName("down_count")
    val downCount: Int,  //踩数量
    @SerializedName("up_count")
    val upCount: Int,  //赞数量
    val duration: Int,  //时长
    val width: Int,  //宽度
    val height: Int   //高度
) : XiGuangFeedBase()
