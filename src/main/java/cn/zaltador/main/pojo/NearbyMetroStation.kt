/*
 * Immutable record of a metro station: seven String fields plus a list of MetroLine entries, with
 * data-class equality and copy.
 */
package cn.zaltador.main.pojo

data class NearbyMetroStation(val code: String,
                              val ezhan: String,
                              val id: String,
                              val juli: String,
                              val lines: List<MetroLine>,
                              val xzhanbd: String,
                              val yzhanbd: String,
                              val zhan: String)
