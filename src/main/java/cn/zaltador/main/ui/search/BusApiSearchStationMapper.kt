/*
 * Overrides BusApiResultMapper so that a success reply with null data becomes an empty station
 * list.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.response.BusApiResult
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * 站点搜索结果：成功但没有数据时给出空列表，以便显示“无匹配站点”
 */
class BusApiSearchStationMapper : BusApiResultMapper<List<Station>>() {
    override fun apply(apiResult: BusApiResult<out List<Station>>): ObservableSource<List<Station>> {
        // Every other reply, including failures, goes through the base mapper unchanged.
        if (apiResult.isSuccess && apiResult.data == null) {
            return Observable.just(listOf())
        }
        return super.apply(apiResult)
    }
}
