/*
 * Wraps a feed page: a count plus the items, typed by their common supertype.
 */
package cn.zaltador.main.pojo

data class XiGuangFeedData(
    val count: Int,
    val data: List<XiGuangFeedBase>,
)
