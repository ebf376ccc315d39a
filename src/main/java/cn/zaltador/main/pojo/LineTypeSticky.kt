/*
 * Holds a mutable group name that is null unless one is passed.
 */
package cn.zaltador.main.pojo

data class LineTypeSticky(var groupName: String? = null)
