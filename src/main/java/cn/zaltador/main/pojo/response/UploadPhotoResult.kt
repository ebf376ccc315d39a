/*
 * Holds an upload response made of one info string.
 */
package cn.zaltador.main.pojo.response

data class UploadPhotoResult(
        val info: String
)
