/*
 * Tracks one city's offline state: downloaded data, its package info, and the Baidu map search
 * record and update element. The checks below combine these nullable parts.
 */
package cn.zaltador.main.pojo

import com.baidu.mapapi.map.offline.MKOLSearchRecord
import com.baidu.mapapi.map.offline.MKOLUpdateElement

import java.util.LinkedHashSet

/**
 * positionList is a LinkedHashSet, so positions keep insertion order and duplicates are dropped.
 */
data class OfflineDataDownload(var city: City,
                               var downloadedOfflineData: DownloadedOfflineData? = null,
                               var offlineDataInfo: OfflineDataInfo? = null,
                               var isHasOfflineMap: Boolean = false,
                               var bdOfflineMapInfo: MKOLSearchRecord? = null,
                               var bdUpdateElement: MKOLUpdateElement? = null,
                               val positionList: LinkedHashSet<Int> = LinkedHashSet(),
                               var downloadPercent: Float = 0F) {


    /**
     * Available whenever a downloaded record exists, whatever offlineDataInfo says.
     */
    fun offlineDataAvailable(): Boolean {
        return downloadedOfflineData != null
    }

    /**
     * True only if isHasOfflineMap is set and the element is FINISHED or flagged for update.
     */
    fun offlineMapAvailable(): Boolean {
        if (isHasOfflineMap && bdUpdateElement != null && bdUpdateElement!!.status == MKOLUpdateElement.FINISHED) {
            return true
        }
        if (isHasOfflineMap && bdUpdateElement != null && bdUpdateElement!!.update) {
            return true
        }
        return false
    }

    fun canOfflineDataUpdate(): Boolean {
        return offlineDataAvailable() && offlineDataInfo != null && offlineDataInfo!!.update
    }

    /**
     * Unlike offlineMapAvailable, isHasOfflineMap is not checked here.
     */
    fun canOfflineMapUpdate(): Boolean {
        return bdUpdateElement != null && bdUpdateElement!!.update
    }

    /**
     * Uses only city.id; id 7 gives 31 * 1 + 7 = 38.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + city.id.toInt()
        return result
    }

    /**
     * Equal when same class and the cities share a name; other fields are ignored.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null)
            return false
        if (javaClass != obj.javaClass)
            return false
        val other = obj as OfflineDataDownload?
        return city.name == other!!.city.name
    }
}
