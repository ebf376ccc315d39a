/*
 * Gson-read station entry whose name comes from the station_name key, with integer distances.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class Stations(val code : String,
                    val distance : List<Int>,
                     @SerializedName("station_name")
                    var name : String,
                    val zhan : String) {
}
