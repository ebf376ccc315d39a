/*
 * Holds a Metro entry whose name and eCity come from the JSON keys city and ecity.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Metro(@SerializedName("city") val name: String,
            @SerializedName("ecity") val eCity: String,
            val ico: String) : Serializable
