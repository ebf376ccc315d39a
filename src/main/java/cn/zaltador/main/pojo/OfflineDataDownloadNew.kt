/*
 * Holds one city's offline state: downloaded data and its update info, plus the map SDK's search
 * record and update element, an insertion-ordered set of positions with no duplicates, and a
 * download percent. The availability and update checks read these fields and treat a null part as
 * not available.
 */
package cn.zaltador.main.pojo

import com.baidu.mapapi.map.offline.MKOLSearchRecord
import com.baidu.mapapi.map.offline.MKOLUpdateElement

data class OfflineDataDownloadNew(var city: City, var downloadedOfflineData: DownloadedOfflineData? = null,
                                  var offlineDataInfo: OfflineDataInfo? = null,
                                  var isHasOfflineMap: Boolean = false,
                                  var bdOfflineMapInfo: MKOLSearchRecord? = null,
                                  var bdUpdateElement: MKOLUpdateElement? = null,
                                  val positionList: LinkedHashSet<Int> = LinkedHashSet(),
                                  var downloadPercent: Float = 0f) {
    fun offlineDataAvailable(): Boolean = downloadedOfflineData != null

    fun offlineMapAvailable(): Boolean {
        // Needs the has-map flag plus either a finished status or a pending update; a null update
        // element fails both checks, so the result is false.
        if (isHasOfflineMap && (bdUpdateElement?.status == MKOLUpdateElement.FINISHED || bdUpdateElement?.update == true)) {
            return true
        }
        return false
    }

    /**
     * Update is offered only when data was downloaded and the info's update flag is true; null
     * info counts as no update.
     */
    fun canOfflineDataUpdate(): Boolean = offlineDataAvailable() && (offlineDataInfo?.update == true)


    fun canOfflineMapUpdate(): Boolean = bdUpdateElement?.update == true

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null)
            return false
        if (javaClass != other.javaClass)
            return false
        val oddn = other as OfflineDataDownloadNew
        // Equality looks only at the city name, so two entries for the same name are equal even if
        // every other field differs.
        return this.city.name == oddn.city.name
    }

    override fun hashCode(): Int {
        var result = 31
        result += city.id.toInt()
        return result
    }
}
