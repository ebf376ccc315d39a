/*
 * Correction result nested in a Message; status comes from the is_pass key and lineName from busw.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageCorrection(
  val city: String,
  @SerializedName("is_pass") val status: Int,
  @SerializedName("busw") val lineName: String,
  val jid: String,
  val date: String
):Serializable
