/*
 * Holds three lists of strings: gjgs, kind and piao.
 */
package cn.zaltador.main.pojo

data class LineTypeData(
  val gjgs: List<String>,
  val kind: List<String>,
  val piao: List<String>
)
