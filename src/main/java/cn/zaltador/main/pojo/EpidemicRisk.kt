/*
 * Immutable data class of seven fields, six String and id as Int; equality compares every field.
 */
package cn.zaltador.main.pojo

data class EpidemicRisk(
    val add_time: String,
    val area: String,
    val city: String,
    val id: Int,
    val level: String,
    val province: String,
    val update_time: String
)
