package cn.zaltador.main.pojo

/**
 * One remote config entry: a key and its string value.
 */
data class OnlineConfig(
    val key: String,
    val value: String
)
