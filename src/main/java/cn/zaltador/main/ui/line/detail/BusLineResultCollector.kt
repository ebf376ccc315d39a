/*
 * Zip combiner that casts each emitted item to BusLineResult and returns them in source order; any
 * other item type throws ClassCastException.
 */
package cn.zaltador.main.ui.line.detail

import com.baidu.mapapi.search.busline.BusLineResult

import io.reactivex.functions.Function

object BusLineResultCollector : Function<Array<Any>, List<BusLineResult>> {
    override fun apply(it: Array<Any>): List<BusLineResult> {
        return arrayListOf<BusLineResult>().also { result ->
            for (item in it) {
                result.add(item as BusLineResult)
            }
        }
    }
}
