/*
 * Fills in the stations of a line detail loaded offline. apply loads the stations for the line's
 * id from the offline database and passes both to the parent's module sortLineDetailStations. It
 * then returns the same LineDetail instance it received.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.pojo.LineDetail
import io.reactivex.functions.Function

internal class LineDetailStationsMapper(private val parent: RequestLineDetailMapper) : Function<LineDetail, LineDetail> {
    override fun apply(lineDetail: LineDetail):LineDetail {
        val lineDetailStations = OfflineDBHelper.instance.getLineDetailStations(lineDetail.id)
        parent.module.sortLineDetailStations(lineDetail, lineDetailStations)
        return lineDetail
    }
}
