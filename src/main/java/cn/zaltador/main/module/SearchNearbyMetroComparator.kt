/*
 * Orders metro stations nearest first by their distance from the position stored in the
 * SearchNearbyMetroMapper, which it reaches through parent.parent. Each comparison recomputes both
 * distances with DistanceUtil.
 */
package cn.zaltador.main.module

import cn.zaltador.main.pojo.MetroStation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import java.util.Comparator

class SearchNearbyMetroComparator<T> internal constructor(private val parent: SearchNearbyMetroFilter) : Comparator<T> {
    /**
     * compareValues returns a negative result when o1 is closer, so a sort with this comparator is
     * ascending by distance.
     */
    override fun compare(o1: T, o2: T): Int =
            compareValues(DistanceUtil.getDistance(LatLng((o1 as MetroStation).lat, o1.lon), LatLng(parent.parent.lat, parent.parent.lng)),
                    DistanceUtil.getDistance(LatLng((o2 as MetroStation).lat, o2.lon), LatLng(parent.parent.lat, parent.parent.lng)))
}
