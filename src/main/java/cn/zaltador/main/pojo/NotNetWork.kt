/*
 * Holds a mutable message text together with a mutable reload flag.
 */
package cn.zaltador.main.pojo

data class NotNetWork(var msg: String, var reload: Boolean)
