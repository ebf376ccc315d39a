/*
 * Overrides UserApiResultMapper for CustomPlan lists so that a success reply with null data
 * becomes an empty list.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.pojo.response.UserApiResult
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * 常用地址列表：成功但没有数据时给出空列表
 */
class CustomStationMapper : UserApiResultMapper<List<CustomPlan>>() {
    override fun apply(apiResult: UserApiResult<out List<CustomPlan>>): ObservableSource<List<CustomPlan>> {
        // Any other reply, including a failure, takes the base mapper's path unchanged.
        if (apiResult.isSuccess && apiResult.data == null) {
            return Observable.just(listOf())
        }
        return super.apply(apiResult)
    }
}
