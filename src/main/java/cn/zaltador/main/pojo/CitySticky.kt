/*
 * Holds one mutable letter, null by default, so CitySticky() needs no argument.
 */
package cn.zaltador.main.pojo

data class CitySticky(var letter: String? = null)
