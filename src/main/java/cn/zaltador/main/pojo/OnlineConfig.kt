package cn.zaltador.main.pojo

/**
 * 在线参数：一个键值对
 */
data class OnlineConfig(
    val key: String,
    val value: String
)
