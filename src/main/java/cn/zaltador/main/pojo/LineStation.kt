/*
 * A serializable holder of the e_tname, kind and s_tname strings, with no other behaviour.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class LineStation(val e_tname: String, val kind: String, val s_tname: String) : Serializable{

}
