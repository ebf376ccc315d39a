package cn.zaltador.main.pojo

import java.io.Serializable

/**
 * FileName: cn.zaltador.main.pojo.AddLineRecord
 *
 * 加线记录
 */
data class AddLineRecord(
    val busw: String,
    val cid: String,
    val city: String,
    val down: String,
    val ecity: String,
    val gjgs: String,
    val jcdate: String,
    val jcuser_id: String,
    val jcuser_name: String,
    val jcuser_phone: String,
    val jid: String,
    val kind: String,
    val note: Any,
    val piao: String,
    val pic: String,
    val sh_time: Any,
    val sh_user: Any,
    val shijian: String?,
    val sure_flag: Int,
    val type: Int,
    val ua: String,
    val up: String
): Serializable
