/*
 * A serializable arrival-alert record holding a target position, trigger distance, ring and
 * vibration settings and the live distance, ordered by that live distance.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class ArriveNotify(
    var id: Int = 0,
    var name: String? = null,
    var ring: String? = null,
    var distance: Int = 0,
    var isVibrate: Boolean = false,
    var state: Int = 0,
    var lng: Double? = 0.0,
    var lat: Double? = 0.0,
    var currDistance: Int = (0),
    var added: Boolean = false
) : Serializable, Comparable<ArriveNotify> {

    fun playing(): Boolean{
        return state == 1 && ring == "1"
    }

    override fun compareTo(other: ArriveNotify): Int {
        // Subtracting this from other sorts larger currDistance first: this 100 and other 300 give
        // 200, placing this after other.
        return other.currDistance - this.currDistance
    }

    // 旧版本的经度名称
    fun getLon(): Double? = lng
    fun setLon(lon: Double?) { lng = lon }
}
