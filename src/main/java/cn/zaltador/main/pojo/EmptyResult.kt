/*
 * Immutable holder of two strings, msg and btnText, set at construction.
 */
package cn.zaltador.main.pojo

class EmptyResult(val msg: String, val btnText: String)
