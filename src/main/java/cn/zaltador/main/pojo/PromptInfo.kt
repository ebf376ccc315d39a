/*
 * Wraps one mutable msg string; equality compares msg alone.
 */
package cn.zaltador.main.pojo

data class PromptInfo(
    var msg: String
)
