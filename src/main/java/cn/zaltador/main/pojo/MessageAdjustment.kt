/*
 * Describes one adjustment entry nested in a Message; lineName and lineId come from the JSON keys
 * busw and line_id.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageAdjustment(
  val ecity: String,
  val city: String,
  @SerializedName("busw") val lineName: String,
  @SerializedName("line_id") val lineId: String,
  val code: String
) : Serializable
