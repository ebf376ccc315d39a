/*
 * Holds one entry of a MetroStation's lines: busw, id and line_color, all strings.
 */
package cn.zaltador.main.pojo

data class MetroLine(
  val busw: String,
  val id: String,
  val line_color: String
)
