/*
 * Serializable line with busw and code strings, and a station list that starts as a new empty
 * ArrayList for each instance.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class Line(
    val busw: String,
    val code: String,
    val station: MutableList<LineStation> = ArrayList()
) : Serializable{

}
