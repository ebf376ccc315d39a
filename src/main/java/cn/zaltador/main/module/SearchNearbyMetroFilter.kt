/*
 * Offline nearby search: keeps the metro stations that DistanceUtil puts within 1000 of the
 * mapper's position. It then orders the remaining stations nearest first.
 */
package cn.zaltador.main.module

import cn.zaltador.main.pojo.MetroStation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import io.reactivex.functions.Function
import java.util.ArrayList

internal class SearchNearbyMetroFilter(internal val parent: SearchNearbyMetroMapper) : Function<List<MetroStation>, List<MetroStation>> {
    override fun apply(metroStationList: List<MetroStation>): List<MetroStation> {
        // keep only stations closer than 1000 to the given position
        val result = metroStationList.filterTo(ArrayList()) {
            DistanceUtil.getDistance(LatLng(it.lat, it.lon), LatLng(parent.lat, parent.lng)) < 1000
        }
        // Sorting is skipped for zero or one station. For example, stations at distances 300, 1200
        // and 800 come out as [300, 800].
        if (result.size > 1) {
            result.sortWith(SearchNearbyMetroComparator(this))
        }
        return result
    }
}
