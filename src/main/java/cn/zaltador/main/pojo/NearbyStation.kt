/*
 * Pairs a nullable station with a distance so collections of these can be sorted.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

class NearbyStation constructor(var station: Station?, var distance: Int) : Comparable<NearbyStation>,
        Serializable {
    /**
     * Compares by distance alone, so 120 sorts before 300; the station is ignored.
     */
    override fun compareTo(another: NearbyStation): Int = if (distance < another.distance) {
        -1
    } else if (distance == another.distance) {
        0
    } else {
        1
    }
}
