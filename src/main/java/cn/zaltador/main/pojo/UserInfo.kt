/*
 * Holds a user profile for Gson, whose SerializedName keys map JSON names onto Kotlin properties,
 * and implements java.io.Serializable. sid is the only parameter without a default value. The
 * no-arg constructor sets it to an empty string and leaves every other field at its default. The
 * accessors at the end read and write the same properties under the JSON key names.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息实体。
 */
data class UserInfo(
    var sid: String,

    /**
     * 用户id
     */
    val id: String? = null,

    @SerializedName("username")
    var userName: String? = null,

    @SerializedName("truename")
    var trueName: String? = null,

    @SerializedName("face")
    var avatar: String? = null,

    var sex: String? = null,

    var phone: String? = null,

    /**
     * 是否隐藏广告
     */
    @SerializedName("ishide_adv")
    var isHideAdv: Boolean = false,

    @SerializedName("vip_level")
    var vipLevel: String? = null,

    /**
     * 用户积分
     */
    var score: Int = 0,

    @SerializedName("qq_bind")
    var isBindQQ: Boolean = false,

    @SerializedName("qq_nickname")
    var qqNickName: String? = null,

    @SerializedName("weixin_bind")
    var isBindWeixin: Boolean = false,

    @SerializedName("weixin_nickname")
    var weixinNickName: String? = null,

    @SerializedName("weixin_openid")
    var weixinOpenId: String? = null,

    @SerializedName("weixin_unionid")
    var weixinUnionId: String? = null,

    @SerializedName("weibo_bind")
    var isBindWeibo: Boolean = false,

    @SerializedName("weibo_nickname")
    var weiboNickName: String? = null
) : Serializable {
    // 旧版本按接口字段名读写的成员
    constructor() : this("")
    /**
     * getFace and setFace work on avatar, so the face and avatar names always share one value. The
     * same holds for the username pair and userName.
     */
    fun getFace() = avatar
    fun setFace(face: String?) { avatar = face }
    fun getUsername() = userName
    fun setUsername(name: String?) { userName = name }
    /**
     * getVip_level and ishide_adv have no setters here, so writes must go through vipLevel and
     * isHideAdv.
     */
    fun getVip_level() = vipLevel
    fun ishide_adv() = isHideAdv
    /**
     * Each bind getter and setter reads or writes the matching isBind Boolean, not a separate
     * field.
     */
    fun isQq_bind() = isBindQQ
    fun setQq_bind(bind: Boolean) { isBindQQ = bind }
    fun isWeixin_bind() = isBindWeixin
    fun setWeixin_bind(bind: Boolean) { isBindWeixin = bind }
    fun isWeibo_bind() = isBindWeibo
    fun setWeibo_bind(bind: Boolean) { isBindWeibo = bind }
}
