/*
 * Immutable data record of four Strings; equality compares all four.
 */
package cn.zaltador.main.pojo

data class ProvinceAndCitySpell(
    val city: String,
    val ecity: String,
    val id: String,
    val ky: String
)
