/*
 * Holds three strings; as a plain class, two instances are equal only if identical.
 */
package cn.zaltador.main.pojo

class FavLine(val ecity: String, val xid: String, val code: String)
