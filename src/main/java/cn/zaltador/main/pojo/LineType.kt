/*
 * Holds one line category: its id, its name and its list of Line entries.
 */
package cn.zaltador.main.pojo

data class LineType(
  val type_id: String,
  val type: String,
  val lines: List<Line>
)
