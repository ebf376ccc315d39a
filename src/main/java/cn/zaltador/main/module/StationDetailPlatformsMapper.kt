/*
 * First offline step for a station detail: sets platformList from the offline database and returns
 * the same object. The lookup uses the parent's code, not a field of the incoming StationDetail.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.pojo.StationDetail
import io.reactivex.functions.Function

internal class StationDetailPlatformsMapper(private val parent: RequestStationDetailMapper) : Function<StationDetail, StationDetail> {
    override fun apply(stationDetail: StationDetail): StationDetail {
        stationDetail.platformList = OfflineDBHelper.instance.getStationDetailPlatforms(parent.code)
        return stationDetail
    }
}
