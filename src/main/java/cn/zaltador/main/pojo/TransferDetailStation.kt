/*
 * Holds one station of a plan with its coordinates stored as strings, parsed to doubles on each
 * read.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class TransferDetailStation(val zhan: String, val code: String, val tid: String, val lng: String, val lat: String, val pm: Int) : Serializable {
    val lngD: Double
        get() {
            val lng = lng.toDouble()
            // Values above 1000 are taken as scaled by 100000; for example, 11639000 gives 116.39.
            return if(lng > 1000) lng / 100000 else lng
        }

    val latD: Double
        get() {
            val lat = lat.toDouble()
            return if(lat > 1000) lat / 100000 else lat
        }
}
