/*
 * Carries a single non-null String id; equality compares only that id.
 */
package cn.zaltador.main.pojo

data class CollectResult(
    val id: String
)
