/*
 * Describes one subway line listed in a station's dtLine field.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class LineDetailSubway(
        val busw: String,
        val bus_line_code: String,
        val line_color: String) : Serializable
