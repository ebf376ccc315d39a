/*
 * Data class holding a single ip string, so two instances are equal when their ip strings match.
 */
package cn.zaltador.main.pojo

data class IP(
    val ip: String
)
