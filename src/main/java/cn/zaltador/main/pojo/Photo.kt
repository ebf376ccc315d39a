/*
 * Mutable path plus canDelete flag; defaults allow construction with no arguments.
 */
package cn.zaltador.main.pojo

data class Photo(var path:String = "", var canDelete:Boolean = false)
