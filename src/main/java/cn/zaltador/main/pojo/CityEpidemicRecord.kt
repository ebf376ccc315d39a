/*
 * Holds one record of nineteen read-only fields, and as a data class it compares, hashes and
 * copies by all of them.
 */
package cn.zaltador.main.pojo

/**
 * Field direction is typed Any, so it takes any non-null value; every other field is a String or
 * Int.
 */
data class CityEpidemicRecord(
    val add_time: String,
    val city: String,
    val direction: Any,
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
