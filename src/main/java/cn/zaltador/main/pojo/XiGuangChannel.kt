package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * 时光新闻频道
 */
data class XiGuangChannel(
    @SerializedName("tab_id")
    val tabId: String,  //选项卡id
    val position: Int,  //位置
    @SerializedName("is_show")
    val isShow: Boolean,//是否可见
    val name: String    //名称
)
