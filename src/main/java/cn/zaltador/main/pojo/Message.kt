/*
 * Describes one message read from JSON with Gson, where each SerializedName key names the JSON
 * field that fills the property next to it.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of a Message also writes its nested correction, photo verification and
 * adjustment objects, so those types must stay Serializable.
 */
class Message(
  val id: String,
  val title: String,
  val is_on: Int,
  val text: String,
  @SerializedName("cover") val imgUrl: String,
  @SerializedName("content_type") val type: Int,
  @SerializedName("pic_content") val content: String,
  val url: String,
  //简介
  val intro: String,
  //要推送的消息的城市
  val city: String,
  @SerializedName("add_time") val date: String?,
  //轮播图片
  @SerializedName("banner_pic") val bannerPic: String,
  //轮播图链接
  @SerializedName("banner_content") val bannerContent: String,
  val uid: String,
  //纠错结果
  @SerializedName("jiucuo") val messageCorrection: MessageCorrection,
  //图片校验
  @SerializedName("img_tiaozheng") val messagePhotoVerify: MessagePhotoVerify,
  //公交调整
  @SerializedName("tiaozheng") val messageAdjustment: List<MessageAdjustment>,
  var read: Boolean = false
) : Serializable
