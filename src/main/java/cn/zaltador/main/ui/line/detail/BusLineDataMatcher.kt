/*
 * Checks Baidu bus-line results against the line detail's own station lists and returns them in
 * the matching direction order. With two results and both qcStationList and hcStationList present,
 * each result's first and last station titles are compared with those lists' endpoints, first as
 * given and then swapped. With one result, they are compared with hxStationList's endpoints in
 * either direction. When nothing matches, empty BusLineResult placeholders are returned: two if
 * hxStationList is null or empty, otherwise one.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.ui.line.detail.LineDetailActivityViewModel.Companion.isMatchStationName

import com.baidu.mapapi.search.busline.BusLineResult

import io.reactivex.functions.BiFunction

object BusLineDataMatcher : BiFunction<LineDetail, List<BusLineResult>, List<BusLineResult>> {

    /**
     * t1 is the line detail and t2 the Baidu results; any result count other than one or two goes
     * straight to the placeholders.
     */
    override fun apply(t1: LineDetail, t2: List<BusLineResult>): List<BusLineResult> {
        val result = arrayListOf<BusLineResult>()
        val zhans = t1.zhans
        if (zhans != null) {
            if (t2.size == 2) {
                if (zhans.qcStationList != null && zhans.hcStationList != null) {
                    val qcf = zhans.qcStationList?.get(0)
                    val qct = zhans.qcStationList?.get(zhans.qcStationList?.lastIndex!!)
                    val hcf = zhans.hcStationList?.get(0)
                    val hct = zhans.hcStationList?.get(zhans.hcStationList?.lastIndex!!)
                    // Endpoints of each Baidu result are its first and last stations, matched by
                    // title against the zhan names.
                    val f1 = t2[0].stations[0]
                    val t1 = t2[0].stations[t2[0].stations.lastIndex]
                    val f2 = t2[1].stations[0]
                    val t2t = t2[1].stations[t2[1].stations.lastIndex]
                    //匹配正向
                    if (isMatchStationName(qcf!!.zhan, f1.title)) {
                        if (isMatchStationName(qct!!.zhan, t1.title)) {
                            if (isMatchStationName(hcf!!.zhan, f2.title)) {
                                if (isMatchStationName(hct!!.zhan, t2t.title)) {
                                    result.add(t2[0])
                                    result.add(t2[1])
                                }
                            }
                        }
                    }
                    //匹配反向
                    if (isMatchStationName(qcf.zhan, f2.title)) {
                        if (isMatchStationName(qct!!.zhan, t2t.title)) {
                            if (isMatchStationName(hcf!!.zhan, f1.title)) {
                                if (isMatchStationName(hct!!.zhan, t1.title)) {
                                    result.add(t2[1])
                                    result.add(t2[0])
                                }
                            }
                        }
                    }
                }
            } else if (t2.size == 1) {
                // A single result is only checked for a line with a non-empty one-way
                // hxStationList.
                if (!zhans.hxStationList.isNullOrEmpty()) {
                    val f = zhans.hxStationList?.get(0)
                    val t = zhans.hxStationList?.get(zhans.hxStationList?.lastIndex!!)
                    val f1 = t2[0].stations[0]
                    val t1 = t2[0].stations[t2[0].stations.lastIndex]
                    //匹配正向
                    if (isMatchStationName(f!!.zhan, f1.title) && isMatchStationName(t!!.zhan, t1.title)) {
                        result.add(t2[0])
                    } else if (isMatchStationName(f.zhan, t1.title) && isMatchStationName(t!!.zhan, f1.title)) {
                        result.add(t2[0])
                    }
                }
            }
        }
        // The placeholder count follows hxStationList: for example, an unmatched two-way line
        // yields two empty results, one per direction.
        if (result.isEmpty()) {
            val hxStationList = t1.zhans?.hxStationList
            if (hxStationList.isNullOrEmpty()) {
                //双向无数据
                result.add(BusLineResult())
                result.add(BusLineResult())
            } else {
                //单向无数据
                result.add(BusLineResult())
            }
        }
        return result
    }

}
