/*
 * Holds three strings in a plain class with identity equality.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson maps zid to and from the JSON key "zhan".
 */
class FavStation(val ecity: String, @SerializedName("zhan") val zid: String, val code: String)
