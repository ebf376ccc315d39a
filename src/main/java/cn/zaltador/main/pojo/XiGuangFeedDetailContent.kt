/*
 * Describes one content block of an article: its data string, its type, and its media size and
 * duration.
 */
package cn.zaltador.main.pojo

data class XiGuangFeedDetailContent(
    val data: String,
    val type: String,
    val height: Int,
    val width: Int,
    val duration: Long,
    val size: Double,
)
