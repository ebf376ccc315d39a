/*
 * Immutable record of nineteen fields, two of them Int and the rest String.
 */
package cn.zaltador.main.pojo

/**
 * Being a data class, it gets equals and hashCode over all nineteen fields, plus copy and
 * componentN in declaration order.
 */
data class Epidemic(
    val add_time: String,
    val city: String,
    val direction: String,
    val e_date: String,
    val e_datetime: String,
    val e_time: String,
    val e_zhan: String,
    val ecity: String,
    val id: Int,
    val line: String,
    val line_code: String,
    val line_id: Int,
    val origin: String,
    val origin_url: String,
    val s_date: String,
    val s_datetime: String,
    val s_time: String,
    val s_zhan: String,
    val update_time: String
)
