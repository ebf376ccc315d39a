/*
 * Holds one station parsed with Gson: a name, two Double values, its MetroLine list and a distance
 * kept as a String.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class MetroStation(
  @SerializedName("zhan") val name: String,
  @SerializedName("xzhanbd") val lon: Double,
  @SerializedName("yzhanbd") val lat: Double,
  val lines: List<MetroLine>,
  @SerializedName("juli") val distance: String
)
