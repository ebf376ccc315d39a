/*
 * Holds one trip record whose property names repeat the raw snake_case keys, so no annotations are
 * needed.
 */
package cn.zaltador.main.pojo

/**
 * line_id and ua are typed Any, so callers must check their runtime type.
 */
data class UserTripRecord(
    val add_time: String,
    val busw: String,
    val city: String,
    val direction: String,
    val e_day: String,
    val e_time: String,
    val e_zhan: String,
    val ecity: String,
    val edit_time: String,
    val epidemic_list: List<Epidemic>,
    val id: Int,
    val line_code: String,
    val line_id: Any,
    val remark: String,
    val s_day: String,
    val s_time: String,
    val s_zhan: String,
    val ua: Any,
    val uid: Int
)
