/*
 * Adds the station's lines in the offline path. It loads the lines by the parent's code and lets
 * the module set each line's start and end for that station. It then assigns the list and asks the
 * module to count.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.StationDetailLine
import io.reactivex.functions.Function

internal class StationDetailLinesMapper(private val parent: RequestStationDetailMapper) : Function<StationDetail, StationDetail> {
    override fun apply(stationDetail: StationDetail): StationDetail {
        val platformLineList: List<StationDetailLine> = OfflineDBHelper.instance.getStationDetailLines(parent.code)
        for (p in platformLineList) {
            parent.module.setLineStartEnd(p, parent.code)
        }
        stationDetail.platformLineList = platformLineList
        // countPlatformLine runs only after platformLineList is assigned. By this point
        // StationDetailPlatformsMapper has already set platformList.
        parent.module.countPlatformLine(stationDetail)
        return stationDetail
    }
}
