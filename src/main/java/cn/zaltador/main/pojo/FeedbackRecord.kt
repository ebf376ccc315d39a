/*
 * Serializable record of one feedback entry with contact, content, dateline and pic strings.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class FeedbackRecord(
    val contact: String,
    val content: String,
    val dateline: String,
    val pic: String
) : Serializable
